package unnamed;

/**
 * A mob template that the server sends: its id and its name.
 */
public final class StepEntry {
    public short key;
    public String value;

    public StepEntry(short key, String value) {
        this.key = key;
        this.value = value;
    }
}
