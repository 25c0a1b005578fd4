package unnamed;

/**
 * Lưu các mục theo khóa của chúng.
 */
public final class StepRegistry {

    public static ShortMap entries = new ShortMap();

    /**
     * Đăng ký một mục theo khóa của nó.
     */
    public static void register(StepEntry entry) {
        entries.put(entry.key, entry);
    }

    /**
     * Lấy một mục theo khóa.
     */
    public static StepEntry lookup(short key) {
        // The cast throws ClassCastException if a non-StepEntry value was stored under this key.
        return (StepEntry) entries.get(key);
    }
}
