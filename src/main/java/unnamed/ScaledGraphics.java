/*
 * Wraps a MIDP Graphics so callers work in logical units: coordinates, sizes and clips are
 * multiplied by the static scale before reaching the device, and the scaled image-size and
 * translation getters divide by it to map back. The static block fills the constants table before
 * scale is read from it. The static field current and the draw method let code reach the frame's
 * graphics without passing it around. darken derives a dimmer, opaque color.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ScaledGraphics {

	/**
	 * Device pixels per logical unit. It is set to 1 at class load; a value of zero would make the
	 * integer divisions below throw ArithmeticException.
	 */
	public static int scale;

	/**
	 * Every instance method forwards to this context, so it must be set before any drawing call.
	 */
	public Graphics graphics;

	// the graphics of the frame being painted
	public static ScaledGraphics current;

	// Draws the icon with this id on the frame being painted.
	public static void draw(int id, int x, int y, int anchor) {
		SpriteDrawer.drawSprite(current, id, x, y, 0, anchor);
	}

	private static int[] constants5;

	// draws a one-unit wide outline of the given box
	public final void drawRectFrame(int x, int y, int w, int h) {
		fillRect(x, y, constants5[0], h);
		fillRect(x + w, y, constants5[0], h);
		fillRect(x, y, w, constants5[0]);
		// The bottom strip is one unit wider so it also fills the corner at (x + w, y + h), which
		// the right strip of height h leaves open.
		fillRect(x, y + h, w + constants5[0], constants5[0]);
	}

	public static int scaledImageHeight(Image img) {
		// Integer division truncates, so with scale 2 a 7-pixel-high image reports 3 units.
		return img.getHeight() / scale;
	}

	public static int scaledImageWidth(Image img) {
		return img.getWidth() / scale;
	}

	public final void drawImage(Image img, int x, int y, int anchor) {
		graphics.drawImage(img, x * scale, y * scale, anchor);
	}

	public final void drawImage(Image img, float x, float y, int anchor) {
		// The scaled value is cast, which truncates toward zero, so with scale 1 an x of 2.7 draws
		// at pixel 2.
		graphics.drawImage(img, (int) (x * scale), (int) (y * scale), anchor);
	}

	public final void fillRect(int x, int y, int width, int height) {
		graphics.fillRect(x * scale, y * scale, width * scale, height * scale);
	}

	public final void fillRect(int x, int y, int width, int height, int color) {
		int scaledX = x * scale;
		int scaledY = y * scale;
		int scaledWidth = width * scale;
		int scaledHeight = height * scale;
		// The color stays set on the wrapped graphics for later calls.
		graphics.setColor(color);
		graphics.fillRect(scaledX, scaledY, scaledWidth, scaledHeight);
	}

	public final void fill(int x, int y, int width, int height) {
		fillRect(x, y, width, height);
	}

	public final void setColor(int color) {
		graphics.setColor(color);

	}

	public final void setClip(int x, int y, int width, int height) {
		graphics.setClip(x * scale, y * scale, width * scale, height * scale);
	}

	public static int imageHeight(Image img) {
		return img.getHeight();
	}

	public static int imageWidth(Image img) {
		return img.getWidth();
	}

	public final int scaledTranslateY() {
		return graphics.getTranslateY() / scale;
	}

	public final int scaledTranslateX() {

		return graphics.getTranslateX() / scale;
	}

	// Moves the origin to (x, y), wherever it was.
	public final void setOffset(int x, int y) {
		// Both getters truncate, so the origin lands exactly on (x, y) only when the current
		// translation is a multiple of scale. With scale 1, a translation of 10 and an x of 4 give
		// translate(-6).
		translate(x - scaledTranslateX(), y - scaledTranslateY());
	}

	public final void drawLine(int x1, int y1, int x2, int y2) {
		graphics.drawLine(x1 * scale, y1 * scale, x2 * scale, y2 * scale);
	}

	public final void translate(int x, int y) {
		graphics.translate(x * scale, y * scale);
	}

	public final void drawRegion(Image src, int x_src, int y_src, int width, int height, int transform, int x_dest, int y_dest, int anchor) {
		graphics.drawRegion(
				src,
				x_src * scale, y_src * scale, width * scale,
				height * scale, transform, x_dest * scale, y_dest * scale,
				anchor);
	}

	public final void drawRegion(Image src, int y_src, int width, int height, int transform, int x_dest, int y_dest, int anchor) {
		// The source x is fixed at constants5[1], which is 0.
		drawRegion(src, constants5[1], y_src, width, height,
				transform, x_dest, y_dest, anchor);
	}

	public static int darken(int color) {
		Palette.prepare();
		// Shifting by 16 and 8 and masking with 255 splits the color into three 8-bit channels.
		float r = (float) ((color >> constants5[2] & constants5[3])), g = (float) ((color >> constants5[4] & constants5[3])), b = (float) ((color & constants5[3]));
		float degree = (float) 0.4;

		r *= degree;
		g *= degree;
		b *= degree;
		if (r > 255) {
			r = 255;
		}
		if (r < 0) {
			r = 0;
		}
		if (g > 255) {
			g = 255;
		}
		if (g < 0) {
			g = 0;
		}
		if (b < 0) {
			b = 0;
		}
		if (b > 255) {
			b = 255;
		}

		// Because & binds tighter than |, only b is masked. For example, 0x80C0FF gives channels
		// 51, 76 and 102, which return 0xFF334C66.
		return (constants5[5]) | ((int) r << constants5[2]) | ((int) g << constants5[4]) | (int) b & constants5[3];
	}

	static {
	  initConstants();
	  // This must follow initConstants, since scale is read from the table; it becomes 1.
	  scale = constants5[0];
	 }
	
	private static void initConstants()
	{
	  // The entries evaluate to 1, 0, 16, 255, 8 and 0xFF000000, in index order.
	  constants5 = new int[6];
	  constants5[0] = " ".length();
	  constants5[1] = (0xA8 ^ 0x94) & ~(0x91 ^ 0xAD);
	  constants5[2] = 0x53 ^ 0x43;
	  constants5[3] = 163 + 99 - 31 + 24;
	  constants5[4] = 0xFD ^ 0x90 ^ (0xD6 ^ 0xB3);
	  constants5[5] = -(~0x3260 & 0x1003260);
	 }

}
