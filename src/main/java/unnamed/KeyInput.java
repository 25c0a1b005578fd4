package unnamed;

import main.Board;

/**
 * Taps on soft keys: a tap that ends inside the place where a key was drawn runs it.
 */
public final class KeyInput {
    // the soft key being pressed, or -1
    public static int activeIndex = -1;

    public static boolean isTriggered(MenuItem key) {
        return Board.clicked && Board.touchInRect(key.x, key.y, key.width, key.height);
    }
}
