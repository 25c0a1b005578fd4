package unnamed;

/**
 * A source that history entries come from: its value, its mode and its data; one is current.
 */
public final class Source {
    private static Source current = new Source();
    public int value;
    public int mode;
    public Object data;

    public static Source current() {
        return current;
    }
}
