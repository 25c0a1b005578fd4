package unnamed;

/**
 * A marker on the map: who owns it, its kind, and where it is.
 */
public final class Marker {
    public int ownerId;
    public Screen kind;
    public int x;
    public int y;
}
