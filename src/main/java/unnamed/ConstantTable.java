/*
 * Holds integer tables that are filled when the class is initialized, plus instance arrays sized
 * from them. The first static block fills the count table through initConstants, then builds three
 * local arrays from its entries. Those arrays are dropped when the block ends, so their only
 * lasting effect is that a bad index aborts class loading. The second static block fills
 * constants, which sizes each new instance's matrix field, while the constructor sizes values from
 * count. Static blocks run in textual order before any constructor, so both tables are ready
 * whenever an instance is made.
 */
package unnamed;

public final class ConstantTable {
    private static int[] count;

    public int[] values;

    public ConstantTable (){
        // count is filled by this point, since class initialization finishes before any
        // constructor body runs.
        values = new int[count[3]];
    }

    // Builds lookup arrays from the constant pool; they are not kept.
    static {
// Must come first: every following line reads count, which is null until initConstants assigns it.
initConstants();
    // Each index below must be less than count[0]. An out-of-range index throws during class
    // initialization, which surfaces as ExceptionInInitializerError and leaves the class unusable.
    byte[] bytes = new byte[count[0]];
    bytes[count[1]] = (byte) count[1];
    bytes[count[2]] = (byte) count[2];
    bytes[count[3]] = (byte) count[1];
    bytes[count[4]] = (byte) count[1];
    bytes[count[5]] = (byte) count[2];
    bytes[count[6]] = (byte) count[1];
    bytes[count[7]] = (byte) count[1];
    bytes[count[8]] = (byte) count[2];
    bytes[count[9]] = (byte) count[1];
    bytes[count[10]] = (byte) count[1];
    bytes[count[11]] = (byte) count[2];
    bytes[count[12]] = (byte) count[1];
    bytes[count[13]] = (byte) count[1];
    bytes[count[14]] = (byte) count[2];
    bytes[count[15]] = (byte) count[1];
    bytes[count[16]] = (byte) count[1];
    bytes[count[17]] = (byte) count[2];
    bytes[count[18]] = (byte) count[1];

    // Indexes written here must stay below count[14], and those in the next array below count[36],
    // or class loading fails the same way.
    int[] nameIndex = new int[count[14]];
    nameIndex[count[1]] = count[12];
    nameIndex[count[2]] = count[19];
    nameIndex[count[3]] = count[20];
    nameIndex[count[21]] = count[22];
    nameIndex[count[4]] = count[23];
    nameIndex[count[5]] = count[24];
    nameIndex[count[6]] = count[25];
    nameIndex[count[26]] = count[27];
    nameIndex[count[7]] = count[28];
    nameIndex[count[8]] = count[29];
    nameIndex[count[9]] = count[30];
    nameIndex[count[31]] = count[32];
    nameIndex[count[10]] = count[33];
    nameIndex[count[11]] = count[34];
    nameIndex[count[12]] = count[35];
    nameIndex[count[36]] = count[37];
    nameIndex[count[13]] = count[38];

    int[] indexes = new int[count[36]];
    indexes[count[3]] = count[6];
    indexes[count[21]] = count[5];
    indexes[count[4]] = count[5];
    indexes[count[5]] = count[5];
    indexes[count[6]] = count[2];
    indexes[count[26]] = count[2];
    indexes[count[7]] = count[3];
    indexes[count[8]] = count[3];
    indexes[count[9]] = count[21];
    indexes[count[31]] = count[4];
    indexes[count[10]] = count[4];
    indexes[count[11]] = count[4];
    indexes[count[12]] = count[1];
    }

    private static void initConstants(){
    // Thirty-nine slots, one for each index from 0 through 38; each slot is assigned exactly once
    // below.
    count = new int[39];
    count[0] = 0xA4 ^ 0x8B ^ (0x1f ^ 0x29);
    count[1] = " ".length();
    count[2] = "  ".length();
    count[3] = "   ".length();
    count[4] = 6 ^ 3;
    // Java binds + and - tighter than ^, so each line of this shape XORs two separately summed
    // groups.
    count[5] = 157 + 35 - 45 + 13 ^ 53 + 118 - 59 + 54;
    count[6] = 98 + 57 - 22 + 16 ^ 58 + 109 - 146 + 125;
    count[7] = 0x23 ^ 0x2A;
    count[8] = 0x65 ^ 0x6F;
    count[9] = 0xE4 ^ 0x96 ^ 0x2f ^ 0x56;
    count[10] = 0x54 ^ 0x59;
    count[11] = 0x43 ^ 0x74 ^ 0x05 ^ 0x3c;
    count[12] = 59 + 66 - -59 + 4 ^ 136 + 3 - -38 + 2;
    count[13] = 0x9E ^ 0xA2 ^ 0x8c ^ 0xa1;
    count[14] = 0x43 ^ 0x12 ^ 0x3f ^ 0x7c;
    count[15] = 0xEB ^ 0x83 ^ 0x7b;
    count[16] = 0x96 ^ 0x83;
    count[17] = 0x81 ^ 0x97;
    count[18] = 0x49 ^ 0x5e;
    count[19] = 0x9c ^ 0xb9;
    count[20] = 0x4e ^ 0x28 ^ 0x14 ^ 0x46;
    count[21] = 0x37 ^ 0x33;
    count[22] = 0x3A ^ 0x71;
    count[23] = 0x34 ^ 0x5D;
    count[24] = (0x1c ^ 0x64) + (0xD3 ^ 0xC4) - (3 ^ 0x71) + (0xF0 ^ 0x92);
    count[25] = (0x57 ^ 0) + (76 + 124 - 167 + 102) - (0x3e ^ 0x40)
            + (0x78 ^ 0x56);
    count[26] = 0x9A ^ 0x92;
    count[27] = (0x28 ^ 0x7d) + (0x3d ^ 0x52) - (44 + 111 - 131 + 118)
            + (0xFB ^ 0x94);
    count[28] = 98 + 68 - 134 + 163;
    count[29] = 29 + 13 - -104 + 71;
    count[30] = 142 + 136 - 117 + 71;
    count[31] = 22 + 154 - 117 + 117 ^ 183 + 43 - 218 + 180;
    count[32] = 41 + 192 - 42 + 64;
    // Unary minus applies to the first masked group before the outer & combines it with the
    // second.
    count[33] = -(~0x5002 & 0x7263) & (~0x802 & 0x2b7f);
    count[34] = ~0x4CCC & 0x4DFF;
    count[35] = ~0x54A0
            & 0x55E2;
    count[36] = 0xB ^ 0x12 ^ 0x4d ^ 0x44;
    count[37] = -(~0x40DA & 0x5CFF)
            & (~0x6282 & 0x7FFF);
    count[38] = ~0x7A8D & 0x7BFF;
    }


    static {
        initMatrixConstants();
    }

    /**
     * Declared without an initializer. One here would run after the static block above and
     * overwrite the array that initMatrixConstants just built.
     */
    private static int[] constants;

    public MyVector sequence;


    public Lookup lookup;

    public int offset;
    /**
     * Only the outer array is allocated, with constants[0] rows; each row stays null until
     * something assigns it.
     */
    public int[][] matrix = new int[ConstantTable.constants[0]][];
    public int itemCount;
    public int version;
    public int total;
    public boolean ready;
    public boolean enabled;

    private int index;
    private int mask;
    private int bitCount;
    private int firstOffset;
    private int secondOffset;
    private int thirdOffset;
    private int tableSize;
    private int flags;
    private int checksum;


    // Fills the shared integer constant table.
    private static void initMatrixConstants() {
        // Twenty-one slots, matching indexes 0 through 20, which are assigned below.
        constants = new int[15 + 4 + 2 + 0];
        constants[0] = "   ".length();
        constants[1] = " ".length();
        // -" ".length() is negative, so the XOR chain on the right yields a negative value before
        // the & combines it with the left group.
        constants[2] = (0xc1 ^ 0x90 ^ (0xca ^ 0xa9)) & (75 + 14 - -18 + 49 ^ 31 + 13 - -6 + 124 ^ -" ".length());
        constants[3] = 0xb8 ^ 0xb2;
        constants[4] = 0xa6 ^ 0xa3;
        constants[5] = "  ".length();
        constants[6] = -(0x11 ^ 0x5a ^ (0xde ^ 0xbd));
        constants[7] = (0x16 ^ 0x7c) + (37 + 131 - 48 + 78) - (0 + 36 - -157 + 34) + (0x66 ^ 0x1d);
        constants[8] = 0x3b ^ 0x3f;
        constants[9] = 0x9f ^ 0x90;
        constants[10] = 38 + 111 - 4 + 69 ^ 2 + 97 - 16 + 111;
        constants[11] = -" ".length();
        constants[12] = 0xda ^ 0xc2;
        constants[13] = 0xb7 ^ 0x9f;
        constants[14] = 0x31 ^ 0x3d;
        constants[15] = 0xdb ^ 0xb9 ^ (0xcc ^ 0x9c);
        constants[16] = (0x53 ^ 0x15) + (128 + 85 - 175 + 102) - (48 + 32 - 70 + 153) + (2 ^ 0x6e);
        constants[17] = 1 ^ 0x6a ^ (3 ^ 0x54);
        constants[18] = 0x2d ^ 0;
        constants[19] = 141 + 60 - 51 + 70;
        constants[20] = -(90 + 12 - 17 + 55 ^ 3 + 84 - -31 + 34);
    }
}
