/*
 * Builds a menu whose entries depend on GameState.mode, then dispatches the chosen entry back to
 * handle by its numeric action. Depending on the action, handle starts a task on a new thread,
 * opens a star-level submenu, sets a flag, shows a dialog, or forwards a panel choice to Service.
 * Action numbers come from the static codes table, which the static initializer fills before any
 * method runs.
 */
package unnamed;

import main.Board;

public final class EquipMenu implements MenuListener {

    private static EquipMenu instance;

    private static int[] codes;

    // the action of an option in the menu of the server's panel; its argument is the option's index
    static final int PANEL_OPTION = 6;

    static {

        initCodes();
    }

    public final void buildMenu() {

        Menu menu = new Menu("");

        // With mode 5, 20 or 13 (codes[0] to codes[2]), the menu offers actions 1 and 2; any other
        // mode gets action 4 instead.
        if(GameState.mode == codes[0] ||
                GameState.mode == codes[1] ||
                GameState.mode == codes[2]) {

            menu.addElement(new MenuItem("Ép sao\ntrang bị", this, codes[3],
                    null));


            menu.addElement(new MenuItem("Pha lê hóa" +
                    " trang bị", this, codes[4], null));
        } else {

            menu.addElement(new MenuItem("Nhập\nngọc rồng", this, codes[5],
                    null));
        }

        {
            // Action 5, whose number is also the first mode value checked above, is offered in
            // every mode.
            menu.addElement(new MenuItem("Thường", this,
                    codes[0], null));
        }

        Board.showMenu(menu);
    }

    public static EquipMenu getInstance() {

        // Created on the first call and reused by every later call.
        if(instance == null)
            instance = new EquipMenu();
        return instance;
    }

    public final void handle(int action, Object value) {

        switch (action) {
            case 1:
                // Runs on a separate thread so handle returns without waiting for the task.
                new Thread(new SpawnTask()).start();
                break;
            case 2:
                {
                    // one entry per star level, each leading to action 3
                    Menu selectUpgrade = new Menu("");
                    // Starts at 1, so with maxStars 3 this lists levels 1, 2 and 3; with maxStars
                    // below 1 the submenu is empty.
                    for (int i = codes[3];
                         i <= RefreshTask.maxStars;
                         i++) {

                        selectUpgrade.addElement(new MenuItem(i + " sao",
                                this, codes[6], i));
                    }
                    Board.showMenu(selectUpgrade);
                }
                break;
            case 3:
                // codes[3] is 1, so this always sets true.
                RefreshTask.enabled = codes[3] != 0;
                // value is the boxed star level from the submenu, for example 2 for its second
                // entry.
                RefreshTask.selected = (Integer) value;
                new Thread(new RefreshTask()).start();
                break;
            case 4:
                MergeOption.getInstance().enabled = (codes[3] != 0);
                break;
            case 5:
                Dialogs.getInstance().show(GameState.current);
                break;
            case PANEL_OPTION:
                // value must be an Integer; a null value fails on unboxing.
                Service.getInstance().choosePanelOption(GameState.mode, ((Integer) value).intValue());
                break;
        }
    }

    // codes: {5, 20, 13, 1, 2, 4, 3}
    private static void initCodes() {

        codes = new int[7];
        // The two sums are 146 and 151, whose XOR is 5.
        codes[0] = (0x72 + 0x7e - 0xd4 + 0x76) ^
                (0x76 + 0x42 - 0x91 + 0x70);
        codes[1] = (0x38) ^ (0x2c);
        codes[2] = (0x5f) ^ (0x52);
        codes[3] = " ".length();
        codes[4] = "  ".length();
        codes[5] = (0x2d) ^ (0x29);
        codes[6] = "   ".length();
    }
}
