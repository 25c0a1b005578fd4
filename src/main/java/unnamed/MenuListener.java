package unnamed;

/**
 * Runs the command that a menu item, soft key or dialog button carries.
 */
public interface MenuListener {
    void handle(int id, Object arg);
}
