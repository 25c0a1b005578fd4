package unnamed;

import main.Board;

public final class GameView implements Renderable {
	public boolean finished;
	int selected;
	public int slideX;
	Button leftButton;
	private static int[] constants;
	Button rightButton;
	public int mode;
	private int height;
	private int y;
	private int rowHeight = constants[8];
	public int itemCount = constants[1];
	int tick;
	int x;
	public boolean active;
	int width;
	//space between the top of the panel and the first row
	private int header = constants[9];
	public static ScrollBar scrollBar;
	public String title;
	public int result;
	public int slideTargetX;
	
	static {
		// The instance field initializers read this array, so it must be filled here before any
		// GameView is built. Row height becomes 24, header 50 and item count 0.
		init();
	}
	
	public final void render(Graphics gfx) {
		gfx.translate(-this.slideX, constants[1]);
		Panel.draw(gfx, this.x, this.y - constants[10], this.width, this.height + constants[10], constants[11], constants[0] != 0);
		TextFont.TITLE.drawString(gfx, Strings.SHOP_TITLE, this.x + this.width / constants[3], this.y - constants[12], constants[3]);
		
		//preview of the selected item
		ShopItem item;
		// Bounds check on the selection before elementAt; the assignment to item happens only when
		// the index is in range.
		if (this.selected >= 0
				&& this.selected <= ShopItem.all.size() - constants[0]
				&& (item = (ShopItem) ShopItem.all.elementAt(this.selected)).icons != null) {
			Player.getInstance().drawPreview(gfx, item.icons, Board.width / constants[3], this.y + constants[13], constants[0], constants[1] != 0);
		}
		Player.getInstance().drawSummary(gfx, Board.width / constants[3], this.y + constants[13], constants[0], Player.getInstance().equipment, constants[1] != 0);
		
		//the item list is clipped to the panel below the header
		gfx.setClip(this.x, this.y + this.header, this.width, this.height - this.header - constants[5]);
		if (scrollBar != null) {
			gfx.translate(constants[1], -scrollBar.offset);
		}
		// Until update() sets itemCount from the list size, it is 0 and no rows are drawn.
		for (int i = constants[1]; i < this.itemCount; i++) {
			int left = this.x + constants[5];
			int top;
			//only rows that are at least partly visible are drawn
			if ((top = this.y + i * this.rowHeight + this.header) + this.rowHeight - (scrollBar != null ? scrollBar.offset : constants[1]) >= this.y + this.header
					&& top - (scrollBar != null ? scrollBar.offset : constants[1]) <= this.y + this.header + this.height) {
				ShopItem entry = (ShopItem) ShopItem.all.elementAt(i);
				TextFont font = TextFont.NORMAL;
				if (i == this.selected) {
					font = TextFont.SELECTED;
				}
				if (entry.name != null) {
					font.drawString(gfx, entry.name, left + constants[14], top, constants[1]);
				}
				if (entry.price > 0) {
					font.drawString(gfx, new StringBuffer(String.valueOf(entry.price)).append(" ").append(Strings.CURRENCY).toString(), left + this.width - constants[14], top, constants[0]);
				} else if (entry.altPrice > 0) {
					font.drawString(gfx, new StringBuffer(String.valueOf(entry.altPrice)).append(" ").append(Strings.ALT_CURRENCY).toString(), left + this.width - constants[14], top, constants[0]);
				}
				if (entry.icons != null) {
					ImageDrawer.draw(gfx, entry.icons[constants[1]], left, top, constants[1], constants[1]);
				}
			}
		}
		// Cancels the vertical scroll offset so the soft keys are drawn unscrolled.
		gfx.translate(constants[1], -gfx.getTranslateY());
		gfx.setClip(constants[1], constants[1], Board.width, Board.height);
		SoftKeys.draw(gfx, this.leftButton, null, this.rightButton);
	}
	
	public GameView() {
		new Item("vItems");
		this.leftButton = new Button(Strings.SELECT, this, constants[0], null);
		this.rightButton = new Button(Strings.CLOSE, this, constants[3], null);
	}
	
	public final void update() {
		Player.getInstance();
		this.active = constants[0] != 0;
		this.finished = constants[1] != 0;
		
		//center the panel on the screen
		this.width = constants[2];
		this.height = constants[2];
		// Centres the 170x170 panel; a 240x320 screen gives x = 120 - 85 = 35 and y = 160 - 85 =
		// 75.
		this.x = Board.width / constants[3] - this.width / constants[3];
		this.y = Board.height / constants[3] - this.height / constants[3];
		// On screens under 240 high the panel is raised a further 10.
		if (Board.height < constants[4]) {
			this.y -= constants[5];
		}
		this.slideX = this.x;
		// The slide starts offset by x, with 0 as its target; slideOut later moves the target to x
		// + 170.
		this.slideTargetX = constants[1];
		this.itemCount = ShopItem.all.size();
		
		//place the buttons below the panel
		if (Board.touchScreen) {
			this.leftButton.x = this.x;
			this.leftButton.y = this.y + this.height + constants[6];
			this.rightButton.x = this.x + this.width - constants[7];
			this.rightButton.y = this.y + this.height + constants[6];
		}
		(scrollBar = new ScrollBar()).setup(this.itemCount, this.rowHeight, this.x, this.y + this.header, this.width, this.height - this.header);
	}
	
	private void slideOut() {
		this.slideTargetX = this.x + this.width;
	}
	
	private static void init() {
		constants = new int[16];
		constants[0] = 1;
		constants[1] = 0;
		constants[2] = 170;
		constants[3] = 2;
		constants[4] = 240;
		constants[5] = 10;
		constants[6] = 5;
		constants[7] = 68;
		constants[8] = 24;
		constants[9] = 50;
		constants[10] = 17;
		constants[11] = -1;
		constants[12] = 7;
		constants[13] = 45;
		constants[14] = 20;
		constants[15] = 4;
	}
	
	public final void onAction(int id, Object source) {
		if (id == constants[3]) {
			this.slideOut();
		}
		if (id == constants[0] && this.selected >= 0) {
			this.slideOut();
			if (Player.getInstance().partner == null) {
				// The item id is cast to a byte, so only its low 8 bits are sent.
				Client.getInstance().send((byte) constants[3], (byte) ((ShopItem) ShopItem.all.elementAt(this.selected)).id, this.title);
				return;
			}
			Client.getInstance().send((byte) constants[15], (byte) ((ShopItem) ShopItem.all.elementAt(this.selected)).id, "");
		}
	}
}
