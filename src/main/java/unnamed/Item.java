package unnamed;

/**
 * A piece's moves: the x and y offset of each, and the cell value each needs.
 */
public final class Item {
    public int[] xs;
    public int[] ys;
    public byte[] codes;
}
