package unnamed;

/**
 * Which character drawer is in focus, and whether they draw at all.
 */
public final class State {
    public static Mover focused;
    public static boolean enabled = true;
}
