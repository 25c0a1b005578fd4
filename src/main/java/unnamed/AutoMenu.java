/*
 * Builds two small option menus and routes their selections: each menu item carries an integer
 * action id, and handle maps the chosen id back to an action. Toggle entries flip a static flag in
 * a settings class and rebuild their menu, so the label's state suffix is read again from the new
 * flag value.
 */
package unnamed;

import main.Board;

public class AutoMenu implements MenuListener {

    /**
     * Action ids indexed by themselves, so only slots 37 to 44 are meaningful.
     */
    private static int[] labelIds;
    
    public void buildAutoMenu() {
        Menu menu = new Menu("vMenu");
        menu.addElement(new MenuItem("Auto Login", this, AutoMenu.labelIds[37], null));
        menu.addElement(new MenuItem("Auto Item", this, AutoMenu.labelIds[38], null));
        menu.addElement(new MenuItem("Auto\nThức Ăn", this, AutoMenu.labelIds[39], null));
        // The suffix is chosen from the flag's current value when the menu is built, so it only
        // updates when the menu is rebuilt.
        menu.addElement(new MenuItem("Auto Nhặt\n" + (PickUpSettings.autoPickUp ? "Bật" : "Tắt"), this, AutoMenu.labelIds[40], null));
        menu.addElement(new MenuItem("Lọc Đồ", this, AutoMenu.labelIds[41], null));
        menu.addElement(new MenuItem("Chức Năng\nDành Cho\nĐệ Tử", this, AutoMenu.labelIds[42], null));
        Board.showMenu(menu);
    }
    
    public void buildReconnectMenu() {
        Menu menu = new Menu("vMenu");
        menu.addElement(new MenuItem("Tự Kết\nNối Lại\n" + (ReconnectSettings.autoReconnect ? "Bật" : "Tắt"), this, AutoMenu.labelIds[43], null));
        menu.addElement(new MenuItem("Vào Lại\nKhu Cũ\n" + (AreaSettings.autoEnterArea ? "Bật" : "Tắt"), this, AutoMenu.labelIds[44], null));
        Board.showMenu(menu);
    }

    static {
        // Fills labelIds when the class loads, before any menu or handle call can read it.
        initLabelIds();
    }

    // Each entry holds its own index as the action id.
    private static void initLabelIds() {
        // Length 45 makes index 44 the last valid slot; slots 0 to 36 stay zero.
        labelIds = new int[45];
        labelIds[37] = 37;
        labelIds[38] = 38;
        labelIds[39] = 39;
        labelIds[40] = 40;
        labelIds[41] = 41;
        labelIds[42] = 42;
        labelIds[43] = 43;
        labelIds[44] = 44;
    }

    /**
     * Checks the id against each entry in order and ignores ids that match none. For example, id
     * 40 flips autoPickUp and rebuilds the auto menu.
     */
    public void handle(int id, Object arg) {
        if (id == labelIds[37]) {
            // The first entry of the auto menu opens the reconnect submenu instead of performing
            // an action.
            buildReconnectMenu();
        } else if (id == labelIds[38]) {
            new EquipmentMenu().buildMenu();
        } else if (id == labelIds[39]) {
            MenuScreen.getInstance().buildMenu();
        } else if (id == labelIds[40]) {
            PickUpSettings.autoPickUp = !PickUpSettings.autoPickUp;
            buildAutoMenu();
        } else if (id == labelIds[41]) {
            MenuScreen.getInstance().showItemMenu();
        } else if (id == labelIds[42]) {
            new SettingsMenu().buildStatusMenu();
        } else if (id == labelIds[43]) {
            ReconnectSettings.autoReconnect = !ReconnectSettings.autoReconnect;
            // Rebuilding shows the flipped value in the label right away.
            buildReconnectMenu();
        } else if (id == labelIds[44]) {
            AreaSettings.autoEnterArea = !AreaSettings.autoEnterArea;
            buildReconnectMenu();
        }
    }
}
