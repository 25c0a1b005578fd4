package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Images kept by index, each with its frame sizes: width, height, and the height of one of the
 * frames stacked in it.
 */
public final class ImageBank {
    public static final int TILES = 0;
    private static final Image[] images = new Image[1];
    public static final int[][] frameSizes = {{24, 72, 24}};

    public static void load() {
        images[TILES] = ImageLoader.load("/mainImage/tiles.png");
    }

    public static Image getImage(int index) {
        return index >= 0 && index < images.length ? images[index] : null;
    }
}
