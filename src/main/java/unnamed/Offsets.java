package unnamed;

/**
 * Offsets on a board: of its first column, and the direction codes of a move's tail and head.
 */
public final class Offsets {
    public static int base;
    public static final int tail = 1;
    public static final int head = 2;
}
