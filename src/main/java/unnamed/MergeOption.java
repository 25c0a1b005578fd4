package unnamed;

/**
 * "Nhập ngọc rồng": whether dragon balls are merged.
 */
public final class MergeOption {
    private static final MergeOption instance = new MergeOption();
    public boolean enabled;

    public static MergeOption getInstance() {
        return instance;
    }
}
