package unnamed;

public final class ConstantTable {

    static {
        // Runs when the class initializes, before any instance exists, so the table is already
        // filled when the matrix initializer reads constants[0].
        initConstants();
    }

    /**
     * Has no initializer. One here would run after the static block above and overwrite the filled
     * table.
     */
    private static int[] constants;

    public Sequence sequence;


    public Lookup lookup;

    public int offset;
    /**
     * Only the outer length comes from the table. Each row stays null until assigned.
     */
    public int[][] matrix = new int[ConstantTable.constants[0]][];
    public int count;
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
    private static void initConstants() {
        // 15 + 4 + 2 + 0 gives 21 slots, covering indices 0 through 20 set below.
        constants = new int[15 + 4 + 2 + 0];
        constants[0] = "   ".length();
        constants[1] = " ".length();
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
