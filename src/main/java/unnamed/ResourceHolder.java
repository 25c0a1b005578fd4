package unnamed;

import javax.microedition.lcdui.Image;

public final class ResourceHolder
        extends Popup
        implements MenuListener {
    private static int[] constants10;
    private int slotTwo;
    public MyVector labelTexts;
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
    private static MyVector sharedCache;
    public byte flagB = (byte) constants10[2];
    public MyVector itemList;
    private static long timestamp;
    private int pendingCount;
    // when the resources were last loaded
    private static long baseTime;

    static {
        // the constant table has to be filled before any field reads from it
        initConstants();
        // Must follow initConstants, since it reads entry zero.
        baseTime = constants10[0];
    }

    // The table that every piece of the popup system shares.
    private static void initConstants() {
        constants10 = Popup.CONSTANTS;
    }
}
