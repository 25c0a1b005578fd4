package unnamed;

/**
 * The colours that marks are drawn in; prepare() fills them on first use.
 */
public final class Palette {
    public static int highlight;
    private static boolean ready;

    public static void prepare() {
        if (!ready) {
            highlight = 0xffe040;
            ready = true;
        }
    }
}
