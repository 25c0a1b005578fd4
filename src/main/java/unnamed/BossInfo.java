package unnamed;

/**
 * A boss that a server notice announced: its name, the map it appeared on, and when.
 */
public final class BossInfo {
    // the boss the hunt looks for, "" when none is wanted
    public static String wanted = "";
    public String name;
    public String mapName;
    public long time;

    public BossInfo(String name, String mapName, long time) {
        this.name = name;
        this.mapName = mapName;
        this.time = time;
    }

    public static boolean isBoss(Char c) {
        return c.type == Char.BOSS;
    }

    public static boolean isWanted(String name) {
        return wanted.length() > 0 && name.trim().equalsIgnoreCase(wanted.trim());
    }
}
