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
	public static Tile target;
	static {
		initPalette();
		target = null;
	}
	
	public static void update() {	
		Tile _t;
		Tile found;
		
		if (target != null){
			// Acts only when the owner holds something other than the target, and only on ticks
			// where Board.counter is a multiple of palette[2] (15), e.g. ticks 0, 15, 30.
			if (Tile.getOwner().held != target && Board.counter % palette[2] == 0) {
				// clear() nulls held, so it must run before held is set to the target.
				clear();
				Tile.getOwner().held = target;
				_t = target;
				
				// look the target up in the current map
				int i = palette[1];
				while (true) {
					if (i >= Registry.tiles.size()) {
						found = null;
						break;
					}
					Tile candidate;
					// Null entries are skipped; a match is by equals, not identity.
					if ((candidate = (Tile) Registry.tiles.elementAt(i)) != null && candidate.equals(_t)) {
						found = candidate;
						break;
					}
					i++;
				}
				
				if (found == null) {
					Registry.messages.add(new StringBuilder("Đã huỷ giữ mục tiêu do không thấy ")
						.append(target.name)
								.append(" trong map").toString(), palette[1]);
					
					target = null;
				}
			}
		}
	}
	
	public static void clear() {
		Tile.getOwner().heldItem = null;
		Tile.getOwner().held = null;
		Tile.getOwner().heldNpc = null;
		Tile.getOwner().heldPlayer = null;
	}
	
	public static void draw(DrawContext c, Tile _t) {
		c.graphics.setColor(palette[0], palette[0], palette[1]);
		c.graphics.drawLine(
							Tile.getOwner().x - Registry.offsetX,
							Tile.getOwner().y - Registry.offsetY,
							_t.x - Registry.offsetX,
							_t.y - Registry.offsetY);
	}
	
	public static void reset() {
		Tile _t = null;
		
		if (target != null) {
			target = null;
		}
		
		for (int i = palette[1]; i < Registry.tiles.size(); i++) {
			if (Rules.isVisible((_t = (Tile)Registry.tiles.elementAt(i)))) {
				if (Rules.isAdjacent(_t)) {
					// Each match clears and overwrites held, so the last qualifying tile wins.
					if (Rules.isFree(_t.name)) {
						clear();
						Tile.getOwner().held = _t;
					}
				}
			}
		}
	}
}
