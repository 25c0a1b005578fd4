package main;

/**
 * Holds the game's canvas, the one screen that the display shows while the game runs.
 */
public final class Screens {
    public static GameCanvas screen = new GameCanvas();
}
