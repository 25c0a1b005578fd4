/*
 * Keeps a pixel offset into a list of equal-height rows: setup sizes it and rewinds to the top,
 * show scrolls just enough to bring a row fully into view, and update follows a touch drag each
 * frame.
 */
package unnamed;

import main.Board;

/**
 * Scrolls a list of rows inside an area: by dragging in it, or to keep a chosen row in view.
 */
public final class ScrollBar {
    public int offset;
    public int maxOffset;
    private int rowHeight;
    private int x;
    private int y;
    private int width;
    private int height;
    private int dragY = -1;

    public void setup(int count, int rowHeight, int x, int y, int width, int height) {
        this.rowHeight = rowHeight;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        // With 10 rows of 24 in a 120 high area, maxOffset is 240 - 120 = 120; fewer rows than fit
        // give 0.
        maxOffset = Math.max(0, count * rowHeight - height);
        offset = 0;
    }

    public void show(int index) {
        if (index * rowHeight < offset) {
            offset = index * rowHeight;
        }
        if ((index + 1) * rowHeight > offset + height) {
            offset = (index + 1) * rowHeight - height;
        }
        offset = Math.max(0, Math.min(maxOffset, offset));
    }

    public void update() {
        if (Board.touchActive && Board.touchInRect(x, y, width, height)) {
            if (dragY >= 0) {
                // A finger moving up lowers touchY and raises offset, so the rows follow it.
                offset = Math.max(0, Math.min(maxOffset, offset + dragY - Board.touchY));
            }
            dragY = Board.touchY;
        } else {
            dragY = -1;
        }
    }
}
