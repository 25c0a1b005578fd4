package unnamed;

public final class Registry {
    public boolean flag;
    public Entry holder;
    public int index;
    public Buffers buffer;
    public Slot slots;

    private static final Catalog catalog = new Catalog();

    // The option templates.
    public static Catalog getCatalog() {
        return catalog;
    }

    // Reads the value stored at this registry's index in the slot table.
    public final int currentValue() {
        // Throws if slots is null or index is outside slots.index.
        return slots.values[index];
    }

    // count is stored apart from nodes.length, and nothing here keeps the two in step.
    public Entry[] nodes;
    public int count;
}
