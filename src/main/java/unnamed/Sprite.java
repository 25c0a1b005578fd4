/*
 * Loads an animation's image, shared by id through a static cache, and its optional layout. It
 * then draws a frame either as the group of image regions the layout lists or as one square cut
 * from a vertical strip. Without an image nothing is drawn.
 */
package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/**
 * An animation from /e/e_N.png: the frames that /e/d_N lays out, in its order, or else square
 * frames stacked top to bottom.
 */
public final class Sprite {
    private static final Hashtable images = new Hashtable();
    private final Image image;
    private final DataLoader layout;
    public final int frameCount;

    public Sprite(int id) {
        Integer key = new Integer(id);
        Image loaded = (Image) images.get(key);
        if (loaded == null && (loaded = Effect.loadImage(id)) != null) {
            images.put(key, loaded);
        }
        image = loaded;
        StreamLoader loader = new StreamLoader();
        loader.loadResource("/e/d_" + id);
        // An absent or empty shorts table counts as no layout, so drawing falls back to square
        // frames.
        layout = loader.reader.shorts != null && loader.reader.shorts.length > 0 ? loader.reader : null;
        // Without a layout, a 16 by 64 image gives 4 frames, and an image shorter than it is wide
        // still gives 1.
        frameCount = layout != null ? layout.shorts.length
                : image == null ? 1 : Math.max(1, image.getHeight() / image.getWidth());
    }

    public void draw(int frame, int x, int y, int transform, int anchor, ScaledGraphics g) {
        if (image != null && layout != null) {
            Group group = layout.groups[layout.shorts[frame % frameCount]];
            for (int i = 0; i < group.keys.length; i++) {
                Entry part = layout.entries[group.codes[i]];
                g.drawRegion(image, (int) part.offset, part.extent, part.flags, part.mask, transform,
                        x + group.keys[i], y + group.lows[i], anchor);
            }
        } else if (image != null) {
            int size = image.getWidth();
            g.drawRegion(image, 0, frame % frameCount * size, size, size, transform, x, y, anchor);
        }
    }
}
