package unnamed;

import java.util.Vector;

/**
 * Splits text at a delimiter.
 */
public final class TextUtils {
    // The parts of text between the delimiters, placed after skip empty slots.
    public static String[] split(String text, String delimiter, int skip) {
        Vector parts = new Vector();
        int start = 0;
        int at;
        while ((at = text.indexOf(delimiter, start)) >= 0) {
            parts.addElement(text.substring(start, at));
            start = at + delimiter.length();
        }
        parts.addElement(text.substring(start));
        String[] result = new String[skip + parts.size()];
        for (int i = 0; i < skip; i++) {
            result[i] = "";
        }
        for (int i = 0; i < parts.size(); i++) {
            result[skip + i] = (String) parts.elementAt(i);
        }
        return result;
    }
}
