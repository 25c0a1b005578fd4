/*
 * Counts a timed effect down once a second and draws it either as a label with the time left or,
 * for the heavy type, as a bar near the bottom of the screen. The duration is split into whole
 * units of CONSTANTS[2] in x and the remainder in y; update() ticks them down and drops the effect
 * from its list once x goes below zero. Effects with the bounce flag clear leave the player's
 * list, flagged ones leave Status.effects, and a duration of -1 keeps a flagged one. The static
 * helpers find effects by type in either list.
 */
package unnamed;

import main.Board;

public final class StatusEffect {
    private long startTime;
    private int delay;
    public short type;
    public int x;
    public int y = StatusEffect.CONSTANTS[0];
    private String text;
    private long lastImageChangeTime;
    private int counterInternalX;
    private int counterInternalY;
    private boolean isDead;
    private boolean heavy;
    private boolean bounce;
    private static int[] CONSTANTS;

    static {
        initConstants();
    }

    private static void initConstants() {
        CONSTANTS = new int[11];
        CONSTANTS[0] = (136 + 120 - 98 + 29 ^ 23 + 6 - -30 + 120) & (0x66 ^ 0x44 ^ (0x98 ^ 0xb2) ^ -" ".length());
        CONSTANTS[1] = 0x75 ^ 0x11;
        CONSTANTS[2] = 0x29 ^ 0x15;
        CONSTANTS[3] = 0x24 ^ 0x2a;
        CONSTANTS[4] = " ".length();
        CONSTANTS[5] = -" ".length();
        CONSTANTS[6] = "  ".length();
        CONSTANTS[7] = 1 ^ 0x29;
        CONSTANTS[8] = 0x23 ^ 0x1e ^ (0xd3 ^ 0xbe);
        CONSTANTS[9] = ~0x4c04 & 0x80cc84;
        CONSTANTS[10] = -" ".length() & (~0 & 0xffffff);
    }

    public StatusEffect() {
        this.delay = StatusEffect.CONSTANTS[1];
    }

    public final void start(final byte type, final String s, final int n) {
        // a duration of -1 means the effect never runs out
        if (n == StatusEffect.CONSTANTS[5]) {
            this.isDead = StatusEffect.CONSTANTS[4] != 0;
        } else {
            this.isDead = StatusEffect.CONSTANTS[0] != 0;
        }
        this.bounce = StatusEffect.CONSTANTS[4] != 0;
        // A duration of 2 × CONSTANTS[2] + 5 gives x = 2 and y = 5; counterInternalX keeps the
        // full length and counterInternalY the part left, which update() turns into delay.
        this.x = n / StatusEffect.CONSTANTS[2];
        this.y = n % StatusEffect.CONSTANTS[2];
        this.type = type;
        this.counterInternalX = n;
        this.counterInternalY = n;
        this.text = s;
        this.lastImageChangeTime = this.startTime = System.currentTimeMillis();
        // Only the type equal to CONSTANTS[3] is surely heavy, since CONSTANTS[4] is 1; other
        // types take the low bit of CONSTANTS[0].
        this.heavy = this.type == StatusEffect.CONSTANTS[3] ? (StatusEffect.CONSTANTS[4] & 1) != 0 : (StatusEffect.CONSTANTS[0] & 1) != 0;
    }

    /**
     * Restarts the countdown with a new duration while keeping type, text and isDead.
     */
    public final void restart(final int duration) {
        this.x = duration / StatusEffect.CONSTANTS[2];
        this.y = duration % StatusEffect.CONSTANTS[2];
        this.counterInternalX = duration;
        this.counterInternalY = duration;
        this.bounce = StatusEffect.CONSTANTS[0] != 0;
        this.lastImageChangeTime = this.startTime = System.currentTimeMillis();
    }

    public StatusEffect(final short type, final int duration) {
        this.delay = StatusEffect.CONSTANTS[1];
        this.type = type;
        this.x = duration / StatusEffect.CONSTANTS[2];
        this.y = duration % StatusEffect.CONSTANTS[2];
        this.counterInternalX = duration;
        this.counterInternalY = duration;
        this.lastImageChangeTime = this.startTime = System.currentTimeMillis();
        this.heavy = type == StatusEffect.CONSTANTS[3] ? (StatusEffect.CONSTANTS[4] & 1) != 0 : (StatusEffect.CONSTANTS[0] & 1) != 0;
    }

    public final void paint(final ScaledGraphics g, final int drawX, final int drawY) {
        if (this.heavy) {
            // progress bar at the bottom of the screen
            if (Char.myChar() != null) {
                final int left = Board.width / StatusEffect.CONSTANTS[6] - StatusEffect.CONSTANTS[7];
                final int top = Board.height - StatusEffect.CONSTANTS[8];
                g.setColor(StatusEffect.CONSTANTS[9]);
                g.fillRect(left, top, StatusEffect.CONSTANTS[8], StatusEffect.CONSTANTS[6]);
                g.setColor(StatusEffect.CONSTANTS[10]);
                if (this.delay > 0) {
                    // The fill is the strip width times delay over CONSTANTS[1], the share of time
                    // left: halfway through, delay is half of CONSTANTS[1] and half the strip
                    // fills.
                    g.fillRect(left, top, StatusEffect.CONSTANTS[8] * this.delay / StatusEffect.CONSTANTS[1], StatusEffect.CONSTANTS[6]);
                    return;
                }
            }
        } else {
            // With x = 2 and y = 5 the label reads "text 2'", with x = 0 "text 5s", and below zero
            // or never ending just the text and a space.
            String s = new StringBuffer(String.valueOf(this.x)).append("'").toString();
            if (this.x <= 0) {
                s = new StringBuffer(String.valueOf(this.y)).append("s").toString();
            }
            if (this.x < 0) {
                s = "";
            }
            if (this.isDead) {
                s = "";
            }
            GameFont.normal.drawString(g, new StringBuffer(String.valueOf(this.text)).append(" ").append(s).toString(),
                    drawX, drawY, StatusEffect.CONSTANTS[0], GameFont.border);
        }
    }

    public final void update() {
        this.lastImageChangeTime = System.currentTimeMillis();
        // startTime restarts at now rather than moving on by 1000, so a late frame drops its extra
        // time and a gap of several seconds counts as one.
        if (this.lastImageChangeTime - this.startTime >= 1000L) {
            this.startTime = System.currentTimeMillis();
            this.y -= StatusEffect.CONSTANTS[4];
            this.counterInternalY -= StatusEffect.CONSTANTS[4];
            // When y reaches zero it refills to CONSTANTS[2] and x drops by one, so x = 1, y = 1
            // becomes x = 0, y = CONSTANTS[2].
            if (this.y <= 0) {
                this.y = StatusEffect.CONSTANTS[2];
                this.x -= StatusEffect.CONSTANTS[4];
            }
            // Guarded because a zero duration would divide by zero.
            if (this.counterInternalX > 0) {
                this.delay = this.counterInternalY * StatusEffect.CONSTANTS[1] / this.counterInternalX;
            }
        }
        if (this.x < 0 && !this.bounce) {
            Char.myChar().effects.removeElement(this);
        }
        if (this.x < 0 && this.bounce && !this.isDead) {
            Status.effects.removeElement(this);
        }
    }

    public static StatusEffect findStatusEffect(final int n) {
        // Returns the first effect whose type equals n, or null when none matches.
        for (int i = StatusEffect.CONSTANTS[0]; i < Status.effects.size(); ++i) {
            StatusEffect piece;
            if ((piece = (StatusEffect) Status.effects.elementAt(i)).type == n) {
                return piece;
            }
        }
        return null;
    }

    /**
     * True on the first player effect of type n, as CONSTANTS[4] is 1; hasStatusEffect does the
     * same over Status.effects.
     */
    public static boolean hasPlayerEffect(final int n) {
        for (int i = StatusEffect.CONSTANTS[0]; i < Char.myChar().effects.size(); ++i) {
            if (((StatusEffect) Char.myChar().effects.elementAt(i)).type == n) {
                return StatusEffect.CONSTANTS[4] != 0;
            }
        }
        return StatusEffect.CONSTANTS[0] != 0;
    }

    public static StatusEffect findPlayerEffect(final int n) {
        for (int i = StatusEffect.CONSTANTS[0]; i < Char.myChar().effects.size(); ++i) {
            StatusEffect piece;
            if ((piece = (StatusEffect) Char.myChar().effects.elementAt(i)).type == n) {
                return piece;
            }
        }
        return null;
    }

    public static boolean hasStatusEffect(final int n) {
        for (int i = StatusEffect.CONSTANTS[0]; i < Status.effects.size(); ++i) {
            if (((StatusEffect) Status.effects.elementAt(i)).type == n) {
                return StatusEffect.CONSTANTS[4] != 0;
            }
        }
        return StatusEffect.CONSTANTS[0] != 0;
    }
}
