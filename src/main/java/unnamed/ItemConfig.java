package unnamed;

/**
 * "Lọc Đồ": whether filtered items are sold or thrown away.
 */
public final class ItemConfig {
    public static boolean sellEnabled;
    public static boolean dropEnabled;
}
