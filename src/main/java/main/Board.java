package main;

import unnamed.Menu;
import unnamed.Music;
import unnamed.MenuItem;
import unnamed.ScaledGraphics;
import unnamed.Settings;
import unnamed.ShopPanel;
import unnamed.Stage;

/**
 * The canvas state that every screen reads: screen size, key slots, the pointer, the frame
 * counter and clock, and the menu and dialog that are open.
 */
public final class Board {
    // screen size in logical units
    public static int width;
    public static int height;
    // key slots in numpad order: 2 up, 4 left, 6 right, 8 down, 5 fire, 12 left soft, 13 right soft
    public static boolean[] keyDown = new boolean[20];
    public static boolean[] keyPressed = new boolean[20];
    // a key was pressed or a command picked since the screen last ran its soft keys
    public static boolean pendingInput;
    public static boolean pendingAction;
    // the pointer: where it is, where the current touch started, and its last positions
    public static int touchX;
    public static int touchY;
    public static int touchStartX;
    public static int touchStartY;
    public static boolean touchActive;
    public static boolean touchBlocked;
    public static Point[] touchHistory = {new Point(), new Point(), new Point(), new Point()};
    // a tap ended this frame; the two pending flags stay until a handler consumes the tap
    public static boolean clicked;
    public static boolean pressPending;
    public static boolean releasePending;
    public static boolean inputLocked;
    // frame counter and the clock read once per frame
    public static int ticks;
    public static long currentTime = System.currentTimeMillis();
    public static long frameTime = 50L;
    public static final int tileSize = 24;
    public static final int STEP = 24;
    public static final int maxScreenWidth = 480;
    // the x that falling effects follow: the player's, on the map screen
    public static int focusX;
    // the character the view belongs to
    public static unnamed.Char owner = unnamed.Char.myChar();
    public static Settings settings = new Settings();
    public static Music music = new Music();
    public static ShopPanel sidePanel = new ShopPanel();

    public static final class Point {
        public int x;
        public int y;
    }

    public static void init() {
        width = Screens.screen.getWidth() / ScaledGraphics.scale;
        height = Screens.screen.getHeight() / ScaledGraphics.scale;
        resetKeys();
    }

    // Runs after every frame: advances the counter and the clock.
    public static void tick() {
        ticks++;
        currentTime = System.currentTimeMillis();
        clicked = false;
    }

    // Lets go of the direction keys.
    public static void resetKeys() {
        for (int i = 2; i <= 8; i += 2) {
            keyDown[i] = false;
            keyPressed[i] = false;
        }
    }

    // Clears the one-frame key hits once the screen has read them.
    public static void updateKeys() {
        for (int i = 0; i < keyPressed.length; i++) {
            keyPressed[i] = false;
        }
    }

    public static void updateScreen() {
        Screens.screen.repaint();
    }

    public static boolean touchInRect(int x, int y, int w, int h) {
        return touchX >= x && touchX <= x + w && touchY >= y && touchY <= y + h;
    }

    public static void pointerPressed(int x, int y) {
        touchX = touchStartX = x;
        touchY = touchStartY = y;
        touchActive = true;
        pressPending = true;
        for (int i = 0; i < touchHistory.length; i++) {
            touchHistory[i].x = x;
            touchHistory[i].y = y;
        }
    }

    public static void pointerDragged(int x, int y) {
        for (int i = touchHistory.length - 1; i > 0; i--) {
            touchHistory[i].x = touchHistory[i - 1].x;
            touchHistory[i].y = touchHistory[i - 1].y;
        }
        touchHistory[0].x = touchX = x;
        touchHistory[0].y = touchY = y;
    }

    public static void pointerReleased(int x, int y) {
        touchX = x;
        touchY = y;
        touchActive = false;
        clicked = true;
        releasePending = true;
    }

    // Opens a menu of commands on top of the current screen.
    public static void showMenu(Menu menu) {
        Menu.open(menu);
    }

    // A yes/no question: the two commands become the menu's entries under the title.
    public static void showDialog(String title, MenuItem yes, MenuItem no) {
        Menu menu = new Menu("vDialog");
        menu.title = title;
        menu.addElement(yes);
        menu.addElement(no);
        Menu.open(menu);
    }

    public static void closeDialog() {
        Menu.close();
    }

    // Puts the graphics back to the whole screen, unscrolled.
    public static void validate(ScaledGraphics g) {
        g.translate(-g.scaledTranslateX(), -g.scaledTranslateY());
        g.setClip(0, 0, width, height);
    }

    // Stops the loop and the server link when the MIDlet goes away.
    public static void release() {
        unnamed.GameView.running = false;
        Stage.disconnect();
    }
}
