/*
 * Holds a monster's id, template, position and hp as MessageHandler sets them, and draws it as a
 * box with its template's name above.
 */
package unnamed;

/**
 * A monster on the map; its name comes from its template.
 */
public final class Mob {
    public int id;
    public short templateId;
    public int x;
    public int y;
    public int hp;

    public StepEntry getKey() {
        return StepRegistry.lookup(templateId);
    }

    public void paint(ScaledGraphics g) {
        // Stage offsets turn map coordinates into screen ones; a mob whose template is not yet
        // known is drawn without a name.
        int sx = x - Stage.offsetX;
        int sy = y - Stage.offsetY;
        g.fillRect(sx - 8, sy - 12, 16, 12, 0x906030);
        StepEntry template = getKey();
        if (template != null) {
            GameFont.small.drawString(g, template.value, sx, sy - 26, 2, GameFont.border);
        }
    }
}
