/*
 * Mutable holder for width, height and count integers, with no checks.
 */
package unnamed;

public final class Coords {
 public int width;
 public int height;
 public int count;
}
