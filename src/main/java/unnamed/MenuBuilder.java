/*
 * Builds menus whose items show the current state of display, info and tuning settings, and
 * handles the action ids those items carry. Each item gets this object as listener and an id from
 * stringIds. handle() dispatches on the id, flips or sets the matching static setting, and
 * rebuilds the menu so its labels show the new value. Ids 33 to 36 open an input screen when the
 * argument is null, and parse it when it is a String.
 */
package unnamed;

import main.Board;

// Builds the game's menus; this part creates the character menu and the main menu.
public class MenuBuilder implements MenuListener {

    // Action ids passed to the menu items; filled in elsewhere in this class
    private static int[] stringIds;

    /**
     * Build menu hide
     */
    public void buildHideMenu() {
        Menu menu = new Menu("vMenu");
        menu.addElement(new MenuItem("Ẩn Người\n"
                + (HideSettings.hidePlayers ? "Bật" : "Tắt"), this, stringIds[27], null));
        menu.addElement(new MenuItem("Ẩn Quái\n"
                + (HideSettings.hideMonsters ? "Bật" : "Tắt"), this, stringIds[28], null));
        menu.addElement(new MenuItem("Ẩn Item\n"
                + (HideSettings.hideItems ? "Bật" : "Tắt"), this, stringIds[29], null));
        menu.addElement(new MenuItem("Đồ Họa\nThấp\n"
                + (ShadowRenderer.lowGraphic ? "Bật" : "Tắt"), this, stringIds[30], null));
        Board.showMenu(menu);
    }

    /**
     * Build menu info
     */
    public void buildInfoMenu() {
        Menu menu = new Menu("vMenu");
        menu.addElement(new MenuItem("Thông Báo\nBoss: "
                + (Report.paintBoss ? "Bật" : "Tắt"), this, stringIds[23], null));
        menu.addElement(new MenuItem("Người\nTrong Map\n"
                + (Report.paintChar ? "Bật" : "Tắt"), this, stringIds[24], null));
        menu.addElement(new MenuItem("Thông Tin\nSư Phụ\n"
                + (Report.infoChar ? "Bật" : "Tắt"), this, stringIds[25], null));
        menu.addElement(new MenuItem("Thông Tin\nĐệ Tử\n"
                + (Report.infoPet ? "Bật" : "Tắt"), this, stringIds[26], null));
        Board.showMenu(menu);
    }

    
    /**
     * Lists Stage.characters as numbered items, each carrying its own Char.
     */
    public void buildCharacterMenu() {
        Menu menu = new Menu("vCharInMap");
        Char choice;
        int n = stringIds[0];
        for (int i=stringIds[0]; i<Stage.characters.size(); ++i) {
            // Null, locked and hidden choices, and those with empty text, get no item; every item
            // shares command stringIds[68] and carries its own choice.
            if ((choice = (Char) Stage.characters.elementAt(i))!=null &&
                    choice.name!="" &&
                    !choice.ignored && !choice.hidden &&
                    choice.name.length()!=0)
                menu.addElement(new MenuItem(Integer.toString(n)+"."+choice.name,
                        this, stringIds[68], choice));
            // n advances outside the if, so numbers match list positions even past skipped
            // entries: if entry 1 is hidden, entry 2 still shows as 2.
            n++;
        }
        
        Board.showMenu(menu);
    }
    
    public void buildMainMenu() {
        Menu menu;
        menu = new Menu("vMenu");
        // handle() treats the null argument on ids 33 to 36 as a request to open the input screen.
        menu.addElement(new MenuItem("Đập Đồ\n"+RefreshTask.maxStars+ " sao",
                this, stringIds[33], null));     
        menu.addElement(new MenuItem("Màu Nền\nBackground\n"+
                Stage.background, this, stringIds[34], null));
        menu.addElement(new MenuItem("Tốc Độ\nChạy: "+
                Stage.speed, this, stringIds[35], null));
        // Displays 100 minus the frame time, so a frame time of 30 shows 70.
        menu.addElement(new MenuItem("Tốc Độ\nGame: "+
                (100L - Board.frameTime),
                this, stringIds[36], null));
        
        Board.showMenu(menu);
    }

    static {
        // Runs once when the class loads, so stringIds is filled before any menu is built.
        initStringIds();
    }

    // Each entry holds its own index as the action id.
    private static void initStringIds() {
        // 69 slots make 68 the top index; slots not set below stay 0.
        stringIds = new int[69];
        stringIds[0] = 0;
        stringIds[23] = 23;
        stringIds[24] = 24;
        stringIds[25] = 25;
        stringIds[26] = 26;
        stringIds[27] = 27;
        stringIds[28] = 28;
        stringIds[29] = 29;
        stringIds[30] = 30;
        stringIds[33] = 33;
        stringIds[34] = 34;
        stringIds[35] = 35;
        stringIds[36] = 36;
        stringIds[68] = 68;
    }

    /**
     * The range tests rely on ids 23 to 26, 27 to 30 and 33 to 36 being contiguous in
     * initStringIds; other ids, such as 0, do nothing.
     */
    public void handle(int id, Object arg) {
        if (id == stringIds[68]) {
            // arg is the Char attached by buildCharacterMenu; it becomes the highlight target and
            // its name is announced.
            Highlight.target = (Char) arg;
            Notifier.instance.send("Đã khoá mục tiêu " + ((Char) arg).name, 0);
        } else if (id >= stringIds[23] && id <= stringIds[26]) {
            if (id == stringIds[23]) {
                // The assignment flips the flag and passes the new value on, so the field and
                // Settings hold the same value.
                Settings.setBoolean("PaintBoss", Report.paintBoss = !Report.paintBoss);
            } else if (id == stringIds[24]) {
                Settings.setBoolean("PaintChar", Report.paintChar = !Report.paintChar);
            } else if (id == stringIds[25]) {
                Settings.setBoolean("InfoChar", Report.infoChar = !Report.infoChar);
            } else {
                Settings.setBoolean("InfoPet", Report.infoPet = !Report.infoPet);
            }
            buildInfoMenu();
        } else if (id >= stringIds[27] && id <= stringIds[30]) {
            if (id == stringIds[27]) {
                // These three flags change only in memory; in this group only the low-graphics
                // flag is written to Settings.
                HideSettings.hidePlayers = !HideSettings.hidePlayers;
            } else if (id == stringIds[28]) {
                HideSettings.hideMonsters = !HideSettings.hideMonsters;
            } else if (id == stringIds[29]) {
                HideSettings.hideItems = !HideSettings.hideItems;
            } else {
                Settings.setBoolean("LowGraphic", ShadowRenderer.lowGraphic = !ShadowRenderer.lowGraphic);
            }
            buildHideMenu();
        } else if (id >= stringIds[33] && id <= stringIds[36]) {
            if (arg == null) {
                String[] titles = {"Đập Đồ (sao)", "Màu Nền (hex)", "Tốc Độ Chạy", "Tốc Độ Game"};
                String[] values = {String.valueOf(RefreshTask.maxStars), Stage.background, String.valueOf(Stage.speed),
                        String.valueOf(100L - Board.frameTime)};
                // id minus 33 picks the title and current value, e.g. id 35 opens the run-speed
                // prompt filled with Stage.speed.
                new InputScreen(this, id).show(titles[id - stringIds[33]], values[id - stringIds[33]]);
                return;
            }
            // Trimming keeps stray spaces from failing the parse.
            String text = ((String) arg).trim();
            try {
                if (id == stringIds[33]) {
                    RefreshTask.maxStars = Integer.parseInt(text);
                } else if (id == stringIds[34]) {
                    // This parse only checks that the text is hex; the trimmed text itself is what
                    // gets stored.
                    Integer.parseInt(text, 16);
                    Stage.background = text;
                } else if (id == stringIds[35]) {
                    Stage.speed = Integer.parseInt(text);
                } else {
                    // Turns the shown game speed back into a frame time: 70 gives 30, while 100 or
                    // more is clamped to 1.
                    Board.frameTime = Math.max(1, 100L - Integer.parseInt(text));
                }
            } catch (NumberFormatException e) {
                // The assignment never ran, so the old value stays, and the menu is still rebuilt
                // below.
                Notifier.instance.send("Giá trị không hợp lệ", 0);
            }
            buildMainMenu();
        }
    }
}
