/*
 * Starts and stops one tone player, created on first start and reused after that.
 */
package unnamed;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * The background music, played through the device's tone player where it has one.
 */
public final class Music {
    private Player player;

    public void start() {
        try {
            if (player == null) {
                player = Manager.createPlayer(Manager.TONE_DEVICE_LOCATOR);
                player.realize();
            }
            player.start();
        } catch (Exception e) {
            // If creating, realizing or starting fails, the player is dropped, so the next start()
            // builds a fresh one.
            player = null;
        }
    }

    public void stop() {
        try {
            if (player != null) {
                player.stop();
            }
        } catch (Exception e) {
            // A failed stop also drops the player, so the next start() rebuilds it.
            player = null;
        }
    }
}
