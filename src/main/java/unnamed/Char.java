package unnamed;

/**
 * A character on the map: the player's own, the player's pet, other players, bosses and NPCs.
 */
public final class Char {
    // type of a boss; the others are 0 player, 1 npc, 2 pet
    public static final int BOSS = 5;
    public static final int DEAD = 14;
    private static Char me = new Char();
    private static Char pet = new Char();
    public int id;
    public String name = "";
    public int x;
    public int y;
    public int type;
    // 1 standing, 3 jumping, 14 dead
    public int status = 1;
    // 1 right, -1 left
    public int facing = 1;
    public int race;
    public int pkType;
    public int hp;
    public int mp;
    public int damage;
    public long power;
    public long potential;
    // the stats potential is spent on, and the cost factor of a point of damage
    public long baseHp;
    public long baseMp;
    public long baseDamage;
    public long baseArmor;
    public long addCost = 100;
    public int stamina;
    public int maxStamina = 1;
    public boolean hasPet;
    public boolean hidden;
    public boolean ignored;
    // what the player has in focus: a character, an item on the ground, an npc, a player
    public Char focus;
    public ItemEffect focusItem;
    public Char focusNpc;
    public Char focusPlayer;
    // the player's partner, whose purchases the shop makes in the second form
    public Char partner;
    // icon ids of what the character wears
    public short[] equipment = new short[0];
    // the board cell it stands on, and what it has selected
    public Cell cell;
    public Selection selection;
    // the timed status effects running on the character
    public MyVector effects = new MyVector("vEffect");

    public static Char myChar() {
        return me;
    }

    public static Char myPet() {
        return pet;
    }

    // Takes a step of distance in a direction (1 right, -1 left) and tells the server.
    public void move(byte direction, int distance) {
        facing = direction;
        Service.getInstance().moveTo(x + direction * distance, y);
    }

    // The figure facing a direction (1 right, -1 left) with what it wears, each icon a little
    // lower than the one before; its name over it when asked.
    public void drawSummary(ScaledGraphics g, int x, int y, int direction, short[] icons, boolean withName) {
        g.fillRect(x - 8, y - 20, 16, 40, type == BOSS ? 0xc03030 : 0x3070c0);
        for (int i = 0; i < icons.length; i++) {
            SpriteDrawer.drawSprite(g, icons[i], x, y - 16 + i * 12, direction == 1 ? 0 : 2, 3);
        }
        if (withName) {
            GameFont.normal.drawString(g, name, x, y - 34, 2, GameFont.border);
        }
    }

    // The figure as it would look wearing the given icons.
    public void drawPreview(ScaledGraphics g, short[] icons, int x, int y, int direction, boolean withName) {
        drawSummary(g, x, y, direction, icons, withName);
    }

    // Standing still, so it can act.
    public boolean isReady() {
        return status == 1;
    }

    // The figure at a screen place, facing a direction.
    public void paint(ScaledGraphics g, int x, int y, int direction) {
        g.fillRect(x - 6, y - 24, 12, 24, type == BOSS ? 0xc03030 : 0x3070c0);
        g.fillRect(direction == 1 ? x + 2 : x - 5, y - 20, 3, 3, 0xffffff);
    }

    public void paint(ScaledGraphics g) {
        int sx = x - Stage.offsetX;
        int sy = y - Stage.offsetY;
        g.fillRect(sx - 6, sy - 24, 12, 24, type == BOSS ? 0xc03030 : this == me ? 0x30a050 : 0x3070c0);
        GameFont font = type == BOSS ? GameFont.accent : GameFont.normal;
        font.drawString(g, name, sx, sy - 38, 2, GameFont.border);
    }
}
