package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/**
 * An animation from /e/e_N.png: square frames stacked top to bottom.
 */
public final class Sprite {
    private static final Hashtable images = new Hashtable();
    private final Image image;
    public final int frameCount;

    public Sprite(int id) {
        Integer key = new Integer(id);
        Image loaded = (Image) images.get(key);
        if (loaded == null && (loaded = Effect.loadImage(id)) != null) {
            images.put(key, loaded);
        }
        image = loaded;
        frameCount = image == null ? 1 : Math.max(1, image.getHeight() / image.getWidth());
    }

    public void draw(int frame, int x, int y, int transform, int anchor, ScaledGraphics g) {
        if (image != null) {
            int size = image.getWidth();
            g.drawRegion(image, 0, frame % frameCount * size, size, size, transform, x, y, anchor);
        }
    }
}
