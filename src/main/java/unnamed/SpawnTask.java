package unnamed;

/**
 * "Ép sao trang bị": asks the server to set a star stone into the item, once for each of its
 * slots, half a second apart.
 */
public final class SpawnTask implements Runnable {
    public static final int SLOTS = 7;

    public void run() {
        try {
            for (int i = 0; i < SLOTS; i++) {
                Service.getInstance().combine(1, i);
                Thread.sleep(500L);
            }
            Notifier.instance.send("Xong", 0);
        } catch (InterruptedException e) {
        }
    }
}
