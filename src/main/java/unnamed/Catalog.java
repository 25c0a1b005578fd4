package unnamed;

/**
 * An option template: its text, where "#" stands for the value; the root holds them all.
 */
public final class Catalog {
    public String pages = "";
    public Catalog[] entries = new Catalog[0];
}
