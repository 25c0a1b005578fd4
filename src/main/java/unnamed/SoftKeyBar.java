/*
 * Draws up to three soft key labels along the bottom edge, and stores on each item the box it
 * takes, sized from the highlight font.
 */
package unnamed;

import main.Board;

/**
 * Paints the soft key labels along the bottom edge: left, centre and right.
 */
public final class SoftKeyBar {
    public static void paint(ScaledGraphics g, MenuItem left, MenuItem center, MenuItem right) {
        place(g, left, 2, 0);
        place(g, center, Board.width / 2, 2);
        place(g, right, Board.width - 2, 1);
    }

    private static void place(ScaledGraphics g, MenuItem key, int x, int align) {
        if (key == null) {
            return;
        }
        GameFont font = GameFont.highlight;
        key.width = font.getWidth(key.text) + 4;
        key.height = font.getHeight() + 2;
        // Align 0 anchors at the left edge, 1 at the right and 2 at the centre: a 40-wide label at
        // x 100 with align 2 starts at 80.
        key.x = align == 0 ? x : align == 1 ? x - key.width : x - key.width / 2;
        key.y = Board.height - key.height;
        font.drawString(g, key.text, x, key.y, align, GameFont.border);
    }
}
