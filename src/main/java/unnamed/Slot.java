package unnamed;

/**
 * A frame: the places its parts are drawn at, and which part each one is.
 */
public final class Slot {
    public short[] keys;
    public short[] values;
    public byte[] kinds;
}
