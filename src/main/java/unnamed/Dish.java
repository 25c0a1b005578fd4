package unnamed;

/**
 * Which foods "Auto Thức Ăn" eats.
 */
public final class Dish {
    public static boolean puddingOn;
    public static boolean sausageOn;
    public static boolean creamOn;
    public static boolean noodleOn;
    public static boolean sushiOn;
}
