package unnamed;

/**
 * "Pha lê hóa trang bị": asks the server to crystallise the item again and again until it has the
 * selected number of stars.
 */
public final class RefreshTask implements Runnable {
    // the most stars the menu offers, the stars wanted, and the stars the item has now
    public static int maxStars = 8;
    public static int selected;
    public static int stars;
    public static boolean enabled;

    public void run() {
        try {
            while (enabled && stars < selected) {
                Service.getInstance().combine(2, selected);
                Thread.sleep(500L);
            }
            enabled = false;
            Notifier.instance.send("Xong", 0);
        } catch (InterruptedException e) {
        }
    }
}
