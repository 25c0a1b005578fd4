package unnamed;

import main.Board;

public class MenuScreen implements MenuListener {
    // Action ids passed to the menu items; filled in elsewhere in the class
    private static int[] actionIds;

    public void buildMainMenu() {
        Menu menuItem;
        (menuItem = new Menu("vMenu"))
                .addElement(new MenuItem("Hiển Thị", this, actionIds[16], null));
        menuItem.addElement(new MenuItem("Ẩn/Hiện", this, actionIds[17], null));
        menuItem.addElement(new MenuItem("Xóa\nHiệu Ứng", this, actionIds[18], null));
        menuItem.addElement(new MenuItem("Cộng\nTiềm Năng", this, actionIds[19], null));

        // Only one of the two target items is added, chosen at build time by whether
        // Session.mobTarget is set.
        if (Session.mobTarget == null) {
            menuItem.addElement(new MenuItem("Khoá\nMục Tiêu", this, actionIds[20], null));
        } else {
            menuItem.addElement(new MenuItem("Huỷ Khoá\nMục Tiêu", this, actionIds[21], null));
        }

        menuItem.addElement(new MenuItem("Tùy Chỉnh", this, actionIds[22], null));

        Board.showMenu(menuItem);
    }

    public static MenuScreen getInstance() {
        // The shared instance is created on the first call and reused afterwards.
        if (instance == null) {
            instance = new MenuScreen();
        }
        return instance;
    }

    public void buildMobMenu() {
        Menu menuItem;
        (menuItem = new Menu("vMob"))
                .addElement(new MenuItem("Tất cả", this, actionIds[2], ""));

        // Distinct mob names currently in the world
        Menu moTg = new Menu("vMobMap");
        for (int i = actionIds[0]; i < World.mobs.size(); i++) {
            Mob vmienT = (Mob) World.mobs.elementAt(i);
            // Each name is kept once, so several mobs sharing a name give one menu item, in
            // first-seen order.
            if (!moTg.contains(vmienT.getKey().value)) {
                moTg.addElement(vmienT.getKey().value);
            }
        }
        for (int i = actionIds[0]; i < moTg.size(); i++) {
            String mob = (String) moTg.elementAt(i);
            // Every name item shares the action id of the first item; only the name argument tells
            // them apart.
            menuItem.addElement(new MenuItem(mob, this, actionIds[2], mob));
        }

        menuItem.addElement(new MenuItem("Hủy", this, actionIds[0], null));
        Board.showMenu(menuItem);
    }
}
