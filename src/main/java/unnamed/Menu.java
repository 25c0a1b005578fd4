package unnamed;

import main.Board;

/**
 * A menu: its items are the commands it offers. The open menu is kept here; while it is open it
 * takes the keys and is painted over the screen.
 */
public final class Menu extends MyVector {
    public static Menu current;
    public static int selected;
    public String title;
    // the quick bar entries and the markers on the map that the cursor can go to
    public static final MyVector entries = new MyVector("vEntry");
    public static final MyVector markers = new MyVector("vMarker");
    private static final int ROW = 16;

    public Menu(String name) {
        super(name);
    }

    public static void open(Menu menu) {
        current = menu;
        selected = 0;
        Board.resetKeys();
        BoardChecks.focusCurrent();
    }

    public static void close() {
        current = null;
    }

    public static MenuItem getSelected() {
        if (current == null || selected < 0 || selected >= current.size()) {
            return null;
        }
        return (MenuItem) current.elementAt(selected);
    }

    // Up and down choose, fire or the left soft key runs the item, the right soft key closes.
    public static void update() {
        Menu menu = current;
        if (Board.keyPressed[2] && selected > 0) {
            selected--;
            BoardChecks.focusCurrent();
        }
        if (Board.keyPressed[8] && selected < menu.size() - 1) {
            selected++;
            BoardChecks.focusCurrent();
        }
        MenuItem item = getSelected();
        boolean run = Board.keyPressed[5] || Board.keyPressed[12];
        if (Board.clicked) {
            for (int i = 0; i < menu.size(); i++) {
                MenuItem row = (MenuItem) menu.elementAt(i);
                if (Board.touchInRect(row.x, row.y, row.width, row.height)) {
                    selected = i;
                    item = row;
                    run = true;
                }
            }
        }
        boolean back = Board.keyPressed[13];
        Board.updateKeys();
        if (run && item != null) {
            close();
            item.execute();
        } else if (back) {
            close();
        }
    }

    public static void paint(ScaledGraphics g) {
        Menu menu = current;
        int w = Board.width - 40;
        int x = 20;
        int top = menu.title != null ? ROW : 0;
        int h = top + menu.size() * ROW + 8;
        int y = (Board.height - h) / 2;
        g.fillRect(x, y, w, h, 0x20302a);
        g.setColor(0xe0c060);
        g.drawRectFrame(x, y, w, h);
        if (menu.title != null) {
            GameFont.highlight.drawString(g, menu.title, Board.width / 2, y + 4, 2);
        }
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = (MenuItem) menu.elementAt(i);
            item.x = x;
            item.y = y + 4 + top + i * ROW;
            item.width = w;
            item.height = ROW;
            if (i == selected) {
                g.fillRect(x + 2, item.y, w - 3, ROW, 0x806020);
            }
            GameFont font = i == selected ? GameFont.highlight : GameFont.normal;
            font.drawString(g, item.text.replace('\n', ' '), x + 8, item.y + 2, 0);
        }
        if (BoardChecks.cursorMoved && BoardChecks.cursorMode == 0) {
            g.fillRect(BoardChecks.cursorX + 2, BoardChecks.cursorY + 5, 4, 6, 0xffe040);
        }
    }
}
