package unnamed;

/**
 * The three shared strings that EncodedStrings hands out.
 */
public final class StringPool {
    public static String first = "";
    public static String second = "";
    public static String third = "";
}
