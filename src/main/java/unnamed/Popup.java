package unnamed;

import main.Board;

/**
 * The popup and dialog system. One window shows at a time, so its place, size, lines and timers
 * are kept here and shared by the pieces that build it (LineBuilder, Parser, ArrayWork), paint it
 * (ArgumentProcessor), place and time it (BoardUpdater), take its keys (Updater), run its commands
 * (CommandHandler) and queue its texts (TextHolder).
 */
public abstract class Popup implements MenuListener {
    // Numbers that every piece reads from its constants10 table: the same index holds the same
    // value in every piece. First, since the pieces made below read it.
    static final int[] CONSTANTS = initConstants();

    // the window on screen: a chat popup or a page of a dialog; the text box; the overlay; and
    // windows opened from the one on screen
    public static Popup current;
    public static Popup popup;
    public static Popup overlay;
    public static Popup submenu;
    public static Popup tooltip;
    public static final MyVector shapes = new MyVector("vPopup");
    // place and size, the inset of the text, the space above the first line
    public static int x;
    public static int y;
    public static int width;
    public static int height;
    public static int inset;
    public static int headerHeight = 6;
    public static int baselineOffset;
    // the lines painted, and the rows the text box lays out
    public static String[] lines;
    public static String[] entries;
    public static Settings settings;
    public static int phase;
    public static int position;
    public static int style;
    // frames left on screen, frames before a command is taken, frames of the opening animation
    public static int timer;
    public static int delay;
    public static int frame;
    // a countdown line's seconds, and when it last ticked
    public static int countdown;
    public static long currentTime;
    public static long lastTickTime;
    public static long shownAt;
    public static long lastUpdate;
    // the map screen's state while the window shows, and whether it waits for typed input
    public static int state;
    public static boolean awaiting;
    // the screen below the window, which keeps running while it shows, and the window it is
    // anchored to
    public static Game parent;
    public static Popup anchor;
    // the text box: its scroll, drag, and the rows it shows
    public static boolean visible;
    public static int scroll;
    public static int scrollOffset;
    public static int maxScroll;
    public static int dragStart;
    public static int dragDelta;
    public static int panelX;
    public static int panelTop;
    public static int panelWidth;
    public static ScrollBar layout;
    public static ScrollList list;
    // the dialog: its pages, the page shown, where it came from, and what runs when it ends
    public static String[] pages;
    public static int pageIndex;
    public static Object source;
    public static String prompt;
    public static Object choice;
    public static boolean resetOnClose;
    public static MenuItem pendingAction;
    public static Object pendingArgument;
    // a text that waits while a task is active
    public static String pendingText;
    public static MenuListener pendingListener;
    public static Object activeTask;

    private static final ArgumentProcessor painter = new ArgumentProcessor();
    private static final BoardUpdater placer = new BoardUpdater();
    private static final Updater input = new Updater();
    private static final CommandHandler commands = new CommandHandler();
    // a dialog's soft keys: the next page, and close
    private static final MenuItem nextKey = new MenuItem(Texts.confirmLabel, commands, 30, null);
    private static final MenuItem closeKey = new MenuItem(Texts.CLOSE, commands, 29, null);

    // Closes every window, before a new one opens or when the one on screen runs out.
    public static void reset() {
        current = null;
        popup = null;
        pages = null;
        shapes.removeAllElements();
        scroll = scrollOffset = 0;
        countdown = 0;
        lastTickTime = Board.currentTime;
        Stage.active.inputEnabled = true;
    }

    // The text box: one row per wrapped line of text, at the bottom of the screen.
    public static Popup open(String text, int phase, Settings options) {
        Popup box = new ArgumentProcessor();
        Popup.phase = phase;
        settings = options;
        width = Board.width - 20;
        entries = GameFont.normal.split(text, width - 20);
        height = 32;
        timer = -1;
        return box;
    }

    // A page of a dialog, shown until a command moves on.
    public static CommandHandler createPage(String text, ScrollBar pageLayout, int pagePosition) {
        CommandHandler page = new CommandHandler();
        width = Board.width - 20;
        lines = GameFont.normal.split(text, width - 20);
        height = lines.length * 12 + 20;
        layout = pageLayout;
        position = pagePosition;
        delay = 5;
        timer = -1;
        visible = true;
        current = page;
        activeTask = page;
        return page;
    }

    // A dialog of pages; then, when the last page closes, runs its action, if it has one.
    public static void showPages(String[] texts, MenuItem then) {
        reset();
        pages = texts;
        pageIndex = 0;
        pendingAction = then;
        createPage(texts[0], null, 0);
    }

    public static void dispatch(MenuItem action) {
        action.listener.handle(action.id, pendingArgument != null ? pendingArgument : action.arg);
    }

    public void close() {
        if (current == this) {
            current = null;
        }
        if (popup == this) {
            popup = null;
            visible = false;
        }
        if (overlay == this) {
            overlay = null;
        }
        shapes.removeElement(this);
        activeTask = null;
        Stage.active.inputEnabled = true;
        if (pendingText != null) {
            TextHolder.submit(pendingText, pendingListener);
        }
    }

    // The text box scrolls its one line across; any other window paints its lines, scrolled.
    public static void paint(ScaledGraphics g, Popup p) {
        UiBox.draw(g, x, y, width, height, -1, true);
        g.setClip(x, y, width, height);
        if (p == popup) {
            g.setColor(UiBox.PANEL);
            BoardSolver.search(g, lines[0], x + 4, y + 9, width - 8, 14, GameFont.normal);
        } else {
            maxScroll = Math.max(0, headerHeight + lines.length * 12 + 10 - height);
            painter.paint(g, scrollOffset);
        }
        Board.validate(g);
        if (isDialog()) {
            SoftKeyBar.paint(g, nextKey, null, closeKey);
        }
    }

    // Each frame: places the window and counts its time, and takes the keys it answers.
    public static void updateAll() {
        // the task ends with its window; a text that waited for it shows now
        if (activeTask != null && activeTask != current) {
            activeTask = null;
            if (pendingText != null) {
                TextHolder.submit(pendingText, pendingListener);
            }
        }
        if (isDialog() && (Board.keyPressed[12] || Board.keyPressed[5] || Input.isClicked(current))) {
            Board.keyPressed[12] = false;
            Board.keyPressed[5] = false;
            handleAction(1);
        }
        visible = current != null || popup != null;
        if (visible) {
            // the drag area: a column over the window, the whole screen high
            panelX = x;
            panelTop = width - 2;
            panelWidth = Board.height;
            placer.updateState();
            input.update();
        }
    }

    // A page of a dialog is on screen, with its own soft keys.
    public static boolean isDialog() {
        return pages != null && current != null;
    }

    // A key step through the window: the next page of a dialog, or the text box scrolled a row
    // down (1) or up (-1).
    public static void handleAction(int direction) {
        if (isDialog()) {
            if (direction > 0) {
                commands.handle(30, null);
            }
            return;
        }
        scrollOffset = Math.max(0, Math.min(maxScroll, scrollOffset + direction * 12));
    }

    public void handle(int id, Object arg) {
        commands.handle(id, arg);
    }

    private static int[] initConstants() {
        int[] constants = new int[32];
        constants[0] = 0;
        constants[1] = -1;
        constants[2] = 0;
        constants[3] = 1;
        constants[4] = 13;
        constants[5] = 1;
        constants[6] = 2;
        constants[7] = 20;
        constants[8] = 12;
        constants[9] = 20;
        constants[10] = 10;
        constants[11] = 20;
        constants[12] = 200;
        constants[13] = 90;
        constants[14] = 128;
        constants[15] = 20;
        constants[16] = 60;
        constants[17] = 200;
        constants[18] = 0x808080;
        constants[22] = -1;
        constants[23] = 6;
        constants[24] = 3;
        constants[25] = 4;
        constants[26] = 8;
        constants[27] = 5;
        constants[28] = 28;
        constants[29] = 29;
        constants[30] = 30;
        constants[31] = 15;
        return constants;
    }
}
