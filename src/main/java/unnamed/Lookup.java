/*
 * Builds a table of integer constants once, when the class loads, by evaluating constant
 * expressions. Some of them become public static ints. Others are used as index–value pairs to
 * fill the final mapping array. The static block calls initTable first because every later read
 * depends on it. The length of mapping comes from beta, and any slot of mapping that no pair names
 * stays zero.
 */
package unnamed;

public final class Lookup
{
    public static      int        fourth;
    public static      int        fifth;
    public static      int first;
    public static      int sixth;
    public static      int seventh;
    /**
     * Private scratch array with 38 entries, written only by initTable and read only in the static
     * block.
     */
    private static int[] table;
    /**
     * Assigned exactly once, from the local array built in the static block, so it cannot be
     * pointed at another array later.
     */
    public static final   int[]      mapping;
    public static          int        beta;
    
    static {
        // Must run first, since every later line reads table, which stays null until this call
        // fills it.
        initTable();
        beta    = table[0];
        first  = Lookup.table[1];
        sixth    = Lookup.table[2];
        seventh = Lookup.table[3];
        Lookup.fourth    = Lookup.table[4];
        Lookup.fifth  = Lookup.table[5];
        // beta must be larger than every index used below, or class initialization throws
        // ArrayIndexOutOfBoundsException.
        final int[] values = new int[Lookup.beta];
        values[Lookup.table[6]]  = Lookup.table[7];
        values[Lookup.table[8]]  = Lookup.table[9];
        values[Lookup.table[10]] = Lookup.table[11];
        // table[5] serves twice: it is the value of fifth and also an index here.
        values[Lookup.table[5]]  = Lookup.table[12];
        values[Lookup.table[13]] = Lookup.table[14];
        values[Lookup.table[15]] = Lookup.table[16];
        values[Lookup.table[17]] = Lookup.table[18];
        values[Lookup.table[19]] = Lookup.table[20];
        values[Lookup.table[21]] = Lookup.table[22];
        values[Lookup.table[23]] = Lookup.table[24];
        values[Lookup.table[25]] = Lookup.table[26];
        values[Lookup.table[27]] = Lookup.table[28];
        values[Lookup.table[29]] = Lookup.table[30];
        values[Lookup.table[31]] = Lookup.table[32];
        // Reuses table[14], so this slot gets the same value as the slot filled from table[13].
        values[Lookup.table[33]] = Lookup.table[14];
        values[Lookup.table[34]] = Lookup.table[35];
        values[Lookup.table[36]] = Lookup.table[37];
        mapping    = values;
    }
    
    /**
     * Every entry is a constant expression, and the array must reach index 37, the highest index
     * the static block reads.
     */
    private static void initTable() {
        table = new int[38];
        table[0] = "   ".length() ^ (0x33 ^ 0x21);
        table[1] = 0x14 ^ 0xc;
        table[2] = 0xe3 ^ 0x85 ^ (0xc8 ^ 0x8f);
        table[3] = 46 + 121 - 49 + 15 ^ 117 + 21 - 129 + 152;
        table[4] = 138 + 51 - 119 + 72 ^ 103 + 114 - 211 + 160;
        table[5] = "   ".length();
        table[6] = (0x91 ^ 0x81) & ~(0xbe ^ 0xae);
        table[7] = -(~0x62d2 & 0x63d3) & (~0xa01 & 0x18bbf9);
        table[8] = " ".length();
        table[9] = -(~0x62a1 & 0x6beb) & (~0x2400 & 0x1dbfff);
        table[10] = "  ".length();
        table[11] = ~0x461e & 0xeffe;
        table[12] = ~0x187 & 0xf8f9f7;
        table[13] = 0x19 ^ 0x5c ^ (0x1b ^ 0x5a);
        table[14] = -(~0x401e & 0x465f) & (~1 & 0x18dedd);
        table[15] = 0xb9 ^ 0xa3 ^ (0x95 ^ 0x8a);
        table[16] = -(~0x68fc & 0x7ffd) & (~0 & 0x31fff7);
        table[17] = 10 + 158 - 48 + 76 ^ 15 + 176 - 118 + 121;
        table[18] = ~0x4804 & 0x36dc97;
        table[19] = 0xb0 ^ 0xb7;
        table[20] = ~0x3002 & 0x6afeaf;
        table[21] = 0xce ^ 0xc6;
        table[22] = ~0x700 & 0xdeb76b;
        table[23] = 0x79 ^ 0x70;
        table[24] = ~0x1841 & 0x82bff9;
        table[25] = 0x38 ^ 0x32;
        table[26] = -(0xb3 ^ 0xa0) & (~0x1020 & 0xf49bbe);
        table[27] = 67 + 61 - 1 + 22 ^ 97 + 142 - 228 + 147;
        table[28] = -(~0x5100 & 0x7dcb) & (~0x20 & 0x103cfa);
        table[29] = 0x30 ^ 0x55 ^ (0x44 ^ 0x2d);
        table[30] = ~0x1104 & 0xd4f7ef;
        table[31] = 0x75 ^ 8 ^ (0x50 ^ 0x20);
        table[32] = ~0x205 & 0xe8fafd;
        table[33] = 169 + 166 - 225 + 66 ^ 92 + 65 - 88 + 121;
        table[34] = 0x50 ^ 0x5f;
        table[35] = -(~0x2980 & 0x3ba5) & (~0x4503 & 0x287f6f);
        table[36] = 122 + 148 - 137 + 26 ^ 82 + 14 - 28 + 75;
        table[37] = ~0x4141 & 0x3e7f7f;
    }
}
