package unnamed;

/**
 * What the player has selected: the slot, and its state (0 ready).
 */
public final class Selection {
    public int slot;
    public int state;
}
