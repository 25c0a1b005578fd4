package unnamed;

/**
 * One particle. An effect's particle has a place, a start delay, an age and a sprite; a
 * firework's particle flies from its origin along an angle under gravity, leaving a two-point
 * trail.
 */
public final class Particle {
    public int x;
    public int y;
    public int delay;
    public int age;
    public Sprite sprite;

    public int originX;
    public int originY;
    public int dx;
    public int dy;
    public int[] trailX = new int[2];
    public int[] trailY = new int[2];
    public int color;
    public boolean active;
    public long lastTick;
    public long tickInterval;
    public int time;
    public int angle;
    public int speed;
    public int offsetX;
    public int offsetY;
    public float gravity;

    public static void drawPoint(ScaledGraphics g, int x, int y, int color) {
        g.fillRect(x, y, 2, 2, color);
    }
}
