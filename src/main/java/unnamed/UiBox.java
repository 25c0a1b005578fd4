package unnamed;

/**
 * A panel box: filled with a colour (-1 for the panel colour), with a frame when asked.
 */
public final class UiBox {
    public static final int PANEL = 0x284060;

    public static void draw(ScaledGraphics g, int x, int y, int w, int h, int color, boolean framed) {
        g.fillRect(x, y, w, h, color == -1 ? PANEL : color);
        if (framed) {
            g.setColor(0xe0c060);
            g.drawRectFrame(x, y, w, h);
        }
    }
}
