package unnamed;

/**
 * What the map screen leaves undrawn: other players, mobs, items on the ground.
 */
public final class HideSettings {
    public static boolean hidePlayers;
    public static boolean hideMonsters;
    public static boolean hideItems;
}
