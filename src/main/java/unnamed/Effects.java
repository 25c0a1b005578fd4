package unnamed;

/**
 * Starts effects on the map screen's layers: 0 below the characters, 1 among them, 2 above all.
 */
public final class Effects {
    public static void add(AnimEffect effect) {
        (effect.layer <= 0 ? Level.LOW : effect.layer == 1 ? Level.MID : Level.HI).addElement(effect);
    }

    // Starts an effect of a type (0 to 3) and its follow-up type (-1 for none) at a place.
    public static void spawn(int type, int subType, int x, int y, int tag) {
        Level.addMid(new Effect(type, subType, x, y, tag));
    }

    public static void update() {
        Signal update = new Signal(Signal.UPDATE, null);
        Level.LOW.propagate(update);
        Level.MID.propagate(update);
        Level.HI.propagate(update);
        Level.refreshAll();
    }

    public static void clear() {
        Level.LOW.removeAllElements();
        Level.MID.removeAllElements();
        Level.HI.removeAllElements();
    }
}
