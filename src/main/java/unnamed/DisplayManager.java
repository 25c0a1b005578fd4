package unnamed;

import javax.microedition.lcdui.Display;

import main.GameMidlet;
import main.Screens;

/**
 * Puts the game's canvas back on the display.
 */
public final class DisplayManager {
    public static void show(GameMidlet midlet) {
        Display.getDisplay(midlet).setCurrent(Screens.screen);
    }
}
