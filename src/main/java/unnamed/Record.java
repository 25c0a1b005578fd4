package unnamed;

/**
 * A part of a sprite image: its tag, kind, size, and the width and height it spans.
 */
public final class Record {
    public byte tag;
    public short kind;
    public short size;
    public short flags;
    public short weight;
}
