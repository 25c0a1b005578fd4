package unnamed;

import main.Board;

/**
 * The overlay window over the map screen.
 */
public final class Overlay {
    public static void clear() {
        if (Popup.overlay != null) {
            Popup.overlay.close();
        }
    }

    public static void refresh() {
        Board.updateScreen();
    }
}
