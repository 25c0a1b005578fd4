package unnamed;

import main.Board;

/**
 * A list of rows in a window, one of them selected; a tap selects the row under it.
 */
public final class ScrollList {
    public int selectedIndex;
    public int lastIndex;
    public boolean open;
    private final int top;
    private final int rowHeight;

    public ScrollList(int rows, int top, int rowHeight) {
        this.lastIndex = rows - 1;
        this.top = top;
        this.rowHeight = rowHeight;
        this.open = true;
    }

    public void onClick() {
        int row = (Board.touchY - top) / rowHeight;
        if (row >= 0 && row <= lastIndex) {
            selectedIndex = row;
        }
    }
}
