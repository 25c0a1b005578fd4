package unnamed;

import main.Board;

public class MenuBuilder implements MenuListener {

    // Action ids passed to the menu items; filled in elsewhere in this class
    private static int[] stringIds;

    /**
     * Build menu hide
     */
    public void buildHideMenu() {
        // stringIds must be filled first with at least 30 entries, or indices 27 to 29 throw.
        Menu menu = new Menu("vMenu");
        // Each label captures the setting's value at build time, so the menu must be rebuilt to
        // show a change.
        menu.addElement(new MenuItem("Ẩn Người\n"
                + (HideSettings.hidePlayers ? "Bật" : "Tắt"), this, stringIds[27], null));
        menu.addElement(new MenuItem("Ẩn Quái\n"
                + (HideSettings.hideMonsters ? "Bật" : "Tắt"), this, stringIds[28], null));
        menu.addElement(new MenuItem("Ẩn Item\n"
                + (HideSettings.hideItems ? "Bật" : "Tắt"), this, stringIds[29], null));
        Board.current.addMenu(menu);
    }

    /**
     * Build menu info
     */
    public void buildInfoMenu() {
        // Info toggles use ids 23 to 26, just below the hide menu's.
        Menu menu = new Menu("vMenu");
        menu.addElement(new MenuItem("Thông Báo\nBoss: "
                + (InfoSettings.showBoss ? "Bật" : "Tắt"), this, stringIds[23], null));
        menu.addElement(new MenuItem("Người\nTrong Map\n"
                + (InfoSettings.showPlayersInMap ? "Bật" : "Tắt"), this, stringIds[24], null));
        menu.addElement(new MenuItem("Thông Tin\nSư Phụ\n"
                + (InfoSettings.showMaster ? "Bật" : "Tắt"), this, stringIds[25], null));
        menu.addElement(new MenuItem("Thông Tin\nĐệ Tử\n"
                + (InfoSettings.showDisciple ? "Bật" : "Tắt"), this, stringIds[26], null));
        Board.current.addMenu(menu);
    }
}
