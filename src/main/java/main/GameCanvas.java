package main;

import javax.microedition.lcdui.Graphics;

import unnamed.Game;
import unnamed.GameView;
import unnamed.Menu;
import unnamed.ScaledGraphics;

/**
 * The game's canvas: it hands keys and pointer cells to the board, runs the current screen each
 * frame and paints it, with an open menu on top.
 */
public final class GameCanvas extends GameView {
    private final ScaledGraphics scaled = new ScaledGraphics();

    protected void onPress(int x, int y) {
        Board.pointerPressed(x, y);
    }

    protected void onDrag(int x, int y) {
        Board.pointerDragged(x, y);
    }

    protected void onRelease(int x, int y) {
        Board.pointerReleased(x, y);
    }

    // Digits go to the slot of their number; the screen maps the other device keys.
    protected void keyPressed(int keyCode) {
        Board.pendingInput = true;
        int slot = keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9 ? keyCode - KEY_NUM0
                : getGameAction(keyCode) == LEFT ? 4 : getGameAction(keyCode) == RIGHT ? 6 : -1;
        if (slot >= 0) {
            Board.keyDown[slot] = true;
            Board.keyPressed[slot] = true;
        } else if (Game.current != null) {
            Game.current.setFlags(keyCode);
        }
    }

    // A held key repeats, so the joystick letting go of the keys does not stop a walk.
    protected void keyRepeated(int keyCode) {
        keyPressed(keyCode);
    }

    protected void keyReleased(int keyCode) {
        for (int i = 0; i < Board.keyDown.length; i++) {
            Board.keyDown[i] = false;
        }
    }

    protected void tick() {
        if (Menu.current != null) {
            Menu.update();
        } else if (Game.current != null) {
            Game.current.update();
        }
    }

    protected void paint(Graphics g) {
        scaled.graphics = g;
        ScaledGraphics.current = scaled;
        g.setClip(0, 0, getWidth(), getHeight());
        if (Game.current != null) {
            Game.current.paint(scaled);
        }
        if (Menu.current != null) {
            Menu.paint(scaled);
        }
    }
}
