/*
 * A popup that also acts as a menu listener, holding per-instance counters, labels and slots
 * alongside static shared instances, and taking its default mode from a constant table borrowed
 * from Popup.
 */
package unnamed;

public final class Constants extends Popup implements MenuListener
{

    public int size;
    private int step;
    public int cursor;
    public String[] labels;
    public Slot palette;
    private int offset;
    public int limit;
    private int level;
    private int index;
    public int scale;
    public Slot anchor;
    public static Constants shared;
    public static int total;
    private static boolean enabled;
    private static int[] constants10;
    /**
     * Index 1 of the table needs at least two entries, and the static block has always filled the
     * table before any instance is built.
     */
    public int mode = Constants.constants10[1];
    private static String title;
    public static Constants current;
    private static long timestamp;
    public static MenuListener origin;

    static {
        initConstants();
    }

    // The table that every piece of the popup system shares.
    private static void initConstants() {
        // Assigns the same array reference, not a copy, so a change through either name shows in
        // both.
        constants10 = Popup.CONSTANTS;
    }
}
