package unnamed;

/**
 * The code kept in the MIDlet's record store, or "" when none is stored.
 */
public final class AppSettings {
    public static String code = load();

    private static String load() {
        byte[] data = TextPersistence.load(Settings.keyPrefix + "Code");
        return data == null ? "" : new String(data);
    }
}
