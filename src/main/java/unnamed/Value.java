package unnamed;

/**
 * Values the server sends for the player's effects.
 */
public final class Value {
    public final int[] data;

    public Value(int[] data) {
        this.data = data;
    }
}
