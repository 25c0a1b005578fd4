/*
 * Keeps a shared static table of screens keyed by their id; register fills it and find reads it.
 */
package unnamed;

public final class ScreenRegistry {
    public static ShortMap screens = new ShortMap();

    public static Screen find(short id) {
        return (Screen) screens.get(id);
    }

    public static void register(Screen screen) {
        screens.put(screen.id,
                screen);
    }
}
