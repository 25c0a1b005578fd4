/*
 * Parses a binary table from a DataInputStream into public arrays of entries, sections and an
 * order list, in that fixed order. Each entry is five byte fields, each section is a count of
 * (short, short, byte) placements, and the order list is a short count of shorts. While reading
 * section 0, the placements are folded into a bounding box whose size becomes spanX and spanY.
 * constants[1] holds zero and is the start of every loop and bound.
 */
package unnamed;
import java.io.DataInputStream;

public final class TableReader {
    private static int[] constants;
    // the parts, the sections made of them, the order, and the first section's size
    public Entry[] entries;
    public Section[] sections;
    public short[] order;
    public int spanX;
    public int spanY;
    public int position;

    static {
        initConstants();
    }

    // Index 1 is where the first section's bounds start.
    private static void initConstants() {
        constants = new int[2];
        constants[1] = 0;
    }

    // Reads the entries, the sections and the order table; the bounds of the first section give the span.
    private void readTable(DataInputStream stream) {
        int minX = constants[1];
        int minY = constants[1];
        int maxX = constants[1];
        int maxY = constants[1];

        try {
            byte entryCount = stream.readByte();
            entries = new Entry[entryCount];

            for (int i = constants[1]; i < entryCount; i++) {
                entries[i] = new Entry();
                entries[i].tag = stream.readByte();
                // readUnsignedByte keeps the 0–255 value unsigned inside the short.
                entries[i].flags = (short) stream.readUnsignedByte();
                entries[i].index = (short) stream.readUnsignedByte();
                entries[i].mode = (short) stream.readUnsignedByte();
                entries[i].level = (short) stream.readUnsignedByte();
            }

            sections = new Section[stream.readShort()];

            for (int i = constants[1]; i < sections.length; i++) {
                sections[i] = new Section();

                byte count = stream.readByte();
                sections[i].ids = new short[count];
                sections[i].weights = new short[count];
                sections[i].ranges = new byte[count];

                for (int p = constants[1]; p < sections[i].ids.length; p++) {
                    sections[i].ids[p] = stream.readShort();
                    sections[i].weights[p] = stream.readShort();
                    sections[i].ranges[p] = stream.readByte();

                    // Only section 0 affects the span. The bounds start at zero, so the box always
                    // includes the origin.
                    if (i == 0) {
                        if (minX > sections[i].ids[p]) {
                            minX = sections[i].ids[p];
                        }

                        if (minY > sections[i].weights[p]) {
                            minY = sections[i].weights[p];
                        }

                        // The placement's range byte is an index into entries, so entries must
                        // already be read and the index in range. The far edge is the position
                        // plus that entry's mode (X) or level (Y).
                        if (maxX < sections[i].ids[p] + entries[sections[i].ranges[p]].mode) {
                            maxX = sections[i].ids[p] + entries[sections[i].ranges[p]].mode;
                        }

                        if (maxY < sections[i].weights[p] + entries[sections[i].ranges[p]].level) {
                            maxY = sections[i].weights[p] + entries[sections[i].ranges[p]].level;
                        }

                        // Recomputed after each placement. Example: id 5, weight 3, entry mode 10
                        // and level 4 give spanX 15 and spanY 7.
                        spanX = maxX - minX;
                        spanY = maxY - minY;
                    }
                }
            }

            order = new short[stream.readShort()];

            for (int i = constants[1]; i < order.length; i++) {
                order[i] = stream.readShort();
            }
        } catch (Exception e) {
            // Any read failure, including end of stream, stops parsing here. Arrays already
            // assigned are kept, possibly partly filled.
            return;
        }
    }

    public TableReader() {
        // Only sets position to zero. No data is read here.
        position = constants[1];
    }
}
