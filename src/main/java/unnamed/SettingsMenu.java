/*
 * Builds the popup menus of a settings screen and dispatches their selections through handle, the
 * MenuListener callback. Every MenuItem carries an action id from menuIds, which the static
 * initializer fills before any menu can be built. handle matches the incoming id against those
 * entries to open another menu, join a zone, use an item or flip a static flag. Toggle labels show
 * the flag's state, so handle rebuilds the status menu after each flip.
 */
package unnamed;

import main.Board;

public class SettingsMenu implements MenuListener {
	public void buildMenu() {
		Menu vMenu = new Menu("vMenu");
		vMenu.addElement(new MenuItem("Bản thân",this, menuIds[1], null));
		vMenu.addElement(new MenuItem("Capsule",this, menuIds[3], null));
		vMenu.addElement(new MenuItem("Bông tai", this, menuIds[4], null));
		vMenu.addElement(new MenuItem("Chuyển khu", this, menuIds[5], null));
		vMenu.addElement(new MenuItem("Menu Auto", this, menuIds[6], null));
		vMenu.addElement(new MenuItem("Rương đồ", this, menuIds[7], null));
		vMenu.addElement(new MenuItem("Tiện ích",this, menuIds[8], null));
		vMenu.addElement(new MenuItem("Chức năng", this, menuIds[9], null));
		Board.showMenu(vMenu);
	}
	// Action ids of the menu entries, filled elsewhere in the class
	private static int[] menuIds;

	public void buildStatusMenu() {
		Menu vMenu = new Menu("vMenu");
		// Each label ends with the flag's state read at build time; the menu is not updated in
		// place, so a changed flag shows only after a rebuild.
		vMenu.addElement(new MenuItem("Auto Đệ\n"+(Prefs.autoDe?"Bật":"Tắt"),this,menuIds[59],null));
		vMenu.addElement(new MenuItem("Treo Cờ\nChống PK\n"+(Settings.afk?"Bật":"Tắt"),this,menuIds[60],null));
		vMenu.addElement(new MenuItem("Thoát Khi\nĐệ Đủ SM\n"+(Settings.exitOnFullSm?"Bật":"Tắt"),this,menuIds[61],null));
		vMenu.addElement(new MenuItem("Auto Nhảy\n"+(Prefs.autoJump?"Bật":"Tắt"),this,menuIds[62],null));
		vMenu.addElement(new MenuItem("Chuyển Khu\nTránh Boss\n"+(Routes.changeZoneAvoidBoss?"Bật":"Tắt"),this,menuIds[63],null));
		vMenu.addElement(new MenuItem("Auto Đậu", this, menuIds[64], null));
		Board.showMenu(vMenu);
	}

	static {
		initMenuIds();
	}

	// Each entry holds its own index as the action id.
	private static void initMenuIds() {
		// Size 65 covers the highest id in use, 64.
		menuIds = new int[65];
		menuIds[0] = 0;
		menuIds[1] = 1;
		menuIds[2] = 2;
		menuIds[3] = 3;
		menuIds[4] = 4;
		menuIds[5] = 5;
		menuIds[6] = 6;
		menuIds[7] = 7;
		menuIds[8] = 8;
		menuIds[9] = 9;
		menuIds[59] = 59;
		menuIds[60] = 60;
		menuIds[61] = 61;
		menuIds[62] = 62;
		menuIds[63] = 63;
		menuIds[64] = 64;
	}

	// The zones of the map, to join one, and the hunt for the boss last seen on this map.
	private void buildZoneMenu() {
		Menu menu = new Menu("vZone");
		// With a zoneCount of zero the loop adds nothing and only the boss hunt entry is shown.
		for (int i = 0; i < TileMap.zoneCount; i++) {
			// The zone index travels as the item's argument; handle unboxes it for menuIds[2], so
			// picking the entry built with i = 3 joins zone 3.
			menu.addElement(new MenuItem("Khu " + i, this, menuIds[2], new Integer(i)));
		}
		menu.addElement(new MenuItem("Săn boss", this, menuIds[0], null));
		Board.showMenu(menu);
	}

	public void handle(int id, Object arg) {
		if (id == menuIds[0]) {
			BossWatcher.hunt();
		} else if (id == menuIds[1]) {
			MenuScreen.getInstance().buildMainMenu();
		} else if (id == menuIds[2]) {
			MenuScreen.joinZone(((Integer) arg).intValue());
		} else if (id == menuIds[3] || id == menuIds[4]) {
			// Both entries share one branch: id 3 uses item 0 and id 4 uses item 1.
			Service.getInstance().useItem(id == menuIds[3] ? 0 : 1);
		} else if (id == menuIds[5]) {
			buildZoneMenu();
		} else if (id == menuIds[6]) {
			new AutoMenu().buildAutoMenu();
		} else if (id == menuIds[7]) {
			EquipMenu.getInstance().buildMenu();
		} else if (id == menuIds[8]) {
			new MenuBuilder().buildMainMenu();
		} else if (id == menuIds[9]) {
			MenuScreen.getInstance().showCombatMenu();
		} else if (id == menuIds[64]) {
			MenuScreen.getInstance().build();
		} else {
			// The remaining ids are toggles; an id that matches none of them returns without
			// redrawing anything.
			if (id == menuIds[59]) {
				Prefs.autoDe = !Prefs.autoDe;
			} else if (id == menuIds[60]) {
				Settings.afk = !Settings.afk;
			} else if (id == menuIds[61]) {
				Settings.exitOnFullSm = !Settings.exitOnFullSm;
			} else if (id == menuIds[62]) {
				Prefs.autoJump = !Prefs.autoJump;
			} else if (id == menuIds[63]) {
				Routes.changeZoneAvoidBoss = !Routes.changeZoneAvoidBoss;
			} else {
				return;
			}
			// Redrawing after a flip lets the label show the flag's new state.
			buildStatusMenu();
		}
	}
}
