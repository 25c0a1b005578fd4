package unnamed;

/**
 * Integer maths for the touch joystick and the ring of items: angles are in degrees, sin and cos
 * are scaled by 1024.
 */
public final class MathUtil {
    public static int square(int v) {
        return v * v;
    }

    public static int sqrt(int v) {
        return (int) Math.sqrt(v);
    }

    public static int abs(int v) {
        return v < 0 ? -v : v;
    }

    // The direction from the origin to (dx, dy), 0 to 359 degrees, with y growing downwards.
    public static int angle(int dx, int dy) {
        int degrees = (int) Math.toDegrees(Math.atan2(dy, dx));
        return degrees < 0 ? degrees + 360 : degrees;
    }

    public static boolean inRect(int x, int y, int w, int h, int px, int py) {
        return px >= x && px <= x + w && py >= y && py <= y + h;
    }

    public static int sin(int degrees) {
        return (int) Math.round(Math.sin(Math.toRadians(degrees)) * 1024);
    }

    public static int cos(int degrees) {
        return (int) Math.round(Math.cos(Math.toRadians(degrees)) * 1024);
    }
}
