/*
 * Draws a sprite that glides toward a target point each frame, with a bubble, a box and the active
 * stage's label above it. While isReady is false the target trails the player character; otherwise
 * it is the given x and y. A set closeRequested spawns an effect, clears the stage's dialog and
 * sends the sprite back toward the offset origin. All state is static and shared, so each call to
 * drawCaptcha advances the timers, animation and easing by one step.
 */
package unnamed;

import javax.microedition.lcdui.Image;

import main.Board;

public final class CaptchaScreen {

	private static int frameTimer;
	private static int readyTimer;
	private static int stepX;
	private static int posX;
	private static Image textureImage;
	public static boolean isReady;
	private static int accumulatorX;
	private static int stepY;
	private static int originX;
	public static boolean closeRequested;
	private static int animFrame;
	private static int posY;
	private static int facing;
	private static int originY;
	private static int[] constants8;
	private static int accumulatorY;

	static {
		// Must run before the next lines, since they and every draw read constants8.
		initConstants();
		textureImage = ImageLoader.load("/mainImage/myTexture2dmobCapcha.png");
		readyTimer = constants8[0];
	}

	public static void drawCaptcha(final ScaledGraphics g, final int x, final int y) {
		if (!isReady) {
			// follow the player, keeping a little behind it
			if (Board.ticks % constants8[1] == 0) {
				if (Char.myChar().facing == constants8[2]) {
					originX = x - constants8[3] - Stage.offsetX;
				}
				if (Char.myChar().facing == constants8[4]) {
					originX = x + constants8[3] - Stage.offsetX;
				}
			}
			originY = Char.myChar().y - constants8[5] - Stage.offsetY;
		} else {
			// readyTimer counts calls made while ready; on reaching constants8[6] it resets
			// isReady and restarts.
			if ((readyTimer += constants8[2]) == constants8[6]) {
				isReady = (constants8[0] != 0);
				readyTimer = constants8[0];
			}
			originX = x - Stage.offsetX;
			originY = y - Stage.offsetY;
		}
		// Facing follows which side of the target's screen x the sprite is on.
		if (posX > x - Stage.offsetX) {
			facing = constants8[4];
		} else {
			facing = constants8[2];
		}
		g.drawImage(Stage.bubbleImage, posX, posY - constants8[5], constants8[1]);
		UiBox.draw(g, posX - constants8[7], posY - constants8[8], constants8[9], constants8[3], constants8[10], constants8[0] != 0);
		GameFont.regular.drawString(g, Stage.active.label, posX, posY - constants8[11], constants8[12]);
		if (closeRequested) {
			// Cleared at once so the effect is added only for this call.
			closeRequested = (constants8[0] != 0);
			Effects.add(new AnimEffect(constants8[13], posX + Stage.offsetX, posY + Stage.offsetY, constants8[12], constants8[14], constants8[4]));
			Stage.active.activeDialog = null;
			originX = -Stage.offsetX;
			originY = -Stage.offsetY;
		}
		// animFrame picks the source row. Facing picks the transform. The y offset bobs by one
		// pixel depending on Board.ticks.
		g.drawRegion(textureImage, constants8[0], animFrame * constants8[5], constants8[5], constants8[5],
				facing == constants8[2] ? constants8[0] : constants8[12], posX,
				posY + constants8[1] + (Board.ticks % constants8[14] > constants8[6] ? constants8[2] : constants8[0]),
				constants8[1]);
		// ease towards the target position using fixed-point accumulators
		if (posY != originY) {
			// The gap is shifted left by two and accumulated. Only the integer part, taken by the
			// right shift, moves the sprite, and the mask keeps the remainder. For example, a gap
			// of 5 adds 20 to the accumulator.
			stepY = originY - posY << constants8[12];
			accumulatorY += stepY;
			posY += accumulatorY >> constants8[15];
			accumulatorY &= constants8[16];
		}
		if (posX != originX) {
			stepX = originX - posX << constants8[12];
			accumulatorX += stepX;
			posX += accumulatorX >> constants8[15];
			accumulatorX &= constants8[16];
		}
		if ((frameTimer += constants8[2]) == constants8[6]) {
			frameTimer = constants8[0];
			// The frame advances every constants8[6] calls and wraps once it passes 2.
			if ((animFrame += constants8[2]) > constants8[12]) {
				animFrame = constants8[0];
			}
		}
	}

	// table of numeric constants used above
	private static void initConstants() {
		// Entries 1, 2 and 12 are string lengths 3, 1 and 2, and entry 4 is -1.
		constants8 = new int[17];
		constants8[0] = (5 ^ 0x41) & ~(0xee ^ 0xaa);
		constants8[1] = "   ".length();
		constants8[2] = " ".length();
		constants8[3] = 0x6c ^ 0x45 ^ (0x14 ^ 0x29);
		constants8[4] = -" ".length();
		constants8[5] = 0x29 ^ 1;
		constants8[6] = 0x8f ^ 0xb2 ^ (0x53 ^ 0x6b);
		constants8[7] = 9 ^ 7 ^ (0x38 ^ 0x2f);
		constants8[8] = 0x31 ^ 0x56 ^ (0x27 ^ 0x6);
		constants8[9] = 0x6 ^ 0x46 ^ (0x42 ^ 0x30);
		constants8[10] = -" ".length() & (~0 & 0xFFFFFF);
		constants8[11] = 0x49 ^ 0x8;
		constants8[12] = "  ".length();
		constants8[13] = 0x3e ^ 0x56 ^ (0x1c ^ 0x66);
		constants8[14] = 0x3b ^ 0x70 ^ (0xc5 ^ 0x84);
		constants8[15] = 42 + 72 - 35 + 53 ^ 57 + 86 - 97 + 82;
		constants8[16] = 106 + 104 - 194 + 120 ^ 70 + 11 - -12 + 42;
	}
}
