package unnamed;

import main.Board;

public final class BoardUpdater extends GameObject implements Updatable {

     private static int[] constants10;

    public final void updateState() {
        // Only a parent gets refreshed.
        if (parent != null) {
            manager.panel.blocked = constants10[2] != 0;
            parent.refresh();
        } else {
            manager.panel.blocked = constants10[3] != 0;
        }
        if (Board.settings.enabled) {
            style = constants10[2];
            // centred horizontally, placed just above the settings origin
            x = Board.screenWidth / constants10[6] - width / constants10[6] - constants10[3];
            y = Board.settings.originY - height;
        } else {
            style = constants10[2];
            // Any open menu, dialog, popup, submenu or tooltip switches to the alternate style and
            // bottom offset.
            if (manager.getActive().menu == null
                    && manager.getActive().dialog == null
                    && manager.getActive().popup == null
                    && submenu == null
                    && tooltip == null) {
                x = Board.screenWidth / constants10[6] - width / constants10[6] - constants10[3];
                y = Board.screenHeight - constants10[4] - height;
            } else {
                style = constants10[4];
                x = Board.screenWidth / constants10[6] - width / constants10[6] - constants10[3];
                y = Board.screenHeight - constants10[7] - height;
            }
        }

        if (timer > 0) {
            timer -= constants10[3];
        }

        if (delay > 0) {
            delay -= constants10[3];
        }

        if (frame > constants10[3]) {
            frame -= constants10[3];
        }

        // Since && binds tighter than ||, this removes the object when it is anchored and another
        // panel is active, when it is anchored and no panel is active, or when timer is zero after
        // the decrement above.
        if (anchor != null
                && session.activePanel != null
                && session.activePanel != this
                || anchor != null
                && session.activePanel == null
                || timer == 0) {
            GameObject.updateList.removeElement(this);
            GameObject.renderList.removeElement(this);
        }
    }
    
}
