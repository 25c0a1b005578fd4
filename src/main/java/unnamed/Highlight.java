package unnamed;

import main.Board;

/**
 * Keeps the currently held target and drops it when it is no longer in the map.
 */
public final class Highlight {
	private static int [] palette;
	private static void initPalette() {
		palette = new int [3];
		palette[0] = 255;
		palette[1] = 0;
		palette[2] = 15;
	}
	
	public static boolean enabled;
	public static Char target;
	static {
		initPalette();
		target = null;
	}
	
	public static void update() {	
		Char _t;
		Char found;
		
		if (target != null){
			// Acts only when the owner holds something other than the target, and only on ticks
			// where Board.ticks is a multiple of palette[2] (15), e.g. ticks 0, 15, 30.
			if (Char.myChar().focus != target && Board.ticks % palette[2] == 0) {
				// clear() nulls held, so it must run before held is set to the target.
				clear();
				Char.myChar().focus = target;
				_t = target;
				
				// look the target up in the current map
				int i = palette[1];
				while (true) {
					if (i >= Stage.characters.size()) {
						found = null;
						break;
					}
					Char candidate;
					// Null entries are skipped; a match is by equals, not identity.
					if ((candidate = (Char) Stage.characters.elementAt(i)) != null && candidate.equals(_t)) {
						found = candidate;
						break;
					}
					i++;
				}
				
				if (found == null) {
					Notifier.instance.send(new StringBuilder("Đã huỷ giữ mục tiêu do không thấy ")
						.append(target.name)
								.append(" trong map").toString(), palette[1]);
					
					target = null;
				}
			}
		}
	}
	
	public static void clear() {
		Char.myChar().focusItem = null;
		Char.myChar().focus = null;
		Char.myChar().focusNpc = null;
		Char.myChar().focusPlayer = null;
	}
	
	public static void draw(ScaledGraphics c, Char _t) {
		c.graphics.setColor(palette[0], palette[0], palette[1]);
		c.graphics.drawLine(
							Char.myChar().x - Stage.offsetX,
							Char.myChar().y - Stage.offsetY,
							_t.x - Stage.offsetX,
							_t.y - Stage.offsetY);
	}
	
	public static void reset() {
		Char _t = null;
		
		if (target != null) {
			target = null;
		}
		
		for (int i = palette[1]; i < Stage.characters.size(); i++) {
			if (Rules.isVisible((_t = (Char)Stage.characters.elementAt(i)))) {
				if (Rules.isAdjacent(_t)) {
					// Each match clears and overwrites held, so the last qualifying tile wins.
					if (Rules.isFree(_t.name)) {
						clear();
						Char.myChar().focus = _t;
					}
				}
			}
		}
	}
}
