package unnamed;

/**
 * The "Tàn Sát" setting: whether auto-kill runs, and the mob name it is set on ("" for all).
 */
public final class AutoKill {
    public static boolean enabled;
    public static String target = "";
}
