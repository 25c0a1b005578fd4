/*
 * Holds one sheet's image, sprite and grid fields; a static initializer fixes the grid row count
 * before any instance exists.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class SpriteSheet {

    private static int[] dimensions;
    public int sheetWidth;
    public Image sheet;
    private Sprite[] sprites;
    private Record[] parts;
    public int length;
    public int cursor;
    public int frameIndex;
    /**
     * Rows start null; only the outer array is sized.
     */
    public short[][] grid = new short[SpriteSheet.dimensions[0]][];
    public short[] table;

    static {
        initStaticData();
    }

    // a sheet has up to four rows of frames
    private static void initStaticData() {
        dimensions = new int[1];
        dimensions[0] = 4;
    }

}
