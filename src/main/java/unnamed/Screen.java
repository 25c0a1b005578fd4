package unnamed;

/**
 * An item template that the server sends: its id, name, icon and category (22 is a ring item).
 */
public final class Screen {
    public short id;
    public String name;
    public short icon;
    public int category;

    public Screen(short id, String name, short icon, int category) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.category = category;
    }
}
