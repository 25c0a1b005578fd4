package unnamed;

/**
 * A cell of a board: its value, the values of its four sides, its kind and the piece on it.
 */
public final class Cell {
    public int value;
    public int north;
    public int east;
    public int south;
    public int west;
    public int kind;
    public Object piece;
}
