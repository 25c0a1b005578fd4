package unnamed;

/**
 * The size of the cells that pointer positions are counted in, in device pixels.
 */
public final class Grid {
    public static int cellSize = 1;
}
