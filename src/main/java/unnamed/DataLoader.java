/*
 * Reads three tables from a stream in a fixed order: entries, each with a kind, offset, extent and
 * two unsigned byte sizes; groups, each holding parallel key, low and code arrays; and a flat list
 * of shorts. While the first group is read, its bounds are gathered into span and width. Constant
 * lookups go through the static constants array, so loops start at 0 and mode 2 selects the
 * byte-sized offset format.
 */
package unnamed;
import java.io.DataInputStream;

public final class DataLoader {
    /**
     * Read only through OFFSET_BASE (index 1, holding 0) and VERSION2 (index 4, holding 2); the
     * other slots stay 0.
     */
    private static int[] constants;
    // the images' parts, the frames made of them, and the frame order
    public Entry[] entries;
    public Group[] groups;
    public short[] shorts;
    // the size of the first frame
    public int span;
    /**
     * Like span, but measured along lows plus each entry's mask.
     */
    public int width;

    static {
        initConstants();
    }

    // Index 1 is where the first frame's bounds start; index 4 is the version whose parts are
    // placed with unsigned bytes.
    private static void initConstants() {
        constants = new int[5];
        constants[1] = 0;
        constants[4] = 2;
    }

    private static final int VERSION2 = 4;

    /**
     * Fills the public fields in place; with mode 2 each offset and extent is one unsigned byte (0
     * to 255) instead of a signed short.
     */
    void readTables(DataInputStream inputStream, final byte mode) {
        int maxA, maxB;
        int minC, minD;

        // All four start at 0, so maxA and maxB hold the smallest key and low but never rise above
        // 0, and minC and minD hold the largest far edge but never fall below 0.
        maxA = constants[OFFSET_BASE];
        maxB = constants[OFFSET_BASE];
        minC = constants[OFFSET_BASE];
        minD = constants[OFFSET_BASE];

        try {
            // The count is a signed byte, so there are at most 127 entries; a negative count
            // throws and ends the read.
            byte totalEntries = inputStream.readByte();
            entries = new Entry[totalEntries];

            for(int i = constants[OFFSET_BASE]; i < totalEntries; ++i) {
                entries[i] = new Entry();
                entries[i].kind = inputStream.readByte();
                if(mode == constants[VERSION2]) {
                    entries[i].offset = (short) inputStream.readUnsignedByte();
                    entries[i].extent = (short) inputStream.readUnsignedByte();
                }
                else {
                    entries[i].offset = inputStream.readShort();
                    entries[i].extent = inputStream.readShort();
                }
                entries[i].flags = (short) inputStream.readUnsignedByte();
                entries[i].mask = (short) inputStream.readUnsignedByte();
            }

            groups = new Group[inputStream.readShort()];
            for(int i = constants[OFFSET_BASE]; i < groups.length; ++i) {
                groups[i] = new Group();
                byte totalGroupElements = inputStream.readByte();
                groups[i].keys = new short[totalGroupElements];
                groups[i].lows = new short[totalGroupElements];
                groups[i].codes = new byte[totalGroupElements];
                for(int j = constants[OFFSET_BASE]; j < totalGroupElements; ++j) {
                    groups[i].keys[j] = inputStream.readShort();
                    groups[i].lows[j] = inputStream.readShort();
                    groups[i].codes[j] = inputStream.readByte();
                    // The overall extents are measured on the first group only
                    if(i == 0) {
                        if(maxA > groups[i].keys[j]) {
                            maxA = groups[i].keys[j];
                        }
                        if(maxB > groups[i].lows[j]) {
                            maxB = groups[i].lows[j];
                        }
                        // codes[j] indexes entries, so it must lie in 0 to entries.length-1, or
                        // the read stops here.
                        if(minC < groups[i].keys[j] + entries[groups[i].codes[j]].flags) {
                            minC = groups[i].keys[j] + entries[groups[i].codes[j]].flags;
                        }
                        if(minD < groups[i].lows[j] + entries[groups[i].codes[j]].mask) {
                            minD = groups[i].lows[j] + entries[groups[i].codes[j]].mask;
                        }
                        // For example, keys 5 and 10 with flags 4 and 6 leave maxA at 0 and push
                        // minC to 16, giving span 16; a single key of -3 with flags 4 gives maxA
                        // -3, minC 1 and span 4.
                        span = minC - maxA;
                        width = minD - maxB;
                    }
                }
            }

            shorts = new short[inputStream.readShort()];
            for(int i = constants[OFFSET_BASE]; i < shorts.length; ++i) {
                shorts[i] = inputStream.readShort();
            }
        }

        catch (Exception e) { }
    }

    private static final int OFFSET_BASE = 1;
}
