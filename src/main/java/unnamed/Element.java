package unnamed;

/**
 * An effect the server keeps on the player ("vEff"): its key, its type, and the values it shows.
 */
public final class Element {
    public final int key;
    public final int type;
    public int[] values = new int[0];

    public Element(int key, int type) {
        this.key = key;
        this.type = type;
    }

    // Takes slotSize values of v, starting at offset.
    public void setValue(Value v, int offset, int slotSize) {
        values = new int[slotSize];
        System.arraycopy(v.data, offset, values, 0, slotSize);
    }

    public void setValue(Value v) {
        setValue(v, 0, v.data.length);
    }

    public void reset() {
        values = new int[0];
    }

    public String toString() {
        StringBuffer text = new StringBuffer("#").append(key);
        for (int i = 0; i < values.length; i++) {
            text.append(i == 0 ? ": " : ", ").append(values[i]);
        }
        return text.toString();
    }
}
