package unnamed;

import java.util.Hashtable;

/**
 * Turns keys into one form, trimmed and lower case; prepare sets up the table of keys already
 * turned.
 */
public final class TextNormalizer {
    private static Hashtable normalized;

    public static void prepare(String text) {
        if (normalized == null) {
            normalized = new Hashtable();
        }
    }

    public static String normalize(String text) {
        String result = (String) normalized.get(text);
        if (result == null) {
            result = text.trim().toLowerCase();
            normalized.put(text, result);
        }
        return result;
    }
}
