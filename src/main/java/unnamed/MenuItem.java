package unnamed;

/**
 * A command: its text, the listener that runs it, its action id and an argument.
 */
public final class MenuItem {
    public String text;
    public MenuListener listener;
    public int id;
    public Object arg;
    // where it was last drawn, so a tap can find it
    public int x;
    public int y;
    public int width;
    public int height;

    public MenuItem(String text, MenuListener listener, int id, Object arg) {
        this.text = text;
        this.listener = listener;
        this.id = id;
        this.arg = arg;
    }

    public void execute() {
        if (listener != null) {
            listener.handle(id, arg);
        }
    }
}
