package unnamed;

/**
 * "Vào Lại Khu Cũ": whether the player goes back to the zone it was in after a reconnect.
 */
public final class AreaSettings {
    public static boolean autoEnterArea;
}
