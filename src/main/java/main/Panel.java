/*
 * Turns touches in a lower screen region into an on-screen joystick and direction key presses, and
 * draws that joystick. The constructor sizes the touch region once from the board's width and
 * height. update is meant to run each frame: it reads Board's touch fields, moves the base and
 * knob, and writes Board.keyDown and Board.keyPressed. draw then paints the base and knob where
 * update left them. The active flag marks that the base has been anchored for the current touch,
 * and the thresholds and key indices come from the static constants table, filled once when the
 * class loads.
 */
package main;

import unnamed.Char;
import unnamed.MathUtil;
import unnamed.ScaledGraphics;
import unnamed.Resources;

public final class Panel {
    private static int[] constants;
    public boolean largeScreen;
    /**
     * Centre the knob is measured from; it is anchored when a touch starts and sent back to a home
     * spot when no touch is held.
     */
    private int baseX;
    /**
     * Set once update has anchored the base for the touch in progress, and cleared by update when
     * no usable touch is held.
     */
    private boolean active = Panel.constants[0] != 0;
    public boolean smallScreen;
    private int deltaY;
    private int knobX;
    private int deltaX;
    private int lastKnobY;
    private int regionTop;
    private int distance;
    private int distanceSquared;
    private int angle;
    private int baseY;
    private int touchY;
    private int regionBottom;
    public int regionWidth;
    private int touchX;
    /**
     * Half the side of the square around the base that bounds the knob; the squares below use
     * constants[9] * radius, and constants[9] is "  ".length(), so their side is 2 * radius.
     */
    private int radius = Panel.constants[1];
    /**
     * Last knob position that passed the bounds check, reused when a new rim position is rejected
     * or the distance is zero.
     */
    private int lastKnobX;
    public boolean mediumScreen;
    private int knobY;

    static {
        initConstants();
    }

    public final boolean isActive() {
        // With touch controls off, the table's value is returned and the active field is ignored.
        if (Resources.touchControls == 0) {
            return Panel.constants[0] != 0;
        }
        return active;
    }

    private static void initConstants() {
        constants = new int[24];
        Panel.constants[0] = (0x5e ^ 0x16) & ~(0x29 ^ 0x61);
        Panel.constants[1] = 41 + 111 - 111 + 126 ^ 156 + 110 - 196 + 117;
        Panel.constants[2] = -(~0x200c & 0x7c5d) & (~0x283 & 0x5fff);
        Panel.constants[3] = " ".length();
        Panel.constants[4] = ~0x5483 & 0x55ff;
        Panel.constants[5] = 0xc9 ^ 0x99;
        Panel.constants[6] = 0x3d ^ 0x39;
        Panel.constants[7] = "   ".length();
        Panel.constants[8] = 127 + 133 - 187 + 106 ^ 48 + 53 - 12 + 78;
        Panel.constants[9] = "  ".length();
        Panel.constants[10] = ~0x2804 & 0x296c;
        Panel.constants[11] = -(~0x4054 & 0x6c5f) & (~0x52a1 & 0x7fff);
        Panel.constants[12] = 0xc5 ^ 0xc3;
        Panel.constants[13] = 0xc2 ^ 0x8a ^ (0xa5 ^ 0xc5);
        Panel.constants[14] = 0xec ^ 0xaa;
        Panel.constants[15] = 0x6c ^ 0x4b ^ (0xdc ^ 0x95);
        Panel.constants[16] = 0xb3 ^ 0xbb;
        Panel.constants[17] = 0x5a ^ 0x22;
        Panel.constants[18] = 96 + 45 - 45 + 104;
        Panel.constants[19] = 16 + 160 - 89 + 85 + (110 + 100 - 165 + 197) - (149 + 189 - 145 + 7) + (0x48 ^ 0x6c);
        Panel.constants[20] = ~0x6cc9 & 0x6deb;
        Panel.constants[21] = 0x40 ^ 0x6d;
        Panel.constants[22] = 0x3c ^ 0x66;
        Panel.constants[23] = 0xfc ^ 0x80 ^ (0x75 ^ 0x3b);
    }

    /**
     * Tests the current touch point, not the start point that update uses; an exception during the
     * test yields the table's fallback value, as does having touch controls off.
     */
    public final boolean isTouchInArea() {
        try {
            if (Resources.touchControls != 0) {
                // inside the joystick region, or on the strip at the right screen edge
                return Board.touchX >= 0
                        && Board.touchX <= regionWidth
                        && Board.touchY >= regionTop
                        && Board.touchY <= regionBottom
                        || Board.touchX >= Board.width - Panel.constants[23];
            }
        } catch (Exception e) {
            return Panel.constants[0] != 0;
        }
        return Panel.constants[0] != 0;
    }

    public final void draw(ScaledGraphics renderer) {
        if (Resources.touchControls == 0) {
            return;
        }
        // The base is drawn first, so the knob is painted over it.
        renderer.drawImage(Resources.joystickBase, baseX, baseY, Panel.constants[7]);
        renderer.drawImage(Resources.joystickKnob, knobX, knobY, Panel.constants[7]);
    }

    public Panel() {
        // Width thresholds constants[2] and constants[4] sort the screen into three branches, and
        // each branch writes all three size flags.
        if (Board.width < Panel.constants[2]) {
            smallScreen = Panel.constants[3] != 0;
            mediumScreen = Panel.constants[0] != 0;
            largeScreen = Panel.constants[0] != 0;
        }
        if (Board.width >= Panel.constants[2] && Board.width <= Panel.constants[4]) {
            smallScreen = Panel.constants[0] != 0;
            mediumScreen = Panel.constants[3] != 0;
            largeScreen = Panel.constants[0] != 0;
        }
        if (Board.width > Panel.constants[4]) {
            smallScreen = Panel.constants[0] != 0;
            mediumScreen = Panel.constants[0] != 0;
            largeScreen = Panel.constants[3] != 0;
        }
        // Outside the large branch the region spans the full width, from the vertical middle down
        // to a margin above the bottom; regionTop is height >> 1, so a 480-pixel board gives 240.
        if (!largeScreen) {
            regionWidth = Board.width;
            regionTop = Board.height >> Panel.constants[3];
            regionBottom = Board.height - Panel.constants[5];
            return;
        }
        // On large screens the region is narrowed to a multiple of a fraction of the width, minus
        // an offset, and reaches the bottom edge.
        regionWidth = Board.width / Panel.constants[6] * Panel.constants[7] - Panel.constants[8];
        regionTop = Board.height >> Panel.constants[3];
        regionBottom = Board.height;
    }

    public final void update() {
        try {
            if (Resources.touchControls == 0) {
                return;
            }
            if (Board.touchActive && !Board.touchBlocked) {
                // The region test uses where the touch began, so a drag that leaves the region
                // keeps steering.
                touchX = Board.touchStartX;
                touchY = Board.touchStartY;
                // A touch that began outside the region leaves the base, knob and keys as they
                // were.
                if (touchX >= 0 && touchX <= regionWidth && touchY >= regionTop && touchY <= regionBottom) {
                    if (!active) {
                        // Only the first frame of a touch anchors the base at the start point;
                        // later frames keep it.
                        baseX = knobX = touchX;
                        baseY = knobY = touchY;
                    }
                    active = Panel.constants[3] != 0;
                    // Deltas compare the current touch point against the anchored base.
                    deltaX = Board.touchX - baseX;
                    deltaY = Board.touchY - baseY;
                    distanceSquared = MathUtil.square(deltaX) + MathUtil.square(deltaY);
                    distance = MathUtil.sqrt(distanceSquared);
                    // dead zone around the base
                    if (MathUtil.abs(deltaX) <= Panel.constants[6] && MathUtil.abs(deltaY) <= Panel.constants[6]) {
                        // Returning here skips resetKeys, so keys held in the previous frame stay
                        // held and angle keeps its old value.
                        return;
                    }
                    angle = MathUtil.angle(deltaX, deltaY);
                    // If the finger is outside the square of side 2 * radius around the base, the
                    // knob is clamped; otherwise it follows the finger exactly.
                    if (!Board.touchInRect(baseX - radius, baseY - radius,
                            Panel.constants[9] * radius, Panel.constants[9] * radius)) {
                        if (distance != 0) {
                            // put the knob on the rim of the base, in the drag direction
                            knobY = deltaY * radius / distance;
                            knobX = deltaX * radius / distance;
                            knobX += baseX;
                            knobY += baseY;
                            // A rim point outside the bounding square falls back to the last
                            // accepted point; an accepted one is stored for later frames.
                            if (!MathUtil.inRect(baseX - radius, baseY - radius,
                                    Panel.constants[9] * radius, Panel.constants[9] * radius, knobX, knobY)) {
                                knobX = lastKnobX;
                                knobY = lastKnobY;
                            } else {
                                lastKnobX = knobX;
                                lastKnobY = knobY;
                            }
                        } else {
                            // A zero distance would divide by zero, so the last accepted point is
                            // used.
                            knobX = lastKnobX;
                            knobY = lastKnobY;
                        }
                    } else {
                        knobX = Board.touchX;
                        knobY = Board.touchY;
                    }
                    // Keys are cleared before the direction is chosen, so only the range matched
                    // this frame ends up pressed.
                    Board.resetKeys();
                    // the touch counts as steady unless recent touch points jumped on both axes
                    boolean steady;
                    if (Resources.touchControls == 0) {
                        steady = Panel.constants[0] != 0;
                    } else if (Char.myChar().status != Panel.constants[7]) {
                        steady = Panel.constants[3] != 0;
                        for (int i = Panel.constants[9]; i > 0; i--) {
                            int stepX = Board.touchHistory[i].x - Board.touchHistory[i - Panel.constants[3]].x;
                            int stepY = Board.touchHistory[i].y - Board.touchHistory[i - Panel.constants[3]].y;
                            if (MathUtil.abs(stepX) > Panel.constants[9] && MathUtil.abs(stepY) > Panel.constants[9]) {
                                steady = Panel.constants[0] != 0;
                                break;
                            }
                        }
                    } else {
                        steady = Panel.constants[3] != 0;
                    }
                    if (steady) {
                        // map the drag angle to direction keys
                        if (angle <= Panel.constants[10] && angle >= Panel.constants[11]
                                || angle >= 0 && angle <= Panel.constants[8]) {
                            Board.keyDown[Panel.constants[12]] = Panel.constants[3] != 0;
                            Board.keyPressed[Panel.constants[12]] = Panel.constants[3] != 0;
                            return;
                        }
                        if (angle > Panel.constants[13] && angle < Panel.constants[14]) {
                            Board.keyDown[Panel.constants[12]] = Panel.constants[3] != 0;
                            Board.keyPressed[Panel.constants[12]] = Panel.constants[3] != 0;
                            return;
                        }
                        if (angle >= Panel.constants[14] && angle <= Panel.constants[15]) {
                            Board.keyDown[Panel.constants[16]] = Panel.constants[3] != 0;
                            Board.keyPressed[Panel.constants[16]] = Panel.constants[3] != 0;
                            return;
                        }
                        if (angle > Panel.constants[15] && angle < Panel.constants[17]) {
                            Board.keyDown[Panel.constants[6]] = Panel.constants[3] != 0;
                            Board.keyPressed[Panel.constants[6]] = Panel.constants[3] != 0;
                            return;
                        }
                        if (angle >= Panel.constants[17] && angle <= Panel.constants[18]) {
                            Board.keyDown[Panel.constants[6]] = Panel.constants[3] != 0;
                            Board.keyPressed[Panel.constants[6]] = Panel.constants[3] != 0;
                            return;
                        }
                        // This range and the last one each press two keys together.
                        if (angle > Panel.constants[18] && angle < Panel.constants[19]) {
                            Board.keyDown[Panel.constants[9]] = Panel.constants[3] != 0;
                            Board.keyPressed[Panel.constants[9]] = Panel.constants[3] != 0;
                            Board.keyDown[Panel.constants[6]] = Panel.constants[3] != 0;
                            Board.keyPressed[Panel.constants[6]] = Panel.constants[3] != 0;
                            return;
                        }
                        if (angle >= Panel.constants[19] && angle <= Panel.constants[20]) {
                            Board.keyDown[Panel.constants[9]] = Panel.constants[3] != 0;
                            Board.keyPressed[Panel.constants[9]] = Panel.constants[3] != 0;
                            return;
                        }
                        if (angle > Panel.constants[20] && angle < Panel.constants[11]) {
                            Board.keyDown[Panel.constants[9]] = Panel.constants[3] != 0;
                            Board.keyPressed[Panel.constants[9]] = Panel.constants[3] != 0;
                            Board.keyDown[Panel.constants[12]] = Panel.constants[3] != 0;
                            Board.keyPressed[Panel.constants[12]] = Panel.constants[3] != 0;
                            return;
                        }
                        return;
                    }
                    Board.resetKeys();
                    return;
                }
                return;
            }
            // With no usable touch, the base and knob return to a home spot at a fixed x, set a
            // different distance above the bottom on large screens, and the joystick is released.
            knobX = baseX = Panel.constants[21];
            if (!largeScreen) {
                knobY = baseY = Board.height - Panel.constants[22];
            } else {
                knobY = baseY = Board.height - Panel.constants[21];
            }
            active = Panel.constants[0] != 0;
            Board.resetKeys();
            return;
        } catch (Exception e) {
            return;
        }
    }
}
