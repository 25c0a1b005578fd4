package unnamed;

import main.Board;

public class SettingsMenu implements MenuListener {
	public void buildMenu() {
		VMenu vMenu = new VMenu("vMenu");
		// Index 2 is skipped; menuIds needs at least 10 entries here.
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

	/**
	 * menuIds must be set and hold at least 65 entries, or this throws.
	 */
	public void buildStatusMenu() {
		VMenu vMenu = new VMenu("vMenu");
		// Each toggle label ends with the flag's current state, read only when the menu is built,
		// so the menu must be rebuilt to show a changed value.
		vMenu.addElement(new MenuItem("Auto Đệ\n"+(Prefs.autoDe?"Bật":"Tắt"),this,menuIds[59],null));
		vMenu.addElement(new MenuItem("Treo Cờ\nChống PK\n"+(Options.afk?"Bật":"Tắt"),this,menuIds[60],null));
		vMenu.addElement(new MenuItem("Thoát Khi\nĐệ Đủ SM\n"+(Settings.exitOnFullSm?"Bật":"Tắt"),this,menuIds[61],null));
		vMenu.addElement(new MenuItem("Auto Nhảy\n"+(Prefs.autoJump2?"Bật":"Tắt"),this,menuIds[62],null));
		vMenu.addElement(new MenuItem("Chuyển Khu\nTránh Boss\n"+(Routes.changeZoneAvoidBoss?"Bật":"Tắt"),this,menuIds[63],null));
		// Unlike the entries above, this label shows no on/off state.
		vMenu.addElement(new MenuItem("Auto Đậu", this, menuIds[64], null));
		Board.showMenu(vMenu);
	}
}
