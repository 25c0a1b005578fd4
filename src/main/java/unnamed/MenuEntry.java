package unnamed;

/**
 * An entry of a quick bar: whether it is the active one, how many it holds, and where it is.
 */
public final class MenuEntry {
    public boolean active;
    public int count;
    public int x;
    public int y;
}
