/*
 * Builds a mutable record from a value, an encoded short, two strings, a size and an extra short,
 * stamps it with Board.currentTime, and fills the remaining fields from a shared static table of
 * defaults. Afterwards, update overwrites value, index and accumulator together.
 */
package unnamed;

import main.Board;

public final class VecInfo {

    /**
     * Holds four defaults that the static initializer fills before any constructor reads them.
     */
    private static int[] constants;

    public int value;

    public int index;

    public int base, size;

    public int accumulator;

    public int width, height;

    public short extraShort, encodedShort;

    public String label, title;

    public int offset, total;

    public long timestamp;

    static {
        initConstants();
    }

    public VecInfo(final int value, final short encoded, final String label, final String title, final int size, final short extraShort) {
        // Created only for the side effects of its constructor.
        new MyVector("vecInfo chientruong");
        this.base = VecInfo.constants[0];
        this.value = value;
        this.encodedShort = encoded;
        this.label = label;
        this.title = title;
        this.extraShort = extraShort;
        // Records the creation time only; update never refreshes it.
        this.timestamp = Board.currentTime;
        this.size = size;
        // A size of zero or below falls back to constants[0], so -3 becomes 1.
        if (this.size <= 0) {
            this.size = VecInfo.constants[0];
        }
        this.width = VecInfo.constants[1];
        this.height = VecInfo.constants[1];
        this.offset = VecInfo.constants[2];
        this.total = VecInfo.constants[3];
    }

    public final void update(final int value, final int index, final int accumulator) {
        this.value = value;
        this.index = index;
        this.accumulator = accumulator;
    }

    /**
     * Slots 0 to 3 hold 1, 0, 4 and 6, used as base/size, width/height, offset and total.
     */
    private static void initConstants() {
        (VecInfo.constants = new int[4])[0] = 1;
        VecInfo.constants[1] = 0;
        VecInfo.constants[2] = 4;
        VecInfo.constants[3] = 6;
    }
}
