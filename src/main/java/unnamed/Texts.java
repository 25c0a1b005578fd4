/*
 * Holds the fixed Vietnamese labels the screens show: menu and soft key words, an arrive-now
 * confirmation, time prefix and suffix, a done message and shop words.
 */
package unnamed;

/**
 * The words the screens show.
 */
public final class Texts {
    public static final String menuLabel = "Menu";
    public static final String confirmTitle = "Đến nơi ngay?";
    public static final String confirmYes = "Đồng ý";
    public static final String confirmNo = "Không";
    /**
     * TextBoxListener compares a command's label with this text to tell confirm from other
     * commands.
     */
    public static final String confirmLabel = "OK";
    public static final String cancelLabel = "Hủy";
    public static final String timePrefix = "Còn";
    public static final String timeSuffix = "trước";
    public static final String doneMessage = "Xong";
    public static final String SHOP_TITLE = "Cửa hàng";
    public static final String CURRENCY = "vàng";
    public static final String ALT_CURRENCY = "ngọc";
    public static final String SELECT = "Mua";
    public static final String CLOSE = "Đóng";
}
