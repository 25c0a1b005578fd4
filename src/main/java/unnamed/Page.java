package unnamed;

/**
 * A page of a board: the cell it shows.
 */
public final class Page {
    public Cell cell;
}
