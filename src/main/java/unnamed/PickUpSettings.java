package unnamed;

/**
 * "Auto Nhặt": whether items on the ground are picked up by themselves.
 */
public final class PickUpSettings {
    public static boolean autoPickUp;
}
