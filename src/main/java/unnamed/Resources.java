/*
 * Holds the shared UI images and the touch-controls flag; load sets the flag and reads four images
 * from /mainImage, so the image fields stay null until it has run.
 */
package unnamed;

import javax.microedition.lcdui.Image;

/**
 * The UI images, and whether the touch controls are on (1) or off (0).
 */
public final class Resources {
    public static int touchControls;
    public static Image joystickBase;
    public static Image joystickKnob;
    public static Image itemShadow;
    public static Image selectionArrow;

    public static void load(boolean touch) {
        // Kept as 1 or 0 so callers test it against zero.
        touchControls = touch ? 1 : 0;
        joystickBase = ImageLoader.load("/mainImage/joystickBase.png");
        joystickKnob = ImageLoader.load("/mainImage/joystickKnob.png");
        itemShadow = ImageLoader.load("/mainImage/myTexture2dshadow.png");
        selectionArrow = ImageLoader.load("/mainImage/myTexture2darrow.png");
    }
}
