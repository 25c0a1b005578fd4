/*
 * Base for the screens shown on the canvas: the static current field holds the screen being drawn,
 * updateLogic switches to a screen, and close hands control to Stage.active. Each frame, update
 * calls refresh, which turns soft key hits held in Board's shared key arrays into MenuItem.execute
 * calls and then lets Board update its keys and screen. setFlags is the key event side, writing
 * into the same Board arrays that refresh later reads. paint resets the graphics offset and clip,
 * then draws the soft key bar from the three items.
 */
package unnamed;

import main.Board;

public abstract class Game {
	/**
	 * Static lookup table filled once by initConstants when the class loads; every method here
	 * indexes into it.
	 */
	private static int[] constants;
	/**
	 * refresh skips any of these three items that is null.
	 */
	public MenuItem fireKey;
	public MenuItem rightKey;
	public MenuItem leftKey;
	// the screen that the canvas shows
	public static Game current;
	
	public void apply(ScaledGraphics gg) {
		// Undoes the current scaled offset so drawing starts at the origin, then clips to the
		// board size before the bar is painted.
		gg.translate(-gg.scaledTranslateX(),
				-gg.scaledTranslateY()); gg.setClip(constants[0], constants[0], Board.width, Board.height);
		SoftKeyBar.paint(gg, leftKey, fireKey, rightKey);
	}
	
	// Marks the key slot matching the device key code as down and hit
	public void setFlags(int val) {
		// Each pair of cases writes the same slot, so two device codes share one logical key; any
		// other code leaves the arrays untouched.
		switch (val) {
			case -2:
			case -39: {
				Board.keyDown[constants[3]] = (constants[2] != 0);
				Board.keyPressed[constants[3]] = (constants[2] != 0);
				break;
			}
			case -1:
			case -38: {
				Board.keyDown[constants[1]] = (constants[2] != 0);
				Board.keyPressed[constants[1]] = (constants[2] != 0);
				break;
			}
			case -7:
			case -22: {
				Board.keyDown[constants[5]] = (constants[2] != 0);
				Board.keyPressed[constants[5]] = (constants[2] != 0);
				break;
			}
			case -6:
			case -21: {
				Board.keyDown[constants[4]] = (constants[2] != 0);
				Board.keyPressed[constants[4]] = (constants[2] != 0);
				break;
			}
			case 10:
			case -5: {
				Board.keyDown[constants[6]] = (constants[2] != 0);
				Board.keyPressed[constants[6]] = (constants[2] != 0);
				break;
			}
		}
	}
	
	// Runs the soft key whose key was hit or which was triggered, consuming the input
	public void refresh() {
		// Keys are checked in a fixed order (fire, left, right), and more than one can run in a
		// frame; the slot's pressed flag and the pending flags are rewritten before execute so a
		// hit is consumed once.
		if (fireKey != null
				&& (Board.keyPressed[constants[6]] 
				|| (KeyInput.isTriggered(fireKey)))) {
			Board.keyPressed[constants[6]] = constants[0] != 0;
			Board.pendingInput = constants[0] != 0;
			KeyInput.activeIndex = constants[7];
			Board.pendingAction = constants[0] != 0;
			if (fireKey != null) {
				fireKey.execute();
			}
			// Set again after execute, so any value execute left in activeIndex is replaced.
			KeyInput.activeIndex = constants[7];
		}
		if (leftKey != null
				&& (Board.keyPressed[constants[4]] 
				|| (KeyInput.isTriggered(leftKey)))) {
			Board.keyPressed[constants[4]] = (constants[0] != 0);
			Board.pendingInput = (constants[0] != 0);
			KeyInput.activeIndex = constants[7];
			Board.pendingAction = constants[0] != 0;
			if (leftKey != null) {
				leftKey.execute();
			}
			KeyInput.activeIndex = constants[7];
		}
		if (rightKey != null
				&& (Board.keyPressed[constants[5]] 
				|| (KeyInput.isTriggered(rightKey)))) {
			Board.keyPressed[constants[5]] = (constants[0] != 0);
			Board.pendingInput = (constants[0] != 0);
			Board.pendingAction = (constants[0] != 0);
			KeyInput.activeIndex = constants[7];
			if (rightKey != null) {
				rightKey.execute();
			}
			KeyInput.activeIndex = constants[7];
		}
		// Runs after all three checks, even when no soft key ran.
		Board.updateKeys();
		Board.updateScreen();
	}
	
	// Makes this the screen that the canvas shows.
	public void updateLogic() {
		current = this;
	}
	
	// One frame: runs the soft key that was hit.
	public void update() {
		refresh();
	}
	
	public void paint(ScaledGraphics g) {
		apply(g);
	}
	
	// Leaving a screen goes back to the map screen.
	public void close() {
		// Stage.active must be set before this is called.
		Stage.active.updateLogic();
	}
	
	static {
		initConstants();
		
	}
	
	private static void initConstants() {
		constants = new int[8];
		constants[0] = (0x9E ^ 0xC7) & ~(0x47 ^ 0x1E);
		constants[1] = "  ".length();
		constants[2] = " ".length();
		constants[3] = 0xE1 ^ 0x89 ^ (0x6 ^ 0x66);
		constants[4] = 0x56 ^ 0x64 ^ (0x52 ^ 0x6C);
		constants[5] = 0xE ^ 0x75 ^ (0xF2 ^ 0x84);
		constants[6] = 0xB ^ 0xE;
		constants[7] = -" ".length();
		
	}
}
