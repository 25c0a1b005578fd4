package unnamed;

/**
 * The mapping record strings go through: a missing string becomes an empty one.
 */
public final class StringMapper {
    public static String map(String text) {
        return text == null ? "" : text;
    }
}
