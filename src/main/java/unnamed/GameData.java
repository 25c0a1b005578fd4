package unnamed;

/**
 * What the player owns that the screens read: the count of fast travel tickets.
 */
public final class GameData {
    private static final GameData instance = new GameData();
    public int count;

    public static GameData getInstance() {
        return instance;
    }

    public int getCount() {
        return count;
    }
}
