package unnamed;

/**
 * "Chuyển Khu Tránh Boss": whether to leave a zone that a boss is in.
 */
public final class Routes {
    public static boolean changeZoneAvoidBoss;
}
