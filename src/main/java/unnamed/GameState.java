package unnamed;

/**
 * The game panel the server has the player in: its mode (5, 13 and 20 are the upgrade panels)
 * and the panel's own menu.
 */
public final class GameState {
    public static int mode;
    public static Menu current;

    public static void onInputCancelled() {
        Notifier.instance.send("Đã hủy nhập", 0);
    }
}
