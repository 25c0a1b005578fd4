package unnamed;

/**
 * An on-screen button; the buttons shown are listed in buttons.
 */
public final class Button {
    public static final MyVector buttons = new MyVector("vButton");
    public int x;
    public int y;
    public int width;
    public boolean locked;
    public boolean available = true;
}
