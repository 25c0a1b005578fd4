package unnamed;

/**
 * Nothing here checks index or count against the length of either array.
 */
public final class Table {
    public Entry[] entries, extras;
    public int index, count; 
}
