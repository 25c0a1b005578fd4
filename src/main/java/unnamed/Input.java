package unnamed;

import main.Board;

/**
 * Taps on windows and buttons. After a window closes, clickDelay frames pass before the next tap
 * counts.
 */
public final class Input {
    public static int clickDelay;

    // Whether a tap ended on the button or on the window on screen.
    public static boolean isClicked(Object target) {
        if (clickDelay > 0) {
            clickDelay--;
            return false;
        }
        if (target instanceof MenuItem) {
            return KeyInput.isTriggered((MenuItem) target);
        }
        return target != null && Board.clicked && Board.touchInRect(Popup.x, Popup.y, Popup.width, Popup.height);
    }
}
