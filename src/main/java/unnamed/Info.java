/*
 * Mutable record of a level, two strings and two flags, unvalidated.
 */
package unnamed;

public final class Info {
 public int level;
 public String label;
 public String description;
 public boolean selected;
 public boolean visible;
}
