package unnamed;

/**
 * An entry of a history: its key and value, the source it came from, and whether it is to be sent
 * on.
 */
public final class HistoryEntry {
    public final String key;
    public final int value;
    public final Source source;
    public final boolean sendUpdate;

    public HistoryEntry(String key, int value, Source source, boolean sendUpdate) {
        this.key = key;
        this.value = value;
        this.source = source;
        this.sendUpdate = sendUpdate;
    }
}
