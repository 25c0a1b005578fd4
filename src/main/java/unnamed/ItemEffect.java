/*
 * Represents an item lying on the map, moved each frame by update and drawn by render. One
 * constructor places it still at a point. The other starts it with a hop and then slides it toward
 * a target. setTarget later sends it elsewhere with state 2, and update removes it from
 * Stage.items once it arrives. state is both the phase and, while zero or below, a vertical draw
 * offset; items of screen category 22 also show an aura and a marker circling a precomputed ring.
 */
package unnamed;

import javax.microedition.lcdui.Image;

import main.Board;

public final class ItemEffect implements Entity {
    private int[] ringY;
    private static Image aura1Image;
    private int[] ringX;
    private int ringIndex;
    public Screen item;
    private static Image aura3Image;
    private int centerY;
    public static Image flareImage;
    private static Image aura2Image;
    private int targetY;
    private int[] sinOffsets;
    private int centerX;
    private int[] cosOffsets;
    private int angle;
    public int kind;
    public int y;
    private int targetX;
    /**
     * 1 means resting or moving, 2 means sent away and removed on arrival, and zero or below means
     * hopping, counting down by 4.
     */
    public byte state;
    private int velX;
    public int amount;
    public int x;
    private int angleStep;
    private int velY;
    private int tick;
    private int ringSteps;
    private int radius;
    // who may pick it up: a player's id, or -1 for anyone
    public int owner = -1;

    static {
        flareImage = ImageLoader.load("/mainImage/myTexture2dflare.png");
        aura1Image = ImageLoader.load("/mainImage/myTexture2ditemaura1.png");
        aura2Image = ImageLoader.load("/mainImage/myTexture2ditemaura2.png");
        aura3Image = ImageLoader.load("/mainImage/myTexture2ditemaura3.png");
    }

    public final void dispose() {}

    public final void update() {
        // arrived at the target after being sent away: remove it
        if (state == 2 && x == targetX && y == targetY) {
            Stage.items.removeElement(this);
            // A removed item must not stay as the player's focus.
            if (Char.myChar().focusItem != null
                    && Char.myChar().focusItem.equals(this)) {
                Char.myChar().focusItem = null;
            }
            return;
        }
        if (state > 0) {
            // A zero speed would never close the gap, so that axis jumps straight to the target.
            if (velX == 0) {
                x = targetX;
            }
            if (velY == 0) {
                y = targetY;
            }
            if (x != targetX) {
                x += velX;
                // An overshoot is clamped so the position lands exactly on the target, which the
                // removal check above needs.
                if (velX > 0 && x > targetX || velX < 0 && x < targetX) {
                    x = targetX;
                }
            }
            if (y != targetY) {
                y += velY;
                if (velY > 0 && y > targetY || velY < 0 && y < targetY) {
                    y = targetY;
                }
            }
        } else {
            // short hop before the item settles
            state -= 4;
            // From 0, state goes -4, -8, -12, -16; at -16 the hop ends, y moves up 12 and state
            // becomes 1, so movement starts on the next call.
            if (state < -12) {
                y -= 12;
                state = 1;
            }
        }
        // ringIndex wraps at 120 and tick at 40; a small animation is added every 10 ring steps
        // unless graphics are low.
        if (isRingItem()) {
            ringIndex += 1;
            tick += 1;
            if (tick >= 40) {
                tick = 0;
            }
            if (ringIndex >= ringSteps) {
                ringIndex = 0;
            }
            if (ringIndex % 10 == 0 && !ShadowRenderer.lowGraphic) {
                Effects.add(new AnimEffect(114, x - 5, y - 30, 1, 10, -1));
            }
        }
    }

    public final int getWidth() {
        return 20;
    }

    /**
     * Placed still at its start with state 1, so there is no hop; for ring items that point is
     * also the ring center.
     */
    public ItemEffect(int kind, short amount, short itemId, int startX, int startY, short radius) {
        this.amount = amount;
        item = ScreenRegistry.find(itemId);
        targetX = startX;
        x = startX;
        targetY = startY;
        y = startY;
        state = 1;
        this.kind = kind;
        if (isRingItem()) {
            this.radius = radius;
            centerX = x;
            centerY = y;
            ringSteps = 120;
            angle = 0;
            if (!ShadowRenderer.lowGraphic) {
                // 120 steps at 3 degrees each put the ring points at angles 0 to 357.
                angleStep = 360 / ringSteps;
                cosOffsets = new int[ringSteps];
                sinOffsets = new int[ringSteps];
                ringX = new int[ringSteps];
                ringY = new int[ringSteps];
                initRing();
            }
        }
    }

    public final void setTarget(int newTargetX, int newTargetY) {
        targetX = newTargetX;
        targetY = newTargetY;
        // Speed is a quarter of the gap by arithmetic shift: from x 100 to 130 it is 7, giving
        // 107, 114, 121, 128, then a clamp to 130; a gap of 3 gives 0, so update snaps at once.
        velX = (newTargetX - x) >> 2;
        velY = (newTargetY - y) >> 2;
        state = 2;
    }

    public final int getX() {
        return x;
    }

    // precomputes the points of the circle around the center
    private void initRing() {
        if (!ShadowRenderer.lowGraphic) {
            for (int i = 0; i < sinOffsets.length; i++) {
                // Offsets are kept unsigned and the quadrant of angle picks their signs, with up
                // the screen as minus y; angle 120, for example, lies left of and above the
                // center.
                sinOffsets[i] = MathUtil.abs(radius * MathUtil.sin(angle) / 1024);
                cosOffsets[i] = MathUtil.abs(radius * MathUtil.cos(angle) / 1024);
                if (angle < 90) {
                    ringX[i] = centerX + cosOffsets[i];
                    ringY[i] = centerY - sinOffsets[i];
                } else if (angle >= 90 && angle < 180) {
                    ringX[i] = centerX - cosOffsets[i];
                    ringY[i] = centerY - sinOffsets[i];
                } else if (angle >= 180 && angle < 270) {
                    ringX[i] = centerX - cosOffsets[i];
                    ringY[i] = centerY + sinOffsets[i];
                } else {
                    ringX[i] = centerX + cosOffsets[i];
                    ringY[i] = centerY + sinOffsets[i];
                }
                angle += angleStep;
            }
            return;
        }
    }

    public final boolean isBlocking() {
        return false;
    }

    public final int getHeight() {
        return 20;
    }

    public final void render(ScaledGraphics g) {
        if (isRingItem()) {
            g.drawImage(Resources.itemShadow, x + 3, y, 3);
            // While hopping, the aura rises with state; aura1 shows for ticks 0 to 9 of every 40
            // and aura2 for the rest.
            if (state <= 0) {
                if (tick < 10) {
                    g.drawImage(aura1Image, x, y + state + 3, 33);
                } else {
                    g.drawImage(aura2Image, x, y + state + 3, 33);
                }
            } else if (tick < 10) {
                g.drawImage(aura1Image, x, y + 3, 33);
            } else {
                g.drawImage(aura2Image, x, y + 3, 33);
            }
            if (!ShadowRenderer.lowGraphic) {
                for (int i = 0; i < sinOffsets.length; i++) {
                    // Only the point at ringIndex is drawn, so a single marker orbits: aura3 for
                    // ticks 0 to 20, the item icon after that.
                    if (ringIndex == i) {
                        if (tick <= 20) {
                            g.drawImage(aura3Image, ringX[i], ringY[i] + 3, 33);
                        } else {
                            SpriteDrawer.drawSprite(g, item.icon, ringX[i], ringY[i] + 3, 0, 33);
                        }
                    }
                }
                return;
            }
            return;
        }
        if (!isRingItem()) {
            // The flare blinks, drawn on one board tick in four.
            if (Board.ticks % 4 == 0) {
                g.drawImage(flareImage, x, y + state + 13, 33);
            }
            if (state <= 0) {
                SpriteDrawer.drawSprite(g, item.icon, x, y + state + 3, 0, 33);
            } else {
                SpriteDrawer.drawSprite(g, item.icon, x, y + 3, 0, 33);
            }
            // marker above the selected item
            if (Char.myChar().focusItem != null
                    && Char.myChar().focusItem.equals(this)
                    && state != 2) {
                // The arrow is hidden while state is 2, since the item is then being sent away.
                g.drawRegion(Resources.selectionArrow, 0, 24, 9, 6, 0, x, y - 17, 3);
            }
        }
    }

    /**
     * Starts at (originX, startY) with state 0, so it hops first, then slides toward (startX,
     * targetY) at a quarter of the horizontal gap and 5 pixels down per step.
     */
    public ItemEffect(short amount, short itemId, int originX, int startY, int startX, int targetY) {
        this.amount = amount;
        item = ScreenRegistry.find(itemId);
        x = originX;
        y = startY;
        targetX = startX;
        this.targetY = targetY;
        velX = (startX - originX) >> 2;
        velY = 5;
    }

    public final int getY() {
        return y;
    }

    private boolean isRingItem() {
        int result;
        // Category 22 selects the ring style in the constructor, update and render.
        if (item.category == 22) {
            result = 1;
        } else {
            result = 0;
        }
        return (result & 1) != 0;
    }
}
