package unnamed;

/**
 * Gets ready the icon that a solver draws, so the image cache asks for it early.
 */
public final class Setup {
    public static final int ICON = 60;

    public Setup() {
        ImageCache.getImage(String.valueOf(ICON), ImageCache.cache);
    }
}
