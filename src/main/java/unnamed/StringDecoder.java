package unnamed;

import java.io.ByteArrayOutputStream;

import main.GameMidlet;

/**
 * Holds the lookup tables and the two-character-per-byte decoder. The static block fills every
 * field on first use of the class, so decode always sees a complete key and alphabet.
 */
public final class StringDecoder {

    private static String alphabet;
    private static String key;
    public static String decodedString;
    private static int[] constants6;
    static {
        // Must run first: every index and value below is read from constants6, which is null until
        // this call.
        initConstants();
        byte[] bytes = new byte[constants6[0]];
        bytes[constants6[1]] = (byte) constants6[2];
        bytes[constants6[3]] = (byte) constants6[4];
        bytes[constants6[5]] = (byte) constants6[6];
        bytes[constants6[7]] = (byte) constants6[8];
        bytes[constants6[9]] = (byte) constants6[6];
        bytes[constants6[10]] = (byte) constants6[11];
        bytes[constants6[12]] = (byte) constants6[6];
        bytes[constants6[13]] = (byte) constants6[6];
        bytes[constants6[14]] = (byte) constants6[15];
        bytes[constants6[16]] = (byte) constants6[17];
        bytes[constants6[18]] = (byte) constants6[11];
        bytes[constants6[19]] = (byte) constants6[20];
        bytes[constants6[21]] = (byte) constants6[11];
        bytes[constants6[22]] = (byte) constants6[4];
        bytes[constants6[23]] = (byte) constants6[2];
        bytes[constants6[24]] = (byte) constants6[25];
        bytes[constants6[26]] = (byte) constants6[6];
        bytes[constants6[27]] = (byte) constants6[28];
        bytes[constants6[29]] = (byte) constants6[2];
        bytes[constants6[30]] = (byte) constants6[31];
        bytes[constants6[32]] = (byte) constants6[2];
        bytes[constants6[33]] = (byte) constants6[20];
        bytes[constants6[34]] = (byte) constants6[15];
        bytes[constants6[35]] = (byte) constants6[4];
        bytes[constants6[36]] = (byte) constants6[15];
        bytes[constants6[37]] = (byte) constants6[11];
        bytes[constants6[38]] = (byte) constants6[15];
        bytes[constants6[39]] = (byte) constants6[2];
        bytes[constants6[40]] = (byte) constants6[15];
        bytes[constants6[41]] = (byte) constants6[11];
        bytes[constants6[42]] = (byte) constants6[11];
        bytes[constants6[43]] = (byte) constants6[28];
        bytes[constants6[44]] = (byte) constants6[6];
        bytes[constants6[45]] = (byte) constants6[46];
        bytes[constants6[47]] = (byte) constants6[6];
        bytes[constants6[48]] = (byte) constants6[2];
        bytes[constants6[49]] = (byte) constants6[2];
        bytes[constants6[50]] = (byte) constants6[6];
        bytes[constants6[51]] = (byte) constants6[2];
        bytes[constants6[52]] = (byte) constants6[2];
        bytes[constants6[53]] = (byte) constants6[2];
        bytes[constants6[54]] = (byte) constants6[55];
        bytes[constants6[56]] = (byte) constants6[11];
        bytes[constants6[57]] = (byte) constants6[28];
        bytes[constants6[58]] = (byte) constants6[2];
        bytes[constants6[59]] = (byte) constants6[28];
        bytes[constants6[60]] = (byte) constants6[2];
        bytes[constants6[61]] = (byte) constants6[17];
        bytes[constants6[15]] = (byte) constants6[2];
        bytes[constants6[11]] = (byte) constants6[8];
        bytes[constants6[62]] = (byte) constants6[11];
        bytes[constants6[63]] = (byte) constants6[20];
        bytes[constants6[6]] = (byte) constants6[20];
        bytes[constants6[2]] = (byte) constants6[25];
        bytes[constants6[28]] = (byte) constants6[28];
        bytes[constants6[20]] = (byte) constants6[63];
        bytes[constants6[4]] = (byte) constants6[20];
        bytes[constants6[25]] = (byte) constants6[8];
        bytes[constants6[64]] = (byte) constants6[11];
        bytes[constants6[65]] = (byte) constants6[46];
        bytes[constants6[66]] = (byte) constants6[20];
        bytes[constants6[67]] = (byte) constants6[31];
        bytes[constants6[68]] = (byte) constants6[28];
        bytes[constants6[69]] = (byte) constants6[70];
        bytes[constants6[71]] = (byte) constants6[20];
        bytes[constants6[70]] = (byte) constants6[70];
        bytes[constants6[17]] = (byte) constants6[20];
        bytes[constants6[8]] = (byte) constants6[8];
        bytes[constants6[55]] = (byte) constants6[20];
        bytes[constants6[31]] = (byte) constants6[15];
        bytes[constants6[46]] = (byte) constants6[20];
        bytes[constants6[72]] = (byte) constants6[8];
        bytes[constants6[73]] = (byte) constants6[20];
        bytes[constants6[74]] = (byte) constants6[62];
        bytes[constants6[75]] = (byte) constants6[28];
        bytes[constants6[76]] = (byte) constants6[62];
        bytes[constants6[77]] = (byte) constants6[11];
        bytes[constants6[78]] = (byte) constants6[55];
        bytes[constants6[79]] = (byte) constants6[6];
        bytes[constants6[80]] = (byte) constants6[6];
        bytes[constants6[81]] = (byte) constants6[6];
        bytes[constants6[82]] = (byte) constants6[4];
        bytes[constants6[83]] = (byte) constants6[6];
        bytes[constants6[84]] = (byte) constants6[8];
        // new String(byte[]) uses the platform default charset, so byte values above 0x7F may come
        // out differently between devices.
        decodedString = new String(bytes);
        // The key array length is constants6[18], which works out to 10 (see initConstants).
        byte[] keyBytes = new byte[constants6[18]];
        keyBytes[constants6[1]] = (byte) constants6[15];
        keyBytes[constants6[3]] = (byte) constants6[4];
        keyBytes[constants6[5]] = (byte) constants6[2];
        keyBytes[constants6[7]] = (byte) constants6[6];
        keyBytes[constants6[9]] = (byte) constants6[11];
        keyBytes[constants6[10]] = (byte) constants6[4];
        keyBytes[constants6[12]] = (byte) constants6[20];
        keyBytes[constants6[13]] = (byte) constants6[11];
        keyBytes[constants6[14]] = (byte) constants6[63];
        keyBytes[constants6[16]] = (byte) constants6[15];
        key = new String(keyBytes);
        // Sixteen entries, one per nibble value, so a character's index in this string is its
        // four-bit value.
        byte[] alphabetBytes = new byte[constants6[26]];
        alphabetBytes[constants6[1]] = (byte) constants6[15];
        alphabetBytes[constants6[3]] = (byte) constants6[11];
        alphabetBytes[constants6[5]] = (byte) constants6[62];
        alphabetBytes[constants6[7]] = (byte) constants6[63];
        alphabetBytes[constants6[9]] = (byte) constants6[6];
        alphabetBytes[constants6[10]] = (byte) constants6[2];
        alphabetBytes[constants6[12]] = (byte) constants6[28];
        alphabetBytes[constants6[13]] = (byte) constants6[20];
        alphabetBytes[constants6[14]] = (byte) constants6[4];
        alphabetBytes[constants6[16]] = (byte) constants6[25];
        alphabetBytes[constants6[18]] = (byte) constants6[70];
        alphabetBytes[constants6[19]] = (byte) constants6[17];
        alphabetBytes[constants6[21]] = (byte) constants6[8];
        alphabetBytes[constants6[22]] = (byte) constants6[55];
        alphabetBytes[constants6[23]] = (byte) constants6[31];
        alphabetBytes[constants6[24]] = (byte) constants6[46];
        alphabet = new String(alphabetBytes);
    }

    /**
     * Fills all 85 slots, indices 0 to 84. The static block reads slots up to 84, so shrinking
     * this array or reordering the calls fails at class load.
     */
    private static void initConstants() {
        constants6 = new int[85];
        constants6[0] = 29 ^ 73;
        // Both XORs give 0x3b, and x & ~x is always 0. This is the starting index used by every
        // loop and array.
        constants6[1] = (0x8b ^ 0xb0) & ~(0x30 ^ 0xb);
        constants6[2] = 0xf6 ^ 0x91 ^ (0x42 ^ 0x10);
        // The string lengths give 1, 2 and 3 here and in the next two string-length slots.
        constants6[3] = " ".length();
        constants6[4] = 0xb4 ^ 0x8c;
        constants6[5] = "  ".length();
        constants6[6] = 0x54 ^ 0x78 ^ (0x96 ^ 0x8e);
        constants6[7] = "   ".length();
        constants6[8] = 0x57 ^ 0x14;
        // 0x4c ^ 0x48 = 4. This is the shift in decode that puts the first character of a pair
        // into the high nibble.
        constants6[9] = 0x19 ^ 0x55 ^ (0x49 ^ 1);
        constants6[10] = 0 ^ 0x33 ^ (0xb0 ^ 0x86);
        // In Java, + and - bind tighter than ^, so each side is summed before the XOR. For
        // example, in slot 18, (1+130-75+81)=137 and (62+105-125+89)=131, and 137^131=10.
        // Regrouping these terms changes the values.
        constants6[11] = 118 + 45 - 81 + 47 ^ 67 + 55 - 7 + 61;
        constants6[12] = 0xa3 ^ 0xa5;
        constants6[13] = 89 + 98 - 57 + 6 ^ 46 + 140 - 181 + 138;
        constants6[14] = 0xab ^ 0xa3;
        constants6[15] = 0x3f ^ 0x31 ^ (0xa5 ^ 0x9b);
        constants6[16] = 0x28 ^ 0x21;
        constants6[17] = 0xfe ^ 0xbc;
        constants6[18] = 1 + 130 - 75 + 81 ^ 62 + 105 - 125 + 89;
        constants6[19] = 0xe5 ^ 0xc1 ^ (0xa9 ^ 0x86);
        constants6[20] = 0x49 ^ 0x7e;
        constants6[21] = 0xb ^ 7;
        constants6[22] = 0x88 ^ 0xb6 ^ (0x86 ^ 0xb5);
        constants6[23] = 0xbb ^ 0xb5;
        constants6[24] = 0x70 ^ 0x57 ^ (0x2a ^ 2);
        constants6[25] = 0xa9 ^ 0x90;
        // 0x3a ^ 0x2a = 16, the alphabet length.
        constants6[26] = 0x9f ^ 0xa5 ^ (0x70 ^ 0x5a);
        constants6[27] = 90 + 22 - -62 + 11 ^ 104 + 108 - 185 + 141;
        constants6[28] = 0xd ^ 0x3b;
        constants6[29] = 0x52 ^ 0x40;
        constants6[30] = 0x33 ^ 0x20;
        constants6[31] = 0x19 ^ 0x5c;
        constants6[32] = 106 + 8 - 67 + 123 ^ 100 + 11 - -72 + 7;
        constants6[33] = 0x3c ^ 0x58 ^ (0x69 ^ 0x18);
        constants6[34] = 0x67 ^ 0x46 ^ (0x60 ^ 0x57);
        constants6[35] = 0x10 ^ 0x2e ^ (0x78 ^ 0x51);
        constants6[36] = 64 + 13 - -71 + 26 ^ 108 + 72 - 177 + 179;
        constants6[37] = 88 + 68 - 72 + 44 ^ 49 + 91 - 22 + 35;
        constants6[38] = 0x28 ^ 0x32;
        constants6[39] = 67 + 117 - 91 + 78 ^ 31 + 132 - 23 + 36;
        constants6[40] = 0xdb ^ 0xc7;
        constants6[41] = 117 + 101 - 189 + 121 ^ 72 + 77 - 63 + 53;
        constants6[42] = 0x3f ^ 0x21;
        constants6[43] = 6 + 30 - -34 + 58 ^ 116 + 62 - 167 + 148;
        constants6[44] = 0x1a ^ 0x3a;
        constants6[45] = 0x6b ^ 0x4a;
        constants6[46] = 0x52 ^ 0x14;
        constants6[47] = 0xb ^ 0x29;
        constants6[48] = 7 + 81 - -107 + 31 ^ 166 + 43 - 175 + 159;
        constants6[49] = 41 + 192 - 40 + 31 ^ 193 + 102 - 242 + 143;
        constants6[50] = 0x17 ^ 6 ^ (0x40 ^ 0x74);
        constants6[51] = 0x7d ^ 0x5b;
        constants6[52] = 0x6a ^ 0x4d;
        constants6[53] = 104 + 114 - 165 + 79 ^ 166 + 171 - 212 + 47;
        constants6[54] = (0x30 ^ 0x6e) & ~(0x98 ^ 0xc6) ^ (0x2b ^ 2);
        constants6[55] = 0xdd ^ 0x99;
        constants6[56] = 0x49 ^ 0x63;
        constants6[57] = 0x20 ^ 6 ^ (0xa3 ^ 0xae);
        constants6[58] = 0x4a ^ 0x66;
        constants6[59] = 0xfc ^ 0xc0 ^ (0x1e ^ 0xf);
        constants6[60] = 0x36 ^ 0x1d ^ (0x27 ^ 0x22);
        constants6[61] = 0xaf ^ 0x80;
        constants6[62] = 0x97 ^ 0xa5;
        constants6[63] = 0x9d ^ 0xae;
        constants6[64] = 0x73 ^ 0x51 ^ (0xa4 ^ 0xbc);
        constants6[65] = 0xb0 ^ 0x8b;
        constants6[66] = 0xa9 ^ 0x95;
        constants6[67] = 0xa0 ^ 0x9d;
        constants6[68] = "   ".length() ^ (0x35 ^ 8);
        constants6[69] = 0x45 ^ 0x7a;
        constants6[70] = 0x7b ^ 0x3a;
        constants6[71] = 0xb ^ 0x4b;
        constants6[72] = 0xc4 ^ 0x83;
        constants6[73] = 0x7a ^ 0x32;
        constants6[74] = 0x35 ^ 0x7c;
        constants6[75] = 0x1e ^ 0x54;
        constants6[76] = 0x31 ^ 7 ^ (0xf2 ^ 0x8f);
        constants6[77] = 0x1b ^ 0x57;
        constants6[78] = 0x27 ^ 0x6a;
        constants6[79] = 0x23 ^ 0x10 ^ (0xa ^ 0x77);
        constants6[80] = 0xdf ^ 0x90;
        constants6[81] = 0x1d ^ 0x4d;
        constants6[82] = 7 ^ 0x56;
        constants6[83] = 0x58 ^ 0x1c ^ (0x69 ^ 0x7f);
        constants6[84] = 0xca ^ 0x99;
    }

    // Runs the midlet's handler when the stored code is empty.
    public static void verify() {
        if (AppSettings.code.equals("")) {
            GameMidlet.instance.onVerifyFailed();
        }
    }

    // Each pair of characters is looked up in the alphabet to form one byte, which is then XORed with the key.
    public static String decode(final String s) {
        // Two input characters make one output byte, so half the input length is the exact
        // capacity.
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(s.length() / constants6[5]);
        // Steps by 2. An odd-length input makes charAt(i + 1) throw on the last pair.
        for (int i = constants6[1]; i < s.length(); i += constants6[5]) {
            // The first character gives the high nibble and the second the low one. write keeps
            // only the low eight bits, so a character absent from the alphabet (index -1) sets
            // bits instead of throwing.
            byteArrayOutputStream.write(StringDecoder.alphabet.indexOf(s.charAt(i)) << constants6[9] | StringDecoder.alphabet.indexOf(s.charAt(i + constants6[3])));
        }
        final byte[] byteArray = byteArrayOutputStream.toByteArray();
        // The key repeats cyclically through j % length2, and each key char is truncated to its
        // low byte before the XOR.
        for (int length = byteArray.length, length2 = StringDecoder.key.length(), j = constants6[1]; j < length; ++j) {
            byteArray[j] ^= (byte)StringDecoder.key.charAt(j % length2);
        }
        // Decodes with the same default charset as the static block, so the result matches only on
        // a platform whose default agrees with the encoder's.
        return new String(byteArray);
    }
}
