package unnamed;

/**
 * The map the player is on: its name and zone, and its tiles (0 empty, anything else solid).
 */
public final class TileMap {
    public static String mapName = "";
    public static int zoneId;
    // how many zones the map has
    public static int zoneCount = 1;
    public final int width;
    public final int height;
    public final int tileSize;
    public final int[] tiles;

    // A map of width by height tiles whose bottom rows are ground.
    public TileMap(int width, int height, int groundRows, int tileSize) {
        this.width = width;
        this.height = height;
        this.tileSize = tileSize;
        this.tiles = new int[width * height];
        for (int j = height - groundRows; j < height; j++) {
            for (int i = 0; i < width; i++) {
                tiles[j * width + i] = j == height - groundRows ? 1 : 2;
            }
        }
    }

    // Whether the point lies in a solid tile; mode 2 counts the map's edges as solid too.
    public boolean collides(int px, int py, int mode) {
        int i = px / tileSize;
        int j = py / tileSize;
        if (i < 0 || j < 0 || i >= width || j >= height) {
            return mode == 2;
        }
        return tiles[j * width + i] != 0;
    }

    // The y of the ground surface below the point.
    public int groundY(int px) {
        for (int j = 0; j < height; j++) {
            if (collides(px, j * tileSize, 0)) {
                return j * tileSize;
            }
        }
        return height * tileSize;
    }
}
