package unnamed;

/**
 * What the effect layers are told each frame: to move on, or to draw on the graphics.
 */
public final class Signal {
    public static final int UPDATE = 0;
    public static final int PAINT = 1;
    public final int kind;
    public final ScaledGraphics g;

    public Signal(int kind, ScaledGraphics g) {
        this.kind = kind;
        this.g = g;
    }
}
