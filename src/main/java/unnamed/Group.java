package unnamed;

/**
 * A frame of a sprite: where each of its parts is drawn, and which part image it is.
 */
public final class Group {
    public short[] keys;
    public short[] lows;
    public byte[] codes;
}
