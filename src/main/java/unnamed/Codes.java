/*
 * Holds a bundle of public state fields and fills many of them from a static integer table,
 * `constants`, which the static initializer builds before any instance can exist. The constructor
 * copies table entries into its fields and also builds local lookup arrays from the same table.
 * `setValues` later overwrites the four layout fields that the constructor set. `isActive` and
 * `containsMatch` compare `tile.state` and each page's `cell.kind` against specific table entries.
 * `bind` registers the instance with `Scene.current` and keeps the handle it returns.
 */
package unnamed;

import main.Board;

public final class Codes {
   
   /**
    * Shared by all instances and only written in `initConstants`; every method here reads its
    * results by index, so each index must stay in step with the expression that fills it.
    */
   private static int[] constants;
   
   /**
    * Relies on the static block having already filled `constants`, which class initialization
    * guarantees before the first instance is created.
    */
   public Codes() {
      // The casts keep only the low bits of the table entry: 16 bits for `marker` and 8 for
      // `mode`.
      this.marker = (short)Codes.constants[0];
      this.mode = (byte)Codes.constants[0];
      // `enabled` becomes true exactly when `constants[1]` is nonzero; the boolean results at the
      // end of `isActive` and `containsMatch` are built the same way.
      this.enabled = (Codes.constants[1] != 0);
      this.label = "";
      this.level = Codes.constants[0];
      this.count = Codes.constants[0];
      this.originX = Codes.constants[0];
      this.width = Codes.constants[0];
      // The array length comes from `constants[2]`, and each slot index below must be smaller than
      // that length, or the constructor throws `ArrayIndexOutOfBoundsException`.
      final int[] offsets = new int[Codes.constants[2]];
      offsets[Codes.constants[3]] = Codes.constants[4];
      offsets[Codes.constants[5]] = Codes.constants[4];
      offsets[Codes.constants[6]] = Codes.constants[7];
      offsets[Codes.constants[8]] = Codes.constants[7];
      offsets[Codes.constants[9]] = Codes.constants[10];
      offsets[Codes.constants[11]] = Codes.constants[12];
      offsets[Codes.constants[13]] = Codes.constants[14];
      offsets[Codes.constants[15]] = Codes.constants[16];
      offsets[Codes.constants[17]] = Codes.constants[18];
      offsets[Codes.constants[19]] = Codes.constants[20];
      offsets[Codes.constants[21]] = Codes.constants[22];
      offsets[Codes.constants[23]] = Codes.constants[24];
      offsets[Codes.constants[25]] = Codes.constants[26];
      offsets[Codes.constants[27]] = Codes.constants[28];
      // The outer array has `constants[5]` rows, and the row indices used below (`constants[1]`,
      // `[30]`, `[32]`, `[34]`, `[3]`) must all fall inside it.
      final int[][] game = new int[Codes.constants[5]][];
      final int rowIndex0 = Codes.constants[1];
      // Each row, and `last`, has length `constants[6]`; the same six column indices are filled in
      // every row.
      final int[] row0 = new int[Codes.constants[6]];
      row0[Codes.constants[1]] = Codes.constants[29];
      row0[Codes.constants[30]] = Codes.constants[31];
      row0[Codes.constants[32]] = Codes.constants[33];
      row0[Codes.constants[34]] = Codes.constants[35];
      row0[Codes.constants[3]] = Codes.constants[36];
      row0[Codes.constants[5]] = Codes.constants[37];
      game[rowIndex0] = row0;
      final int rowIndex1 = Codes.constants[30];
      final int[] row1 = new int[Codes.constants[6]];
      row1[Codes.constants[1]] = Codes.constants[38];
      row1[Codes.constants[30]] = Codes.constants[39];
      row1[Codes.constants[32]] = Codes.constants[40];
      row1[Codes.constants[34]] = Codes.constants[41];
      row1[Codes.constants[3]] = Codes.constants[42];
      row1[Codes.constants[5]] = Codes.constants[43];
      game[rowIndex1] = row1;
      final int rowIndex2 = Codes.constants[32];
      final int[] row2 = new int[Codes.constants[6]];
      row2[Codes.constants[1]] = Codes.constants[44];
      row2[Codes.constants[30]] = Codes.constants[45];
      row2[Codes.constants[32]] = Codes.constants[46];
      row2[Codes.constants[34]] = Codes.constants[47];
      row2[Codes.constants[3]] = Codes.constants[48];
      row2[Codes.constants[5]] = Codes.constants[49];
      game[rowIndex2] = row2;
      final int rowIndex3 = Codes.constants[34];
      final int[] row3 = new int[Codes.constants[6]];
      row3[Codes.constants[1]] = Codes.constants[50];
      row3[Codes.constants[30]] = Codes.constants[51];
      row3[Codes.constants[32]] = Codes.constants[52];
      row3[Codes.constants[34]] = Codes.constants[53];
      row3[Codes.constants[3]] = Codes.constants[54];
      row3[Codes.constants[5]] = Codes.constants[55];
      game[rowIndex3] = row3;
      final int rowIndex4 = Codes.constants[3];
      final int[] row4 = new int[Codes.constants[6]];
      row4[Codes.constants[1]] = Codes.constants[56];
      row4[Codes.constants[30]] = Codes.constants[57];
      row4[Codes.constants[32]] = Codes.constants[58];
      row4[Codes.constants[34]] = Codes.constants[59];
      row4[Codes.constants[3]] = Codes.constants[60];
      row4[Codes.constants[5]] = Codes.constants[61];
      game[rowIndex4] = row4;
      // Unlike the rows above, `last` takes its values from the small index entries themselves
      // (`constants[32]` and `constants[30]`) rather than from separate data entries.
      final int[] last = new int[Codes.constants[6]];
      last[Codes.constants[1]] = Codes.constants[32];
      last[Codes.constants[30]] = Codes.constants[30];
      last[Codes.constants[32]] = Codes.constants[30];
      last[Codes.constants[34]] = Codes.constants[30];
      last[Codes.constants[3]] = Codes.constants[30];
      last[Codes.constants[5]] = Codes.constants[30];
   }
   
   // Fills the lookup table of encoded integer constants used throughout this class.
   private static void initConstants() {
      (constants = new int[66])[0] = -" ".length();
      // Each entry is derived from XOR, AND and NOT of literal constants. A changed operand
      // silently changes every use of that index elsewhere in the class.
      Codes.constants[1] = (0x60 ^ 0x7d) & ~(0x3e ^ 0x23);
      Codes.constants[2] = 67 + 110 - 111 + 105 ^ 70 + 160 - 137 + 92;
      Codes.constants[3] = 0x12 ^ 0x4d ^ (0x31 ^ 0x6a);
      Codes.constants[4] = ~0x5414 & 0x97f1d;
      Codes.constants[5] = 0x9c ^ 0x99;
      Codes.constants[6] = 0xbe ^ 0xb8;
      Codes.constants[7] = -(~0x6009 & 0x6f4f) & (~0x40a0 & 0xa7fef);
      Codes.constants[8] = 0x59 ^ 0x5e;
      Codes.constants[9] = 0xbc ^ 0x8b ^ (0x4e ^ 0x71);
      Codes.constants[10] = ~0x4c13 & 0x335e13;
      Codes.constants[11] = 0xbb ^ 0xb2;
      Codes.constants[12] = ~0x407c & 0x33517c;
      Codes.constants[13] = 0x44 ^ 0x1c ^ (0xfd ^ 0xaf);
      Codes.constants[14] = ~0x2261 & 0x403761;
      Codes.constants[15] = 0xb1 ^ 0xba;
      Codes.constants[16] = -(~0x3404 & 0x747f) & (~0x404 & 0x4d5e7e);
      Codes.constants[17] = 0x5b ^ 0x57;
      Codes.constants[18] = ~0x2684 & 0x3226b7;
      Codes.constants[19] = 0x78 ^ 0x75;
      Codes.constants[20] = -(~0x483e & 0x7fff) & (~0x804 & 0x3c3ff7);
      Codes.constants[21] = 0x7c ^ 0x72;
      Codes.constants[22] = -(~0x2896 & 0x6fdf) & (~0x1884 & 0x465fff);
      Codes.constants[23] = (0x31 ^ 0x69) & ~(0xf7 ^ 0xaf) ^ (0xad ^ 0xa2);
      Codes.constants[24] = ~0x5641 & 0x4d5649;
      Codes.constants[25] = 0x49 ^ 0x35 ^ (0x4d ^ 0x21);
      Codes.constants[26] = ~0x1354 & 0x66135e;
      Codes.constants[27] = 0x8a ^ 0xa1 ^ (0x9e ^ 0xa4);
      Codes.constants[28] = ~0x18d4 & 0x335cd4;
      Codes.constants[29] = -(~0x10e4 & 0x33e5) & (~0x1000 & 0x7bff);
      // `" ".length()` is 1, and entries 32 and 34 give 2 and 3 the same way. All three serve as
      // row and column indices in the constructor, and entry 30 supplies the true results of the
      // boolean methods.
      Codes.constants[30] = " ".length();
      Codes.constants[31] = ~0x1600 & 0x57e5;
      Codes.constants[32] = "  ".length();
      Codes.constants[33] = -(0x66 ^ 0x45) & (~0x4001 & 0x7aef);
      Codes.constants[34] = "   ".length();
      Codes.constants[35] = ~0x808 & 0x3bbb;
      Codes.constants[36] = ~0x4442 & 0x6fdb;
      Codes.constants[37] = -(~0x2c10 & 0x7f7f) & (~1 & 0x77ef);
      Codes.constants[38] = -(~0x1306 & 0x1bfe) & (~8 & 0xbbff);
      Codes.constants[39] = -(~0x1006 & 0x528e) & (~0x38 & 0xdbbf);
      Codes.constants[40] = -(~0x2121 & 0x79f7) & (~0x2608 & 0xfedd);
      Codes.constants[41] = -(~0x2270 & 0x23fe) & (~0x870 & 0x6ffd);
      Codes.constants[42] = -(~0x46c0 & 0x56f2) & (~0x202 & 0x5f33);
      Codes.constants[43] = ~0x407c & 0x737c;
      Codes.constants[44] = ~0xf3 & 0xff7ff3;
      Codes.constants[45] = -(~0x1051 & 0x1871) & (~0x4c0 & 0xe57fdf);
      Codes.constants[46] = -(~0x2925 & 0x396f) & (~0x116 & 0xcc775f);
      Codes.constants[47] = -(~0x880 & 0x2eaf) & (~0x50 & 0xb37f7e);
      Codes.constants[48] = ~0x135e & 0x995f5e;
      Codes.constants[49] = ~0x3301 & 0x807301;
      Codes.constants[50] = -(~0x8c2 & 0x5ac3) & (~0 & 0xce52ff);
      Codes.constants[51] = ~0x4812 & 0xb848f7;
      Codes.constants[52] = -(~0x3c0 & 0x7be3) & (~0x601 & 0xa37eef);
      Codes.constants[53] = ~0x5e04 & 0x8f5eb7;
      Codes.constants[54] = ~0x2620 & 0x7a26b9;
      Codes.constants[55] = -(~0x410 & 0x7573) & (~0x804 & 0x6679e6);
      Codes.constants[56] = ~0x1c86 & 0xff1c9f;
      Codes.constants[57] = ~0x6f00 & 0xe56f17;
      Codes.constants[58] = -(~0x4210 & 0x677a) & (~0x80 & 0xcc25fd);
      Codes.constants[59] = -(~0xd0 & 0x7bd6) & (~0x48 & 0xb37b5f);
      Codes.constants[60] = ~0x3ca0 & 0x993caf;
      Codes.constants[61] = -(~0x2608 & 0x7629) & (~0x2850 & 0x80787d);
      // Entry 62 is the page kind that `containsMatch` looks for. Entries 63 to 65 are matched
      // against tile state in `isActive`.
      Codes.constants[62] = 0xd ^ 0x6a ^ (0x89 ^ 0xb9);
      Codes.constants[63] = 0x63 ^ 0x43;
      Codes.constants[64] = 0x47 ^ 0x48 ^ (0x7e ^ 0x52);
      Codes.constants[65] = 0xc ^ 0x3c ^ (0x1a ^ 0x3d);
   }
   
   static {
      // This must run before any constructor or method reads the table; otherwise `constants`
      // would still be null.
      initConstants();
   }
   
   public short marker;
   public boolean enabled;
   public String label;
   /**
    * `isActive` dereferences `tile` without a check, so it must be set before that call.
    */
   public Tile tile;
   public Cell cell;
   public int level;
   public boolean visible;
   /**
    * `containsMatch` tolerates null entries but not a null array, and it reads `cell` on every
    * non-null page.
    */
   public Page[] pages;
   public int count;
   public int originY;
   /**
    * True when `tile.state` is in the half-open range `[0, constants[6])`, or equals entry 63, 64,
    * 15 or 65. For example, a state equal to `constants[6]` itself is outside the range and passes
    * only if it matches one of those four entries.
    */
   public final boolean isActive() {
      if ((this.tile.state >= 0 && this.tile.state < Codes.constants[6]) || this.tile.state == Codes.constants[63] || this.tile.state == Codes.constants[64] || this.tile.state == Codes.constants[15] || this.tile.state == Codes.constants[65]) {
         return Codes.constants[30] != 0;
      }
      return Codes.constants[1] != 0;
   }
   
   public int originX;
   public int width;
   /**
    * Assigns without validation, replacing the four values the constructor copied from
    * `constants[0]`.
    */
   public final void setValues(final int level, final int count, final int originX, final int width) {
      this.level = level;
      this.count = count;
      this.originX = originX;
      this.width = width;
   }
   
   public int height;
   /**
    * Scans pages in index order and stops at the first non-null page whose `cell.kind` equals
    * `constants[62]`. An empty array, or one with only nulls, falls through to the `constants[1]`
    * result.
    */
   public final boolean containsMatch() {
      for (int i = Codes.constants[1]; i < this.pages.length; ++i) {
         final Page page;
         if ((page = this.pages[i]) != null && page.cell.kind == Codes.constants[62]) {
            return Codes.constants[30] != 0;
         }
      }
      return Codes.constants[1] != 0;
   }
   
   public byte shift;
   public long total;
   public int gap;
   public byte mode;
   
   public int scale;
   public int offset;
   public int extra;
   public int handle;
   public int depth;
   public int padding;
   
   public boolean ready;
   
   /**
    * Reads the static `Scene.current` at call time, so that field must be set first. Each call
    * stores the newest handle from `attach` in place of any earlier one.
    */
   public final void bind() {
      final Scene current = Scene.current;
      this.handle = current.attach(this);
   }
}
