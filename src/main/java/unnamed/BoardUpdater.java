/*
 * Each update, this code repositions the popup and counts its timers down, taking every offset and
 * flag from a static table filled from Popup.CONSTANTS. updateState sets stage input, then style
 * and position, then decrements timer, delay and frame. It clears the overlay and resets Popup
 * when this anchored popup is not current, or when the timer hits zero.
 */
package unnamed;

import main.Board;

public final class BoardUpdater extends Popup implements MenuListener {

     private static int[] constants10;

    public final void updateState() {
        if (parent != null) {
            Stage.active.inputEnabled = constants10[3] != 0;
            parent.refresh();
        } else {
            Stage.active.inputEnabled = constants10[2] != 0;
        }
        if (Board.settings.enabled) {
            style = constants10[2];
            // centred horizontally, placed just above the settings origin
            x = Board.width / constants10[6] - width / constants10[6] - constants10[3];
            y = Board.settings.originY - height;
        } else {
            style = constants10[2];
            // The lower default spot applies only when no menu, dialog, popup, submenu or tooltip
            // is open.
            if (Menu.current == null
                    && Stage.active.activeDialog == null
                    && Popup.popup == null
                    && submenu == null
                    && tooltip == null) {
                x = Board.width / constants10[6] - width / constants10[6] - constants10[3];
                y = Board.height - constants10[4] - height;
            } else {
                style = constants10[4];
                x = Board.width / constants10[6] - width / constants10[6] - constants10[3];
                y = Board.height - constants10[7] - height;
            }
        }

        if (timer > 0) {
            timer -= constants10[3];
        }

        if (delay > 0) {
            delay -= constants10[3];
        }

        // Unlike timer and delay, frame counts down only while it exceeds the step itself.
        if (frame > constants10[3]) {
            frame -= constants10[3];
        }

        // Because && binds tighter than ||, this reads as two anchor cases or an expired timer.
        if (anchor != null
                && Popup.current != null
                && Popup.current != this
                || anchor != null
                && Popup.current == null
                || timer == 0) {
            Overlay.clear();
            Popup.reset();
        }
    }

    static {
        initConstants();
    }

    // The table that every piece of the popup system shares.
    private static void initConstants() {
        constants10 = Popup.CONSTANTS;
    }
}
