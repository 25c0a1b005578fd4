package unnamed;

public final class Registry {
    public boolean flag;
    public Entry holder;
    public int index;
    public Payload buffer;
    public Slot slots;

    // Reads the value stored at this registry's index in the slot table.
    public final int currentValue() {
        // Throws if slots is null or index is outside slots.index.
        return slots.index[index].holder;
    }
}
