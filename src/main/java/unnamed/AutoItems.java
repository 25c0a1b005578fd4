/*
 * Seven static switches, one per item kind; each starts false, since Java gives static booleans no
 * other default.
 */
package unnamed;

/**
 * Which items are used by themselves.
 */
public final class AutoItems {
    public static boolean useRage;
    public static boolean useBloodBoost;
    public static boolean useKiBoost;
    public static boolean useArmor;
    public static boolean useAnonymous;
    public static boolean useMask;
    public static boolean useDetector;
}
