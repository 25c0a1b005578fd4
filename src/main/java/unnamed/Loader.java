package unnamed;

import main.Screens;

/**
 * Starts the game behind the canvas: loads images and fonts, connects to the server that the
 * game.host and game.port settings name, opens the map screen and starts the loop.
 */
public final class Loader {
    public static final String DEFAULT_HOST = "localhost";
    public static final int DEFAULT_PORT = 14445;

    public static void init() {
        Resources.load(Screens.screen.hasPointerEvents());
        ImageBank.load();
        GameFont.normal.getHeight();
        Stage.active.updateLogic();
        connect();
        new Thread(Screens.screen).start();
    }

    public static void connect() {
        String host = System.getProperty("game.host");
        String port = System.getProperty("game.port");
        Service.getInstance().session.connect(host != null ? host : DEFAULT_HOST,
                port != null ? Integer.parseInt(port) : DEFAULT_PORT);
    }
}
