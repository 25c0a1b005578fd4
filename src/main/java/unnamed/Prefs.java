package unnamed;

/**
 * Pet and movement toggles: "Auto Đệ" and "Auto Nhảy".
 */
public final class Prefs {
    public static boolean autoDe;
    public static boolean autoJump;
}
