/*
 * Shows a submenu of seven toggles for the auto-use flags in AutoItems and flips a flag when its
 * entry is picked. buildMenu labels each entry with a name plus one of two state texts chosen by
 * the flag's value, tagged with an id from itemIds. handle matches that id back to its flag,
 * inverts it and rebuilds the menu. The static initializer fills itemIds before any menu is built.
 */
package unnamed;

import main.Board;

public class EquipmentMenu implements MenuListener {
	/**
	 * Sized 52 so indexes 45 through 51 exist; the lower entries stay zero and are never read.
	 */
	private static int[] itemIds;

	// Builds the on/off toggle list for the auto-use items and shows it.
	public void buildMenu() {
		final Menu subMenu = new Menu("vMenu");
		// Each label is the item name, a newline, then the text for the flag's current value; the
		// fourth argument is the id that handle compares against.
		subMenu.addElement(new MenuItem(new StringBuilder("C\u1ed3ng N\u1ed9\n").append(AutoItems.useRage ? "B\u1eadt" : "T\u1eaft").toString(), this, EquipmentMenu.itemIds[45], null));
		subMenu.addElement(new MenuItem(new StringBuilder("B\u1ed5 Huy\u1ebft\n").append(AutoItems.useBloodBoost ? "B\u1eadt" : "T\u1eaft").toString(), this, EquipmentMenu.itemIds[46], null));
		subMenu.addElement(new MenuItem(new StringBuilder("B\u1ed5 Kh\u00ed\n").append(AutoItems.useKiBoost ? "B\u1eadt" : "T\u1eaft").toString(), this, EquipmentMenu.itemIds[47], null));
		subMenu.addElement(new MenuItem(new StringBuilder("Gi\u00e1p X\u00ean\n").append(AutoItems.useArmor ? "B\u1eadt" : "T\u1eaft").toString(), this, EquipmentMenu.itemIds[48], null));
		subMenu.addElement(new MenuItem(new StringBuilder("\u1ea8n Danh\n").append(AutoItems.useAnonymous ? "B\u1eadt" : "T\u1eaft").toString(), this, EquipmentMenu.itemIds[49], null));
		subMenu.addElement(new MenuItem(new StringBuilder("Kh\u1ea9u Trang\n").append(AutoItems.useMask ? "B\u1eadt" : "T\u1eaft").toString(), this, EquipmentMenu.itemIds[50], null));
		subMenu.addElement(new MenuItem(new StringBuilder("M\u00e1y D\u00f2\n").append(AutoItems.useDetector ? "B\u1eadt" : "T\u1eaft").toString(), this, EquipmentMenu.itemIds[51], null));
		Board.showMenu(subMenu);
	}

	/**
	 * Empties both shared menu lists in MenuScreen, then asks Board to redraw.
	 */
	public static void resetMenus() {
		MenuScreen.menuItems.removeAllElements();
		MenuScreen.subMenuItems.removeAllElements();
		Board.updateScreen();
	}

	static {
		initItemIds();
	}

	// Each entry holds its own index as the action id.
	private static void initItemIds() {
		itemIds = new int[52];
		itemIds[45] = 45;
		itemIds[46] = 46;
		itemIds[47] = 47;
		itemIds[48] = 48;
		itemIds[49] = 49;
		itemIds[50] = 50;
		itemIds[51] = 51;
	}

	/**
	 * Ids outside 45 to 51 flip nothing but still rebuild. For example, id 47 inverts useKiBoost,
	 * and the rebuilt entry shows the other state text.
	 */
	public void handle(int id, Object arg) {
		if (id == itemIds[45]) {
			AutoItems.useRage = !AutoItems.useRage;
		} else if (id == itemIds[46]) {
			AutoItems.useBloodBoost = !AutoItems.useBloodBoost;
		} else if (id == itemIds[47]) {
			AutoItems.useKiBoost = !AutoItems.useKiBoost;
		} else if (id == itemIds[48]) {
			AutoItems.useArmor = !AutoItems.useArmor;
		} else if (id == itemIds[49]) {
			AutoItems.useAnonymous = !AutoItems.useAnonymous;
		} else if (id == itemIds[50]) {
			AutoItems.useMask = !AutoItems.useMask;
		} else if (id == itemIds[51]) {
			AutoItems.useDetector = !AutoItems.useDetector;
		}
		// The labels are fixed strings, so only rebuilding makes the menu show the new state.
		buildMenu();
	}
}
