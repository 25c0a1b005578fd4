package unnamed;

import javax.microedition.lcdui.Image;

public final class ResourceHolder
        extends BaseComponent
        implements ComponentHandler {
    private static int[] constants10;
    private int slotTwo;
    public TextTable labelTexts;
    private int currentIndex;
    public int rowCount;
    public int columnCount;
    public static int maxSize;
    private int cursorX;
    private static int defaultWidth;
    public int offsetY;
    /**
     * Reads constants10, which only the static block fills, so the table needs at least three
     * entries; flagB starts from this same entry.
     */
    public byte flagA = (byte) constants10[2];
    public boolean enabled;
    private Image icon;
    private String[] labels;
    private static ItemList sharedCache;
    public byte flagB = (byte) constants10[2];
    public ItemList itemList;
    private static long timestamp;
    private int pendingCount;

    static {
        // the constant table has to be filled before any field reads from it
        initConstants();
        // Must follow initConstants, since it reads entry zero.
        baseTime = constants10[0];
    }
}
