/*
 * All of a burst's particles are built at once in the constructor: one colour is picked for the
 * whole burst, and each particle gets its own angle.
 */
package unnamed;

/**
 * A firework burst: particles that fly out from one point in every direction and fall.
 */
public final class Burst {
    private static final int[] COLORS = {0xff4040, 0xffe040, 0x40ff80, 0x60a0ff, 0xff80ff};
    public final MyVector particles = new MyVector("vParticle");

    public Burst(int x, int y) {
        int color = COLORS[Rand.nextInt(COLORS.length)];
        // Angles run from 0 to 345 in steps of 15, so every burst holds 24 particles.
        for (int angle = 0; angle < 360; angle += 15) {
            Particle p = new Particle();
            p.originX = x;
            p.originY = y;
            p.angle = angle;
            p.speed = Rand.range(4, 9);
            p.gravity = 0.6F;
            p.color = color;
            p.tickInterval = 40L;
            p.lastTick = System.currentTimeMillis();
            p.active = true;
            particles.addElement(p);
        }
    }
}
