package unnamed;

/**
 * Draws an icon by its id with a coloured mark under it.
 */
public final class Sprites {
    public static void drawIcon(ScaledGraphics g, int id, int x, int y, int transform, int color) {
        SpriteDrawer.drawSprite(g, id, x, y, transform, 33);
        g.fillRect(x - 4, y + 1, 8, 2, color);
    }
}
