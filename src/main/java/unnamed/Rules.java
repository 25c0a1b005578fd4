package unnamed;

import main.Board;

/**
 * Which characters the player may take as a target: ones on screen, close to the player, and not
 * the game's own stand-ins whose names start with "$" or "#".
 */
public final class Rules {
    public static final int NEAR = 100;

    public static boolean isVisible(Char c) {
        return c != null && !c.hidden && c.x >= Stage.offsetX && c.x <= Stage.offsetX + Board.width;
    }

    public static boolean isAdjacent(Char c) {
        return MathUtil.abs(c.x - Char.myChar().x) <= NEAR && MathUtil.abs(c.y - Char.myChar().y) <= NEAR;
    }

    public static boolean isFree(String name) {
        return name != null && name.length() > 0 && !name.startsWith("$") && !name.startsWith("#");
    }
}
