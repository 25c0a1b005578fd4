package unnamed;

/**
 * A section of a table: its ids and weights, and the range each falls in.
 */
public final class Section {
    public short[] ids;
    public short[] weights;
    public byte[] ranges;
}
