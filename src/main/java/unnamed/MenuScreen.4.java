package unnamed;

import main.Board;

public class MenuScreen implements MenuCallback {
	private static int[] codes;

	public void build() {
		Menu menu = new Menu("vMenu");

		String title;
		// Each label shows its setting on a second line, read only when build runs, so a toggle
		// shows only after the menu is built again.
		title = new StringBuilder("Xin Đậu\n").append(BeanSettings.requestBeans ? "Bật" : "Tắt").toString();
		menu.addElement(new MenuItem(title, this, codes[65], null));

		title = new StringBuilder("Cho Đậu\n").append(BeanSettings.giveBeans ? "Bật" : "Tắt").toString();
		menu.addElement(new MenuItem(title, this, codes[66], null));

		title = new StringBuilder("Thu Đậu\n").append(BeanSettings.collectBeans ? "Bật" : "Tắt").toString();
		menu.addElement(new MenuItem(title, this, codes[67], null));

		Board.hunter.show(menu);
	}

	// Starts auto-joining the given area, or cancels it if already running.
	public static void sendMessage(int id) {
		// While busy, any call cancels, whatever id is passed.
		if (busy) {
			busy = codes[0] != 0;
			Game.player.sendMessage("Đã hủy auto vào khu", codes[0]);
		} else if (id == Area.SAFE) {
			// Choosing Area.SAFE only reports and changes no state.
			Game.player.sendMessage("Bạn đang ở khu vực này!", codes[0]);
		} else {
			area = Area.DEFAULT;
			selectedArea = id;
			busy = codes[1] != 0;
			StringBuilder message = new StringBuilder();
			message.append("Đang auto vào khu: ").append(selectedArea);
			Game.player.sendMessage(message.toString(), codes[0]);
		}
	}
}
