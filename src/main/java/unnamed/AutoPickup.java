/*
 * Gathers up to ten ground items that nobody owns (owner -1) or that the player owns, picks them
 * up one at a time starting with the last one gathered, then walks back to where the player stood.
 * flagA switches between scanning Stage.items (false) and picking up (true). indexA counts the
 * targets left in nodes, and buffer counts the pickup tries for each slot.
 */
package unnamed;

public final class AutoPickup {
    private static ItemEffect[] nodes;
    private static int[] constants;
    private static int returnX;
    public static boolean flagA, flagB;
    private static int indexA, returnY;
    private static int[] buffer;

    static {
        // This must run before the arrays are sized from constants[0], which is 10.
        initConstants();
        nodes = new ItemEffect[constants[0]];
        buffer = new int[constants[0]];
    }

    public static void process() {
        for (int valueI = constants[1]; !flagA && valueI < Stage.items.size(); ++valueI) {
            ItemEffect node;
            if ((node = (ItemEffect) Stage.items.elementAt(valueI)) != null)
                if (node.owner == constants[2] || node.owner == Char.myChar().id) {
                    nodes[indexA] = node;
                    indexA += constants[3];
                }
            // The scan stops at the last item once at least one item matched, or as soon as ten
            // are held. It saves the player's spot for the walk back.
            if (valueI + constants[3] >= Stage.items.size() && indexA != 0 || indexA == constants[0]) {
                returnX = Char.myChar().x;
                returnY = Char.myChar().y;
                flagA = constants[3] != 0;
            }
        }

        if (flagA && indexA > 0) {
            // An item that is gone from Stage.items counts as picked up, so its slot is popped.
            if (!Stage.items.contains(nodes[indexA - constants[3]])) {
                buffer[indexA - constants[3]] = constants[1];
                --indexA;
            } else {
                // After more than 50 tries the item is removed from the local list, and the next
                // call pops it.
                if (buffer[indexA - constants[3]] > constants[4]) {
                    Stage.items.removeElement(nodes[indexA - constants[3]]);
                    return;
                } else if (Char.myChar().status == constants[3]) {
                    ItemEffect node = nodes[indexA - constants[3]];
                    // If the item is more than 48 away, the player moves to it first. For example,
                    // 30 across and 40 down gives a distance of 50.
                    if ((int) Math.sqrt((Char.myChar().x - node.x) * (Char.myChar().x - node.x) + (Char.myChar().y - node.y) * (Char.myChar().y - node.y)) > constants[5]) {
                        Service.getInstance().moveTo(nodes[indexA - constants[3]].x, nodes[indexA - constants[3]].y);
                    }
                    Service.getInstance().interact(nodes[indexA - constants[3]].kind);
                    buffer[indexA - constants[3]] += constants[3];
                }
            }
        }

        // Every target is handled, so the next call scans again.
        if (flagA && indexA == 0) {
            flagA = constants[1] != 0;
            Service.getInstance().moveTo(returnX, returnY);
        }
    }

    // Evaluates to 10, 0, -1, 1, 50, 48.
    private static void initConstants() {
        constants = new int[6];
        constants[0] = (92 ^ 86);
        constants[1] = ((144 + 25 - 27 + 7) ^ (148 + 176 - 293 + 161)) & ((98 + 197 - 248 + 171) ^ (110 + 74 - 181 + 140) ^ (-" ".length()));
        constants[2] = -" ".length();
        constants[3] = " ".length();
        constants[4] = (0 ^ 50);
        constants[5] = (212 ^ 196 ^ (188 ^ 156));
    }

}
