package unnamed;

import main.Board;

/**
 * Shows the game's own menus, such as the panel menu that the server sent.
 */
public final class Dialogs {
    private static final Dialogs instance = new Dialogs();

    public static Dialogs getInstance() {
        return instance;
    }

    public void show(Menu menu) {
        if (menu != null) {
            Board.showMenu(menu);
        }
    }
}
