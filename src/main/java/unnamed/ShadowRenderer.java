/*
 * Draws a square over each nonzero tile in the visible range of a tile map, using colour, size and
 * offset values from a constant table. The table is filled and the LowGraphic setting is read when
 * the class is first loaded. The static world and level fields must be assigned before drawShadows
 * runs.
 */
package unnamed;

public final class ShadowRenderer {
	/**
	 * Holds six entries, filled once by initConstants.
	 */
	private static int[] constants;
	public static boolean lowGraphic;
	// the map whose tiles are outlined, and the screen that holds the tile range in view
	public static TileMap world;
	public static Stage level;
	
	static {
		// Must run before any drawShadows call, since the array is null until then.
		initConstants();
		lowGraphic = Settings.getBoolean("LowGraphic");
	}
	
	public static void drawShadows(final ScaledGraphics screen) {
		final int shadowColor = constants[0];
		
		screen.graphics.setColor(shadowColor, shadowColor, constants[1]);
		
		// Ends are exclusive: columns startX to endX-1, rows startY to endY-1.
		for (int valueI = level.startX; valueI < level.endX; valueI++) {
			for (int valueJ = level.startY; valueJ < level.endY; valueJ++) {
				// Tiles are row-major, so column 3, row 2 in a width-10 map is index 23. Because
				// && binds tighter than ||, a tile passes when all three probes are free or when
				// the probe at its own position collides.
				if (world.tiles[valueJ * world.width + valueI] != 0)
					if (!world.collides(valueI * constants[2], (constants[3] + valueJ) * constants[2], constants[4])
							&& !world.collides(valueI * constants[2], (constants[4] + valueJ) * constants[2], constants[4])
							&& !world.collides(valueI * constants[2], valueJ * constants[2], constants[4])
							|| world.collides(valueI * constants[2], valueJ * constants[2], constants[4])) {
						// Column 0 gets a filled square and other columns an outline, both shifted
						// down by entry 5.
						if (valueI > 0)
							screen.graphics.drawRect(valueI * world.tileSize, valueJ * world.tileSize + constants[5], constants[2], constants[2]);
						else
							screen.graphics.fillRect(valueI * world.tileSize, valueJ * world.tileSize + constants[5], constants[2], constants[2]);
					}
			}
		}
	}
	
	private static void initConstants() {
		constants = new int[6];
		constants[0] = (0x90 ^ 0xb7 ^ (0x2b ^ 0x3d)) & (0xba ^ 0x82 ^ (0xa8 ^ 0xa1) ^ -" ".length());
		constants[1] = 0x1c ^ 0x7a;
		constants[2] = 0xee ^ 0xb0 ^ (0x70 ^ 0x36);
		constants[3] = " ".length();
		constants[4] = "  ".length();
		constants[5] = 0x74 ^ 0x53 ^ (0xec ^ 0xc3);
	}
}
