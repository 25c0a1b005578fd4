/*
 * Shows every item in ShopItem.all as a scrolling list in a centred box, previews the chosen item
 * on the player's own character, and asks the server to buy it when the left soft key fires.
 * update() must run first each time the panel opens: it sizes and centres the box, resets the
 * slide and builds the shared scrollBar, which tick() reads without a null check. tick() then
 * moves the choice and eases slideX toward slideTargetX, render() draws at that offset, and both
 * soft keys call back into handle().
 */
package unnamed;

import main.Board;

public final class ShopPanel implements MenuListener {
	public boolean finished;
	int selected;
	public int slideX;
	MenuItem leftButton;
	private static int[] constants;
	MenuItem rightButton;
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
	/**
	 * Static, so one scroll position serves every panel; render() allows it to be null, tick()
	 * does not.
	 */
	public static ScrollBar scrollBar;
	public String title;
	public int result;
	public int slideTargetX;
	
	static {
		init();
	}
	
	public final void render(ScaledGraphics gfx) {
		gfx.translate(-this.slideX, constants[1]);
		UiBox.draw(gfx, this.x, this.y - constants[10], this.width, this.height + constants[10], constants[11], constants[0] != 0);
		GameFont.large.drawString(gfx, Texts.SHOP_TITLE, this.x + this.width / constants[3], this.y - constants[12], constants[3]);
		
		//preview of the selected item
		ShopItem item;
		// The bounds check skips the preview when the list is empty or the choice is -1, which a
		// tap on an empty list produces.
		if (this.selected >= 0
				&& this.selected <= ShopItem.all.size() - constants[0]
				&& (item = (ShopItem) ShopItem.all.elementAt(this.selected)).icons != null) {
			Char.myChar().drawPreview(gfx, item.icons, Board.width / constants[3], this.y + constants[13], constants[0], constants[1] != 0);
		}
		Char.myChar().drawSummary(gfx, Board.width / constants[3], this.y + constants[13], constants[0], Char.myChar().equipment, constants[1] != 0);
		
		//the item list is clipped to the panel below the header
		gfx.setClip(this.x, this.y + this.header, this.width, this.height - this.header - constants[5]);
		if (scrollBar != null) {
			gfx.translate(constants[1], -scrollBar.offset);
		}
		for (int i = constants[1]; i < this.itemCount; i++) {
			int left = this.x + constants[5];
			int top;
			//only rows that are at least partly visible are drawn
			if ((top = this.y + i * this.rowHeight + this.header) + this.rowHeight - (scrollBar != null ? scrollBar.offset : constants[1]) >= this.y + this.header
					&& top - (scrollBar != null ? scrollBar.offset : constants[1]) <= this.y + this.header + this.height) {
				ShopItem entry = (ShopItem) ShopItem.all.elementAt(i);
				GameFont font = GameFont.normal;
				if (i == this.selected) {
					font = GameFont.highlight;
				}
				if (entry.name != null) {
					font.drawString(gfx, entry.name, left + constants[14], top, constants[1]);
				}
				// The gold price takes precedence; the gem price shows only when there is no gold
				// price, and neither shows when both are zero or less.
				if (entry.price > 0) {
					font.drawString(gfx, new StringBuffer(String.valueOf(entry.price)).append(" ").append(Texts.CURRENCY).toString(), left + this.width - constants[14], top, constants[0]);
				} else if (entry.altPrice > 0) {
					font.drawString(gfx, new StringBuffer(String.valueOf(entry.altPrice)).append(" ").append(Texts.ALT_CURRENCY).toString(), left + this.width - constants[14], top, constants[0]);
				}
				if (entry.icons != null) {
					SpriteDrawer.drawSprite(gfx, entry.icons[constants[1]], left, top, constants[1], constants[1]);
				}
			}
		}
		gfx.translate(constants[1], -gfx.scaledTranslateY());
		gfx.setClip(constants[1], constants[1], Board.width, Board.height);
		SoftKeyBar.paint(gfx, this.leftButton, null, this.rightButton);
	}
	
	public ShopPanel() {
		new MyVector("vItems");
		this.leftButton = new MenuItem(Texts.SELECT, this, constants[0], null);
		this.rightButton = new MenuItem(Texts.CLOSE, this, constants[3], null);
	}
	
	/**
	 * On a 240 by 320 screen the 170-pixel box gets x = 120 - 85 = 35 and y = 160 - 85 = 75;
	 * screens under 240 pixels tall lift it 10 more.
	 */
	public final void update() {
		Char.myChar();
		this.active = constants[0] != 0;
		this.finished = constants[1] != 0;
		
		//center the panel on the screen
		this.width = constants[2];
		this.height = constants[2];
		this.x = Board.width / constants[3] - this.width / constants[3];
		this.y = Board.height / constants[3] - this.height / constants[3];
		if (Board.height < constants[4]) {
			this.y -= constants[5];
		}
		this.slideX = this.x;
		this.slideTargetX = constants[1];
		this.itemCount = ShopItem.all.size();
		
		//place the buttons below the panel
		if (Resources.touchControls != 0) {
			this.leftButton.x = this.x;
			this.leftButton.y = this.y + this.height + constants[6];
			this.rightButton.x = this.x + this.width - constants[7];
			this.rightButton.y = this.y + this.height + constants[6];
		}
		(scrollBar = new ScrollBar()).setup(this.itemCount, this.rowHeight, this.x, this.y + this.header, this.width, this.height - this.header);
	}
	
	// Each frame while open: up and down choose, a tap picks a row, the left soft key buys, the
	// right one closes; the list follows the choice or a drag, and the panel slides in or out.
	public final void tick() {
		if (Board.keyPressed[2] && this.selected > 0) {
			this.selected--;
		}
		if (Board.keyPressed[8] && this.selected < this.itemCount - 1) {
			this.selected++;
		}
		if (Board.clicked && Board.touchInRect(this.x, this.y + this.header, this.width, this.height - this.header)) {
			// The row is the touch's depth into the list plus the scroll, over the row height:
			// with y 75, offset 0 and touchY 140, (140 - 125) / 24 gives row 0.
			this.selected = Math.min(this.itemCount - 1, (Board.touchY - this.y - this.header + scrollBar.offset) / this.rowHeight);
		}
		scrollBar.update();
		if (Board.keyPressed[2] || Board.keyPressed[8]) {
			scrollBar.show(this.selected);
		}
		// The left key is checked first, so when both fire on one frame only the purchase runs;
		// its action runs after Board.updateKeys().
		MenuItem pressed = Board.keyPressed[12] || KeyInput.isTriggered(this.leftButton) ? this.leftButton
				: Board.keyPressed[13] || KeyInput.isTriggered(this.rightButton) ? this.rightButton : null;
		Board.updateKeys();
		if (pressed != null) {
			pressed.execute();
		}
		// Halves the gap each tick and snaps once it is under 2, since integer halving stalls at
		// 1: from 35 toward 0 it goes 18, 9, 5, 3, 2, then 0, and active turns true.
		this.slideX += (this.slideTargetX - this.slideX) / 2;
		if (MathUtil.abs(this.slideTargetX - this.slideX) < 2) {
			this.slideX = this.slideTargetX;
			this.active = this.slideTargetX == 0;
		}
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
	
	/**
	 * Id 2 is the close button and id 1 the select button, as set in the constructor; either
	 * slides the panel out.
	 */
	public final void handle(int id, Object source) {
		if (id == constants[3]) {
			this.slideOut();
		}
		if (id == constants[0] && this.selected >= 0 && this.selected <= ShopItem.all.size() - constants[0]) {
			this.slideOut();
			// Without a partner the request uses kind 2 and sends the panel title; with one it
			// uses kind 4 and an empty string.
			if (Char.myChar().partner == null) {
				Service.getInstance().buy((byte) constants[3], (byte) ((ShopItem) ShopItem.all.elementAt(this.selected)).id, this.title);
				return;
			}
			Service.getInstance().buy((byte) constants[15], (byte) ((ShopItem) ShopItem.all.elementAt(this.selected)).id, "");
		}
	}
}
