/*
 * Plain holder for image dimensions, size, count, path and a string table.
 */
package unnamed;

public final class ClanImageInfo {
  public int width;
  public int size;
  public String path;
  public int count;
  public String[][] table;
  public int height;
}
