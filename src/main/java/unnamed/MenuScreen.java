/*
 * Builds the on-screen menus of toggles and commands and applies the player's choices to shared
 * static settings. Each menu builder labels its items from current flags and tags each item with
 * an action id from the ids table. handle receives that id with the item's argument, changes the
 * matching setting or starts a worker, and usually rebuilds the same menu so its label shows the
 * new state. The zone join is separate: joinZone arms it, and update must then be called
 * repeatedly to request the zone until the player is in it.
 */
package unnamed;

import main.Board;

public class MenuScreen implements MenuListener {

    /**
     * Action ids, filled in by initConstants; ids[0] and ids[1] also serve as the constants 0 and
     * 1 for loop starts and booleans.
     */
    private static int[] ids;
    private static MenuScreen instance;

    public static boolean flag;
    public static int count;
    public static int total;
    // the item lists that menus are drawn from
    public static MyVector menuItems = new MyVector("vMenuItem");
    public static MyVector subMenuItems = new MyVector("vSubMenuItem");
    // the auto zone join: whether it runs, ticks until the next request, and the zone it goes to
    public static boolean busy;
    public static int joinDelay;
    public static int selectedArea;
    /**
     * update re-arms joinDelay with this after each zone request, so requests go out every 40
     * update calls.
     */
    private static final int JOIN_TICKS = 40;

    static {
        // fills the ids table
        initConstants();
    }

    /**
     * Ids 52 to 56 map in order to the five Dish flags; handle flips the chosen flag and calls
     * this again so the label shows its new state.
     */
    public void buildMenu() {

        Menu menu = new Menu("vMenu");

        menu.addElement(new MenuItem("Bánh Pudding\n"
                + (Dish.puddingOn ? "Bật" : "Tắt"),
                this, ids[52], null));

        menu.addElement(new MenuItem("Xúc Xích\n"
                + (Dish.sausageOn ? "Bật" : "Tắt"),
                this, ids[53], null));

        menu.addElement(new MenuItem("Kem Dâu\n"
                + (Dish.creamOn ? "Bật" : "Tắt"),
                this, ids[54], null));

        menu.addElement(new MenuItem("Mì Ly\n"
                + (Dish.noodleOn ? "Bật" : "Tắt"),
                this, ids[55], null));

        menu.addElement(new MenuItem("Sushi\n"
                + (Dish.sushiOn ? "Bật" : "Tắt"),
                this, ids[56], null));

        Board.showMenu(menu);
    }


    /**
     * Ids 16 to 22 each open a further menu or run a command in handle.
     */
    public void buildMainMenu() {
        Menu menuItem;
        (menuItem = new Menu("vMenu"))
                .addElement(new MenuItem("Hiển Thị", this, ids[16], null));
        menuItem.addElement(new MenuItem("Ẩn/Hiện", this, ids[17], null));
        menuItem.addElement(new MenuItem("Xóa\nHiệu Ứng", this, ids[18], null));
        menuItem.addElement(new MenuItem("Cộng\nTiềm Năng", this, ids[19], null));

        // Only one of the two target items is added, chosen at build time by whether
        // Highlight.target is set.
        if (Highlight.target == null) {
            menuItem.addElement(new MenuItem("Khoá\nMục Tiêu", this, ids[20], null));
        } else {
            menuItem.addElement(new MenuItem("Huỷ Khoá\nMục Tiêu", this, ids[21], null));
        }

        menuItem.addElement(new MenuItem("Tùy Chỉnh", this, ids[22], null));

        Board.showMenu(menuItem);
    }

    public static MenuScreen getInstance() {
        if (instance == null) {
            instance = new MenuScreen();
        }
        return instance;
    }

    /**
     * Every item uses id 2, and handle copies the item's argument into AutoKill.target; "Tất cả"
     * passes an empty string rather than a mob name.
     */
    public void buildMobMenu() {
        Menu menuItem;
        (menuItem = new Menu("vMob"))
                .addElement(new MenuItem("Tất cả", this, ids[2], ""));

        // Distinct mob names currently in the world
        Menu names = new Menu("vMobMap");
        // Names is used as a set, so each mob name appears once, in order of its first appearance
        // in Stage.mobs.
        for (int i = ids[0]; i < Stage.mobs.size(); i++) {
            Mob mob = (Mob) Stage.mobs.elementAt(i);
            if (!names.contains(mob.getKey().value)) {
                names.addElement(mob.getKey().value);
            }
        }
        for (int i = ids[0]; i < names.size(); i++) {
            String mob = (String) names.elementAt(i);
            menuItem.addElement(new MenuItem(mob, this, ids[2], mob));
        }

        // handle has no branch for id 0, so choosing this item changes no setting.
        menuItem.addElement(new MenuItem("Hủy", this, ids[0], null));
        Board.showMenu(menuItem);
    }

    
    public void showItemMenu() {
        Menu menu = new Menu("vMenu");
        menu.addElement(new MenuItem(new StringBuilder().append("Bán Đồ\n").append(ItemConfig.sellEnabled ? "Bật" : "Tắt").toString(), this, ids[57], null));
        menu.addElement(new MenuItem(new StringBuilder().append("Vứt Đồ\n").append(ItemConfig.dropEnabled ? "Bật" : "Tắt").toString(), this, ids[58], null));
        Board.showMenu(menu);
    }
    
    /**
     * Only one of ids 10 and 11 is shown, depending on AutoKill.enabled: 10 opens the mob list
     * that enables it, 11 turns it off.
     */
    public void showCombatMenu() {
        Menu menu = new Menu("vMenu");
        if (!AutoKill.enabled) {
            menu.addElement(new MenuItem("Tàn Sát", this, ids[10], null));
        } else {
            menu.addElement(new MenuItem("Tàn Sát\nTắt", this, ids[11], null));
        }
        menu.addElement(new MenuItem(new StringBuilder().append("Dùng Skill\nĐang Trỏ\n").append(CombatSettings.useSkillOnTarget ? "Bật" : "Tắt").toString(), this, ids[12], null));
        menu.addElement(new MenuItem(new StringBuilder().append("Chuyển\nLại Khu\n").append(CombatSettings.zoneSwitch ? "Bật" : "Tắt").toString(), this, ids[13], null));
        // The label shows the stored percentage, for example "Dưới 30%" when buffLimit is 30.
        menu.addElement(new MenuItem(new StringBuilder().append("Buff Đậu\nKhi HP, KI\nDưới ").append(CombatSettings.buffLimit).append("%").toString(), this, ids[14], null));
        menu.addElement(new MenuItem(new StringBuilder().append("Vượt\nĐịa Hình\n").append(SkillConfig.potionEnabled ? "Bật" : "Tắt").toString(), this, ids[15], null));
        Board.showMenu(menu);
    }


	/**
	 * Ids 65 to 67 map in order to the three BeanSettings flags.
	 */
	public void build() {
		Menu menu = new Menu("vMenu");

		String title;
		title = new StringBuilder("Xin Đậu\n").append(BeanSettings.requestBeans ? "Bật" : "Tắt").toString();
		menu.addElement(new MenuItem(title, this, ids[65], null));

		title = new StringBuilder("Cho Đậu\n").append(BeanSettings.giveBeans ? "Bật" : "Tắt").toString();
		menu.addElement(new MenuItem(title, this, ids[66], null));

		title = new StringBuilder("Thu Đậu\n").append(BeanSettings.collectBeans ? "Bật" : "Tắt").toString();
		menu.addElement(new MenuItem(title, this, ids[67], null));

		Board.showMenu(menu);
	}

	// Starts auto-joining the given area, or cancels it if already running.
	public static void joinZone(int id) {
		if (busy) {
			// Ids[0] is 0, so this sets busy to false; a second call while busy works as the
			// cancel.
			busy = ids[0] != 0;
			Notifier.instance.send("Đã hủy auto vào khu", ids[0]);
		} else if (id == TileMap.zoneId) {
			Notifier.instance.send("Bạn đang ở khu vực này!", ids[0]);
		} else {
			// With joinDelay at 0, the next update decrements it to -1 and sends the first request
			// at once.
			joinDelay = 0;
			selectedArea = id;
			// Ids[1] is 1, so this sets busy to true.
			busy = ids[1] != 0;
			StringBuilder message = new StringBuilder();
			message.append("Đang auto vào khu: ").append(selectedArea);
			Notifier.instance.send(message.toString(), ids[0]);
		}
	}

	// Each entry holds its own index as the action id.
	private static void initConstants() {
		// The array size of 68 covers the highest index used, 67; entries not set here stay 0.
		ids = new int[68];
		ids[0] = 0;
		ids[1] = 1;
		ids[2] = 2;
		ids[10] = 10;
		ids[11] = 11;
		ids[12] = 12;
		ids[13] = 13;
		ids[14] = 14;
		ids[15] = 15;
		ids[16] = 16;
		ids[17] = 17;
		ids[18] = 18;
		ids[19] = 19;
		ids[20] = 20;
		ids[21] = 21;
		ids[22] = 22;
		ids[52] = 52;
		ids[53] = 53;
		ids[54] = 54;
		ids[55] = 55;
		ids[56] = 56;
		ids[57] = 57;
		ids[58] = 58;
		ids[65] = 65;
		ids[66] = 66;
		ids[67] = 67;
	}

	// The auto zone join: asks for the zone now and then until the player is in it.
	public static void update() {
		// Does nothing until joinZone sets busy.
		if (!busy) {
			return;
		}
		if (TileMap.zoneId == selectedArea) {
			busy = false;
			Notifier.instance.send("Đã vào khu " + selectedArea, 0);
		} else if (--joinDelay <= 0) {
			joinDelay = JOIN_TICKS;
			Service.getInstance().requestChangeZone(selectedArea);
		}
	}

	// The stats that potential can go into.
	private void buildStatMenu() {
		Menu menu = new Menu("vStat");
		String[] stats = {"HP", "KI", "Sức đánh", "Giáp"};
		for (int i = 0; i < stats.length; i++) {
			// Each stat's position, 0 to 3, goes as the argument with id 19; handle stores it in
			// WorkerThread.state.
			menu.addElement(new MenuItem(stats[i], this, ids[19], new Integer(i)));
		}
		Board.showMenu(menu);
	}

	/**
	 * Choices come back here by id, and the range tests for 52 to 56 and 65 to 67 work only
	 * because each id equals its index.
	 */
	public void handle(int id, Object arg) {
		if (id == ids[2]) {
			AutoKill.target = (String) arg;
			AutoKill.enabled = true;
		} else if (id == ids[10]) {
			buildMobMenu();
		} else if (id == ids[11]) {
			AutoKill.enabled = false;
			showCombatMenu();
		} else if (id == ids[14]) {
			// The first selection comes with a null arg and opens input prefilled with the current
			// limit; a later call with the entered string stores it.
			if (arg == null) {
				new InputScreen(this, id).show("Buff Đậu Khi HP, KI Dưới (%)", String.valueOf(CombatSettings.buffLimit));
				return;
			}
			try {
				// Text that is not a whole number leaves buffLimit unchanged and sends a notice;
				// the combat menu is shown again either way.
				CombatSettings.buffLimit = Integer.parseInt(((String) arg).trim());
			} catch (NumberFormatException e) {
				Notifier.instance.send("Giá trị không hợp lệ", 0);
			}
			showCombatMenu();
		} else if (id == ids[15]) {
			SkillConfig.potionEnabled = !SkillConfig.potionEnabled;
			// The done flag is set before start, so later toggles never start a second StepWorker.
			if (SkillConfig.potionEnabled && !StepWorker.done) {
				StepWorker.done = true;
				new StepWorker().start();
			}
			showCombatMenu();
		} else if (id == ids[12] || id == ids[13]) {
			if (id == ids[12]) {
				CombatSettings.useSkillOnTarget = !CombatSettings.useSkillOnTarget;
			} else {
				CombatSettings.zoneSwitch = !CombatSettings.zoneSwitch;
			}
			showCombatMenu();
		} else if (id == ids[16]) {
			new MenuBuilder().buildInfoMenu();
		} else if (id == ids[17]) {
			new MenuBuilder().buildHideMenu();
		} else if (id == ids[18]) {
			Effects.clear();
			Notifier.instance.send("Đã xóa hiệu ứng", 0);
		} else if (id == ids[19]) {
			// From the main menu the arg is null, which opens the stat list; picking a stat
			// returns here with an Integer.
			if (arg == null) {
				buildStatMenu();
				return;
			}
			WorkerThread.state = ((Integer) arg).intValue();
			// The running flag is set before start, so choosing another stat only changes state
			// and does not start a second WorkerThread.
			if (!WorkerThread.isRunning) {
				WorkerThread.isRunning = true;
				new WorkerThread().start();
			}
		} else if (id == ids[20]) {
			new MenuBuilder().buildCharacterMenu();
		} else if (id == ids[21]) {
			Highlight.reset();
			Notifier.instance.send("Đã huỷ khoá mục tiêu", 0);
		} else if (id == ids[22]) {
			new MenuBuilder().buildMainMenu();
		} else if (id >= ids[52] && id <= ids[56]) {
			if (id == ids[52]) {
				Dish.puddingOn = !Dish.puddingOn;
			} else if (id == ids[53]) {
				Dish.sausageOn = !Dish.sausageOn;
			} else if (id == ids[54]) {
				Dish.creamOn = !Dish.creamOn;
			} else if (id == ids[55]) {
				Dish.noodleOn = !Dish.noodleOn;
			} else {
				Dish.sushiOn = !Dish.sushiOn;
			}
			buildMenu();
		} else if (id == ids[57] || id == ids[58]) {
			if (id == ids[57]) {
				ItemConfig.sellEnabled = !ItemConfig.sellEnabled;
			} else {
				ItemConfig.dropEnabled = !ItemConfig.dropEnabled;
			}
			showItemMenu();
		} else if (id >= ids[65] && id <= ids[67]) {
			if (id == ids[65]) {
				BeanSettings.requestBeans = !BeanSettings.requestBeans;
			} else if (id == ids[66]) {
				BeanSettings.giveBeans = !BeanSettings.giveBeans;
			} else {
				BeanSettings.collectBeans = !BeanSettings.collectBeans;
			}
			build();
		}
	}
}
