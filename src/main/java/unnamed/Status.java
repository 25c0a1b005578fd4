package unnamed;

/**
 * The status effects the server puts on the player that show in the status column.
 */
public final class Status {
    public static final MyVector effects = new MyVector("vStatus");
}
