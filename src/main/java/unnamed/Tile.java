package unnamed;

/**
 * A board tile that a piece can move through: its state, and the moves found from it.
 */
public final class Tile {
    public int state;

    // Adds a move to the result: where it lands, its direction and offset, and the four sides.
    public void record(MyVector result, int north, int east, int south, int west, int direction, int x, int y, int offset) {
        result.addElement(new int[] {x, y, direction, offset, north, east, south, west});
    }
}
