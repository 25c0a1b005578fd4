/*
 * Mutable record whose nine public fields are set once by the constructor, which passes label and
 * text through StringMapper.map; the fields stay writable, so later direct assignments skip that
 * mapping.
 */
package unnamed;

public final class EncodedRecord {
    public byte valueB1;
    public short height;
    public boolean flag;
    public String label;
    public short width;
    public String text;
    public short kind;
    public int valueI;
    public byte valueB;

    /**
     * Parameter order differs from field declaration order, with kind first and flag last, so
     * callers must pass arguments in this order.
     */
    public EncodedRecord(final short kind,
            final byte valueB, final byte valueB1, final String label, final String text, final int valueI, final short width, final short height, final boolean flag) {
        this.kind = kind;
        this.valueB = valueB;
        this.valueB1 = valueB1;
        this.label = label;
        // both string fields are passed through the shared string mapping before use
        this.label = StringMapper.map(this.label);
        this.text = text;
        this.text = StringMapper.map(this.text);
        this.valueI = valueI;
        this.width = width;
        this.height = height;
        this.flag = flag;
    }
}
