package unnamed;

import main.Board;

public class EquipmentMenu implements MenuHandler {
	private static int[] itemIds;

	// Builds the on/off toggle list for the auto-use items and shows it.
	public void buildMenu() {
		final Menu subMenu = new Menu("vMenu");
		// Each label is a name, a newline, then the state text picked from its AutoItems flag when
		// the menu is built. The ids come from itemIds slots 45 to 51, so the array must have at
		// least 52 entries.
		subMenu.addElement(new MenuElement(new StringBuilder("C\u1ed3ng N\u1ed9\n").append(AutoItems.useRage ? "B\u1eadt" : "T\u1eaft").toString(), this, EquipmentMenu.itemIds[45], null));
		subMenu.addElement(new MenuElement(new StringBuilder("B\u1ed5 Huy\u1ebft\n").append(AutoItems.useBloodBoost ? "B\u1eadt" : "T\u1eaft").toString(), this, EquipmentMenu.itemIds[46], null));
		subMenu.addElement(new MenuElement(new StringBuilder("B\u1ed5 Kh\u00ed\n").append(AutoItems.useKiBoost ? "B\u1eadt" : "T\u1eaft").toString(), this, EquipmentMenu.itemIds[47], null));
		subMenu.addElement(new MenuElement(new StringBuilder("Gi\u00e1p X\u00ean\n").append(AutoItems.useArmor ? "B\u1eadt" : "T\u1eaft").toString(), this, EquipmentMenu.itemIds[48], null));
		subMenu.addElement(new MenuElement(new StringBuilder("\u1ea8n Danh\n").append(AutoItems.useAnonymous ? "B\u1eadt" : "T\u1eaft").toString(), this, EquipmentMenu.itemIds[49], null));
		subMenu.addElement(new MenuElement(new StringBuilder("Kh\u1ea9u Trang\n").append(AutoItems.useMask ? "B\u1eadt" : "T\u1eaft").toString(), this, EquipmentMenu.itemIds[50], null));
		subMenu.addElement(new MenuElement(new StringBuilder("M\u00e1y D\u00f2\n").append(AutoItems.useDetector ? "B\u1eadt" : "T\u1eaft").toString(), this, EquipmentMenu.itemIds[51], null));
		Board.display.showMenu(subMenu);
	}

	public static void resetMenus() {
		// Both lists are emptied before refresh so the redraw shows no leftover entries.
		MenuScreen.menuItems.removeAllElements();
		MenuScreen.subMenuItems.removeAllElements();
		Board.display.refresh();
	}
}
