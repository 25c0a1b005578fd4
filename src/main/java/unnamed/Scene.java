package unnamed;

/**
 * A scene that things attach to; each gets a handle, its place in the scene.
 */
public final class Scene {
    public static Scene current;
    private final MyVector attached = new MyVector("vScene");

    public int attach(Object thing) {
        attached.addElement(thing);
        return attached.size() - 1;
    }
}
