package unnamed;

/**
 * A thing on the map that moves by itself each frame and draws itself at its world place.
 */
public interface Entity {
    void update();

    void render(ScaledGraphics g);
}
