package unnamed;

import main.Board;

// dir: unnamed
public class MenuScreen implements MenuHost {
    // Action codes handed to the menu items
    private static int[] labelIds;
    
    /**
     * Each label shows the flag's value at the moment the menu is built, so the text does not
     * change until the menu is opened again.
     */
    public void showItemMenu() {
        Menu menu = new Menu("vMenu");
        menu.addElement(new MenuItem(new StringBuilder().append("Bán Đồ\n").append(ItemConfig.sellEnabled ? "Bật" : "Tắt").toString(), this, labelIds[57], null));
        menu.addElement(new MenuItem(new StringBuilder().append("Vứt Đồ\n").append(ItemConfig.dropEnabled ? "Bật" : "Tắt").toString(), this, labelIds[58], null));
        Board.screen.show(menu);
    }
    
    public void showCombatMenu() {
        Menu menu = new Menu("vMenu");
        // The on and off states use different action codes (10 and 11), so the handler can tell
        // which way to switch from the code alone.
        if (!CombatSettings.isFlagOn) {
            menu.addElement(new MenuItem("Tàn Sát", this, labelIds[10], null));
        } else {
            menu.addElement(new MenuItem("Tàn Sát\nTắt", this, labelIds[11], null));
        }
        menu.addElement(new MenuItem(new StringBuilder().append("Dùng Skill\nĐang Trỏ\n").append(CombatSettings.useSkillOnTarget ? "Bật" : "Tắt").toString(), this, labelIds[12], null));
        menu.addElement(new MenuItem(new StringBuilder().append("Chuyển\nLại Khu\n").append(CombatSettings.zoneSwitch ? "Bật" : "Tắt").toString(), this, labelIds[13], null));
        // buffLimit is shown as a percentage, so a value of 30 reads "Dưới 30%".
        menu.addElement(new MenuItem(new StringBuilder().append("Buff Đậu\nKhi HP, KI\nDưới ").append(CombatSettings.buffLimit).append("%").toString(), this, labelIds[14], null));
        menu.addElement(new MenuItem(new StringBuilder().append("Vượt\nĐịa Hình\n").append(SkillConfig.potionEnabled ? "Bật" : "Tắt").toString(), this, labelIds[15], null));
        Board.screen.show(menu);
    }
}
