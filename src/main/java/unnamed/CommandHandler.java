/*
 * Runs three popup menu commands, each chosen by matching the command code against entries of a
 * shared integer table. One passes the value to the platform as a request, then ends the app and
 * releases the board. Another clears the popup's prompt, lines and choice and restores stage
 * input. The third steps through a paged dialog, building a new page object that inherits the page
 * list and source.
 */
package unnamed;

import main.GameMidlet;
import main.Board;

public final class CommandHandler
extends Popup
implements MenuListener {
    private static int[] constants10;
    
    /**
     * The branches are separate ifs, so a code equal to several table entries would run each
     * matching branch in order.
     */
    public final void handle(final int cmd, final Object value) {
        if (cmd == CommandHandler.constants10[28]) {
            try {
                GameMidlet.instance.platformRequest((String)value);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            // Runs even when the request throws, because the catch only prints the trace.
            GameMidlet.instance.notifyDestroyed();
            Board.release();
        }
        if (cmd == CommandHandler.constants10[29]) {
            prompt = null;
            lines = null;
            choice = null;
            Stage.active.inputEnabled = CommandHandler.constants10[3] != 0;
            visible = CommandHandler.constants10[2] != 0;
            if (resetOnClose) {
                Stage.active.cursor = CommandHandler.constants10[2];
                Char.myChar().focusNpc.status = CommandHandler.constants10[10];
            }
        }
        if (cmd == CommandHandler.constants10[30]) {
            // While delay is positive the command is ignored and the current page stays.
            if (delay > 0) {
                return;
            }
            // advance to the next page of the current dialog, or close it after the last page
            int index = current.pageIndex;
            index++;
            // With three pages, advancing from index 1 builds page 2, while advancing from index 2
            // reaches 3 and closes the dialog.
            if (index >= current.pages.length) {
                lines = null;
                current = null;
                Stage.active.inputEnabled = CommandHandler.constants10[3] != 0;
                visible = CommandHandler.constants10[2] != 0;
                // A pending action wins over the reset below, and its fields are cleared only
                // after it is dispatched.
                if (pendingAction != null) {
                    dispatch(pendingAction);
                    pendingAction = null;
                    pendingArgument = null;
                    return;
                }
                if (resetOnClose) {
                    Stage.active.cursor = CommandHandler.constants10[2];
                    for (int i = CommandHandler.constants10[2]; i < Stage.characters.size(); i++) {
                        if (((Char)Stage.characters.elementAt(i)).status == CommandHandler.constants10[31]) {
                            ((Char)Stage.characters.elementAt(i)).status = CommandHandler.constants10[10];
                        }
                    }
                    return;
                }
                return;
            }
            CommandHandler next;
            (next = createPage(current.pages[index], current.layout, current.position)).pageIndex = index;
            next.pages = current.pages;
            next.source = current.source;
            current = next;
        }
    }

    static {
        // Runs once at class load, so the table is set before handle reads it.
        initConstants();
    }

    // The table that every piece of the popup system shares.
    private static void initConstants() {
        constants10 = Popup.CONSTANTS;
    }
}
