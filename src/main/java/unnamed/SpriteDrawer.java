package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws a small image by its id. The image comes from the image cache, which asks the server for
 * one it does not have; until it arrives nothing is drawn. An anchor of 0 is the top left.
 */
public final class SpriteDrawer {
    public static void drawSprite(ScaledGraphics g, int id, int x, int y, int transform, int anchor) {
        Image image = ImageCache.getImage(String.valueOf(id), ImageCache.cache).image;
        if (image != null) {
            g.drawRegion(image, 0, 0, ScaledGraphics.scaledImageWidth(image), ScaledGraphics.scaledImageHeight(image),
                    transform, x, y, anchor == 0 ? Graphics.TOP | Graphics.LEFT : anchor);
        }
    }
}
