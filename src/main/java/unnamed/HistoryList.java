/*
 * push builds a HistoryEntry from its four arguments and appends it, with no check for duplicates
 * or nulls.
 */
package unnamed;

/**
 * A history of entries, newest last.
 */
public final class HistoryList extends MyVector {
    public HistoryList() {
        super("vHistory");
    }

    public void push(String key, int value, Source source, boolean sendUpdate) {
        addElement(new HistoryEntry(key, value, source, sendUpdate));
    }
}
