/*
 * Draws a text overlay of game state whenever paint is called: the map and zone line, an auto-kill
 * status label, optional stat columns for the player's character and pet, a boss list, a list of
 * other players, and last any current popup. Four public flags are loaded from Settings once in
 * the static initializer and can be reassigned by other code; they switch the optional sections on
 * and off. Every coordinate, row, alignment argument and modulus comes from the shared values
 * table, which the static initializer fills before anything reads it. paintHpMp is a separate
 * entry point that draws only the character's HP and MP numbers.
 */
package unnamed;

import main.Board;

/**
 * Holds only static state and methods, so its fields act as display settings shared by every
 * caller.
 */
public final class Report {
    // x of the pet info column; moved right when the char info is shown as well
    private static int petX;
    /**
     * Public and mutable, so a change takes effect on the next paint; it gates paintCharList.
     */
    public static boolean paintChar;
    /**
     * Indexed table of integer constants in which one entry can serve several roles: values[11] is
     * both the header row y and the stamina percentage scale, and values[13] is both a row y and
     * the shifted pet column x, so editing an entry moves every use of it.
     */
    private static int[] values;
    /**
     * Gates the pet column, which is drawn only when the character also has a pet.
     */
    public static boolean infoPet;
    /**
     * Gates the character column and also decides where the pet column starts.
     */
    public static boolean infoChar;
    public static boolean paintBoss;

    static {
        // Must come first, because petX reads values[0] on the next line and values stays null
        // until initValues allocates it.
        initValues();
        petX = Report.values[0];
        // Each flag is read once at class load, so later changes in Settings are not seen unless
        // the field is assigned again.
        infoChar = Settings.getBoolean("InfoChar");
        infoPet = Settings.getBoolean("InfoPet");
        paintBoss = Settings.getBoolean("PaintBoss");
        paintChar = Settings.getBoolean("PaintChar");
    }

    public static void paint(ScaledGraphics g) {
        GameFont.normal.drawString(g,
                new StringBuilder(String.valueOf(TileMap.mapName))
                .append(" - Khu: ")
                .append(TileMap.zoneId)
                .toString(), values[0], values[5], values[3],
                GameFont.border);
        // The font test takes the tick count modulo values[6] and compares it with five residues:
        // 0, values[7], values[8], values[9] and values[2]. Any match picks the highlight font and
        // anything else the normal font, so the label cycles between them while AutoKill.enabled
        // stays true.
        if (AutoKill.enabled) {
            // the label alternates between the two fonts every five ticks
            if (Board.ticks
                    % values[6] != 0
                    && Board.ticks
                    % values[6] != values[7]
                    && Board.ticks
                    % values[6] != values[8]
                    && Board.ticks
                    % values[6] != values[9]
                    && Board.ticks
                    % values[6] != values[2]) {
                // An empty AutoKill.target shows a fixed fallback text instead of a blank; target
                // has to be non-null because length() is called on it.
                GameFont.normal.drawString(g,
                        new StringBuilder("T\u00e0n s\u00e1t: ")
                        .append(AutoKill.target.length()
                        <= 0 ? "T\u1ea5t c\u1ea3"
                        : AutoKill.target)
                        .toString(), values[0], values[10], values[3],
                        GameFont.border);
            } else {
                GameFont.highlight.drawString(g,
                        new StringBuilder("T\u00e0n s\u00e1t: ")
                        .append(AutoKill.target.length()
                        <= 0 ? "T\u1ea5t c\u1ea3"
                        : AutoKill.target)
                        .toString(), values[0], values[10], values[3],
                        GameFont.border);
            }
        }
        // One stat per row at y values[11] through values[17], all at x values[0]; the header text
        // sits on the values[11] row.
        if (infoChar) {
            GameFont.normal.drawString(g,
                    "[S\u01b0 ph\u1ee5]", values[0], values[11], values[3],
                    GameFont.border);
            GameFont.normal.drawString(g,
                    new StringBuilder("SM: ")
                    .append(TimeUtil.formatDecimal(Char.myChar().power))
                    .toString(), values[0], values[12], values[3],
                    GameFont.border);
            GameFont.normal.drawString(g,
                    new StringBuilder("TN: ")
                    .append(TimeUtil.formatDecimal(Char.myChar().potential))
                    .toString(), values[0], values[13], values[3],
                    GameFont.border);
            GameFont.normal.drawString(g,
                    new StringBuilder("HP: ")
                    .append(TimeUtil.formatDecimal(Char.myChar().hp))
                    .toString(), values[0], values[14], values[3],
                    GameFont.border);
            GameFont.normal.drawString(g,
                    new StringBuilder("KI: ")
                    .append(TimeUtil.formatDecimal(Char.myChar().mp))
                    .toString(), values[0], values[15], values[3],
                    GameFont.border);
            GameFont.normal.drawString(g,
                    new StringBuilder("S\u0110: ")
                    .append(TimeUtil.formatDecimal(Char.myChar().damage))
                    .toString(), values[0], values[16], values[3],
                    GameFont.border);
            // The product is formed before dividing, so with integer fields the stamina ratio is
            // scaled by values[11] before any truncation rather than being cut to zero first.
            GameFont.normal.drawString(g,
                    new StringBuilder("TL: ")
                    .append(Char.myChar().stamina
                    * values[11]
                    / Char.myChar().maxStamina)
                    .append("%").toString(), values[0], values[17], values[3],
                    GameFont.border);
        }
        // hasPet is tested before Char.myPet() is touched, so the whole pet block is skipped when
        // there is no pet.
        if (infoPet
                && Char.myChar().hasPet) {
            // petX is recomputed on every paint from the current infoChar, so toggling infoChar
            // moves the pet column on the next frame. The pet rows reuse the character column's y
            // values, so the two columns line up side by side.
            if (!infoChar) {
                petX = values[0];
            } else {
                petX = values[13];
            }
            GameFont.normal.drawString(g,
                    "[\u0110\u1ec7 t\u1eed]",
                    petX,
                    values[11], values[3],
                    GameFont.border);
            GameFont.normal.drawString(g,
                    new StringBuilder("SM: ")
                    .append(TimeUtil.formatDecimal(Char.myPet().power))
                    .toString(),
                    petX,
                    values[12], values[3],
                    GameFont.border);
            GameFont.normal.drawString(g,
                    new StringBuilder("TN: ")
                    .append(TimeUtil.formatDecimal(Char.myPet().potential))
                    .toString(),
                    petX,
                    values[13], values[3],
                    GameFont.border);
            GameFont.normal.drawString(g,
                    new StringBuilder("HP: ")
                    .append(TimeUtil.formatDecimal(Char.myPet().hp))
                    .toString(),
                    petX,
                    values[14], values[3],
                    GameFont.border);
            GameFont.normal.drawString(g,
                    new StringBuilder("KI: ")
                    .append(TimeUtil.formatDecimal(Char.myPet().mp))
                    .toString(),
                    petX,
                    values[15], values[3],
                    GameFont.border);
            GameFont.normal.drawString(g,
                    new StringBuilder("S\u0110: ")
                    .append(TimeUtil.formatDecimal(Char.myPet().damage))
                    .toString(),
                    petX,
                    values[16], values[3],
                    GameFont.border);
            // Same stamina formula as the character column, applied to the pet's fields.
            GameFont.normal.drawString(g,
                    new StringBuilder("TL: ")
                    .append(Char.myPet().stamina
                    * values[11]
                    / Char.myPet().maxStamina)
                    .append("%").toString(),
                    petX,
                    values[17], values[3],
                    GameFont.border);
        }
        if (paintBoss) {
            BossWatcher.drawBosses(g);
        }
        if (paintChar) {
            paintCharList(g);
        }
        // Drawn after every other section so the popup covers anything beneath it.
        if (Popup.current
                != null) {
            Popup.paint(g,
                    Popup.current);
        }
    }

    /**
     * Returns one of three fixed labels. When race is 0, earth takes values[7], otherwise
     * values[3], and the first label is chosen when earth is non-zero. The second test repeats
     * this pattern with race compared against values[7]. Any race that passes neither test gets
     * the third label.
     */
    private static String raceName(Char c) {
        int earth;
        String name;
        if ((earth = c.race
                == 0 ? values[7] : values[3]) != 0) {
            name = "T\u0110";
        } else {
            int namek;
            if ((namek = c.race
                    == values[7] ? values[7] : values[3]) != 0) {
                name = "NM";
            } else {
                name = "XD";
            }
        }
        return name;
    }

    /**
     * Draws the character's HP at row values[2] and MP at row values[4], both at x values[1],
     * independent of the flags that paint checks.
     */
    public static void paintHpMp(ScaledGraphics g) {
        GameFont.normal.drawString(g,
                TimeUtil.formatDecimal(Char.myChar().hp),
                values[1], values[2], values[3],
                GameFont.border);
        GameFont.normal.drawString(g,
                TimeUtil.formatDecimal(Char.myChar().mp),
                values[1], values[4], values[3],
                GameFont.border);
    }

    // lists the other players in the map along the right edge of the screen
    private static void paintCharList(ScaledGraphics g) {
        // index is the number printed before each name and y is the row of the next line; both
        // advance only for players that are actually drawn.
        int index = values[3];
        int y = values[18];
        // Iteration starts at position values[3] of Stage.characters, so entries before it are
        // never listed.
        for (int j = values[3]; j
                < Stage.characters.size(); j++) {
            Char c;
            // Skips null slots, empty or hidden or ignored players, names starting with "$" or
            // "#", and one fixed name. A non-empty name must also be non-null, or startsWith
            // throws. The cast fails if Stage.characters holds anything other than Char.
            if ((c = (Char) Stage.characters.elementAt(j))
                    != null
                    && !"".equals(c.name)
                    && !c.hidden
                    && !c.ignored
                    && !c.name.startsWith("$")
                    && !c.name.startsWith("#")
                    && !"Tr\u1ecdng t\u00e0i".equals(c.name)) {
                // " >" marks a player whose x is greater than the local character's x, and " <"
                // marks any other case, including an equal x.
                String arrow = Char.myChar().x
                        < c.x
                        ? " >" : " <";
                // The current focus target always uses the highlight font. Other players use the
                // accent font only when pkType differs from values[0] and the name has neither of
                // the two checked prefixes; everyone else also gets highlight.
                if (c != Char.myChar().focus) {
                    if (c.pkType
                            != values[0]
                            && !c.name.startsWith("\u00d4ng gi\u00e0")
                            && !c.name.startsWith("Tu\u1ea7n l\u1ed9c")) {
                        // x is Board.width minus values[8] with alignment argument values[7], so
                        // the list follows the screen's right edge when the width changes.
                        GameFont.accent.drawString(g,
                                new StringBuilder(String.valueOf(index)).append(".")
                                .append(c.name)
                                .append(" [")
                                .append(TimeUtil.formatDecimal(c.hp))
                                .append(" - ")
                                .append(raceName(c))
                                .append("]").append(arrow).toString(),
                                Board.width
                                - values[8], y, values[7],
                                GameFont.border);
                    } else {
                        GameFont.highlight.drawString(g,
                                new StringBuilder(String.valueOf(index)).append(".")
                                .append(c.name)
                                .append(" [")
                                .append(TimeUtil.formatDecimal(c.hp))
                                .append(" - ")
                                .append(raceName(c))
                                .append("]").append(arrow).toString(),
                                Board.width
                                - values[8], y, values[7],
                                GameFont.border);
                    }
                } else {
                    GameFont.highlight.drawString(g,
                            new StringBuilder(String.valueOf(index)).append(".")
                            .append(c.name)
                            .append(" [")
                            .append(TimeUtil.formatDecimal(c.hp))
                            .append(" - ")
                            .append(raceName(c))
                            .append("]").append(arrow).toString(),
                            Board.width
                            - values[8], y, values[7],
                            GameFont.border);
                }
                // Advancing only inside the filter keeps skipped players from leaving gaps in
                // either the numbering or the rows.
                y += 10;
                index++;
            }
        }
    }

    /**
     * Allocates a new array and assigns all 19 slots; it is called once from the static
     * initializer, before any method reads the table.
     */
    private static void initValues() {
        values = new int[19];
        values[0] = 0x72 ^ 0x77;
        values[1] = 0x1c ^ 0x4b;
        values[2] = 0xf ^ 0xb;
        values[3] = (0xf2 ^ 0x95 ^ (0xfd ^ 0xb2)) & (0xc6 ^ 0xa1 ^ (0xee ^ 0xa1) ^ -" ".length());
        values[4] = 0xa3 ^ 0xb2;
        values[5] = 142 + 3 - 31 + 125 ^ 81 + 163 - 243 + 190;
        values[6] = 0x84 ^ 0xba ^ (0x82 ^ 0xb6);
        values[7] = " ".length();
        values[8] = "  ".length();
        values[9] = "   ".length();
        values[10] = 0x2a ^ 0x70;
        values[11] = 0x78 ^ 0x4a ^ (0xf0 ^ 0xa6);
        values[12] = 0xa8 ^ 0xc6;
        values[13] = 0x76 ^ 0xe;
        values[14] = 42 + 23 - -11 + 54;
        values[15] = (0xa7 ^ 0xa9) + (0x97 ^ 0xa2) - -(0x8c ^ 0xaf) + (0x24 ^ 2);
        values[16] = (0xfa ^ 0x80) + (0x87 ^ 0x8e) - (0xc2 ^ 0x93) + (0x7c ^ 0x18);
        values[17] = (0xf1 ^ 0xbd) + (0xf4 ^ 0x89) - (94 + 98 - 180 + 163) + (102 + 5 - 94 + 121);
        values[18] = (0x40 ^ 0x68) + (1 + 113 - -23 + 2) - (0xae ^ 0x95) + (0x20 ^ 0x39);
    }
}
