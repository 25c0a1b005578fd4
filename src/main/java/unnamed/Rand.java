package unnamed;

import java.util.Random;

/**
 * Random numbers for the game.
 */
public final class Rand {
    private static final Random random = new Random();

    // 0 to n - 1; 0 when n is not positive
    public static int nextInt(int n) {
        return n > 0 ? (random.nextInt() & 0x7fffffff) % n : 0;
    }

    // from to to - 1
    public static int range(int from, int to) {
        return from + nextInt(to - from);
    }

    // -n to n
    public static int offset(int n) {
        return nextInt(2 * n + 1) - n;
    }
}
