package unnamed;

import java.util.Hashtable;

/**
 * Gives each separator code met in a frame order a slot of its own, in the order they come.
 */
public final class RecordFactory {
    private static final Hashtable slots = new Hashtable();

    public static void init() {
        slots.clear();
    }

    public static int lookup(int code) {
        Integer key = new Integer(code);
        Integer slot = (Integer) slots.get(key);
        if (slot == null) {
            slot = new Integer(slots.size());
            slots.put(key, slot);
        }
        return slot.intValue();
    }
}
