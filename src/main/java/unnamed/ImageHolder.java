/*
 * Wraps an image with its access time, delay and type; every instance initializer takes its
 * defaults from a static table filled once at class load, then calls ImageLoader.prepare().
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class ImageHolder {
    private static int[] constants;

    static
    {
        ImageHolder.initConstants();
    }
    
    public Image image;
    public long lastAccess = -1L;
    public int requestDelay;
    public byte type;

    {
        requestDelay = constants[0];
        type = (byte) constants[1];
        ImageLoader.prepare();
    }

    // constants[0] evaluates to 0, constants[1] to 1
    private static void initConstants() {
	constants = new int[2];
	constants[0]=(0xFB^0x98)&~(0xE4^0x87);
	constants[1]= " ".length();
    }

    public ImageHolder() {
    }

    public ImageHolder(Image image, byte tag) {
        this.image = image;
        lastAccess = 0L;
        // Replaces the default type that the instance initializer set before this body ran.
        this.type = tag;
    }
}
