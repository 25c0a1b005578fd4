/*
 * Draws a popup's text lines, one row per entry of lines, with the origin shifted up by the scroll
 * offset. Each line is drawn as a separator bar, a styled line whose style carries over to later
 * plain lines, a ticking countdown, or plain text. Parsing and drawing happen together on every
 * paint call. The countdown state lives in inherited fields that persist between calls. When the
 * box has no positive position and forceVisible is off, only the origin save and restore run.
 */
package unnamed;

import main.Board;

public final class ArgumentProcessor
        extends Popup
        implements MenuListener {
    /**
     * Index table read throughout paint, set by the static initializer before any instance can
     * paint.
     */
    private static int[] constants10;

    /**
     * Row i's baseline is y + headerHeight + i times a table row step minus baselineOffset, so row
     * 3 sits three steps below row 0.
     */
    public final void paint(ScaledGraphics g,
            int scrollOffset) {
        int left = x;
        int top = y;
        int boxWidth = width;
        int savedOffsetX = g.scaledTranslateX();
        int savedOffsetY = g.scaledTranslateY();
        g.setOffset(constants10[2],
                -scrollOffset);
        // Both x and y must be positive unless forceVisible is set.
        if (left > 0 && top > 0
                || Board.settings.forceVisible) {
            // Only "|" lines update currentStyle, so a plain line after several "|" lines uses the
            // last style seen; separator lines leave it unchanged.
            int currentStyle = constants10[22];
            for (int index = constants10[2]; index
                    < lines.length; index++) {
                if (lines[index]
                        .startsWith("--")) {
                    // separator line
                    g.setColor(constants10[18]);
                    g.fillRect(left
                            + constants10[10],
                            top
                            + headerHeight
                            + index * constants10[8] - constants10[23], boxWidth - constants10[7], constants10[3]);
                } else {
                    GameFont font = GameFont.normal;
                    // Lines without an explicit alignment use the first of the two drawn
                    // alignments below.
                    int align = constants10[6];
                    String text = lines[index];
                    int style;
                    if (lines[index]
                            .startsWith("|")) {
                        // style, optional alignment and text separated by "|"; the style carries over to later lines
                        String[] parts;
                        if ((parts = TextUtils.split(lines[index],
                                "|", constants10[2])).length == constants10[24]) {
                            text = parts[constants10[6]];
                        }
                        if (parts.length == constants10[25]) {
                            text = parts[constants10[24]];
                            align = Integer.parseInt(parts[constants10[6]]);
                        }
                        // A non-numeric style or alignment field throws NumberFormatException out
                        // of paint, and the saved origin is then not put back.
                        currentStyle = style = Integer.parseInt(parts[constants10[3]]);
                    } else {
                        style = currentStyle;
                    }
                    // Unlisted style values keep the normal font chosen above.
                    switch (style) {
                        case -1:
                            font = GameFont.normal;
                            break;
                        case 0:
                            font = GameFont.small;
                            break;
                        case 1:
                            font = GameFont.highlight;
                            break;
                        case 2:
                            font = GameFont.large;
                            break;
                        default:
                            break;
                    }
                    if (lines[index]
                            .startsWith("<")) {
                        // countdown line: the number between "<" and ">" is decremented once per second
                        String[] parts = TextUtils.split(TextUtils.split(lines[index],
                                "<", constants10[2])[constants10[3]], ">", constants10[3]);
                        // A zero countdown reloads from the line's text, so after counting down to
                        // zero the count restarts from the written number; lastTickTime is not
                        // touched on reload.
                        if (countdown
                                == 0) {
                            countdown = Integer.parseInt(parts[constants10[3]]);
                        } else if ((currentTime = Board.currentTime)
                                - lastTickTime
                                >= 1000L) {
                            // One decrement at most per paint: after a 3500 ms gap between paints
                            // the count drops once, and the remaining 2500 ms are not made up
                            // because lastTickTime jumps to now.
                            lastTickTime = currentTime;
                            countdown -= constants10[3];
                        }
                        // The x anchor matches the first alignment whatever align holds; align
                        // only reaches drawString.
                        font.drawString(g,
                                new StringBuffer(String.valueOf(countdown))
                                .append(" ").append(parts[constants10[6]]).toString(),
                                x
                                + width
                                / constants10[6],
                                y
                                + headerHeight
                                + index * constants10[8]
                                - baselineOffset,
                                align);
                    } else {
                        // Only the two table alignments draw; any other parsed alignment leaves
                        // the row blank.
                        if (align == constants10[6]) {
                            font.drawString(g,
                                    text,
                                    x
                                    + width
                                    / constants10[6],
                                    y
                                    + headerHeight
                                    + index * constants10[8]
                                    - baselineOffset,
                                    align);
                        }
                        // Anchored at the right edge, x + width, minus a table inset.
                        if (align == constants10[3]) {
                            font.drawString(g,
                                    text,
                                    x
                                    + width
                                    - constants10[4],
                                    y
                                    + headerHeight
                                    + index * constants10[8]
                                    - baselineOffset,
                                    align);
                        }
                    }
                }
            }
            // Runs only when the lines were drawn.
            Board.validate(g);
        }
        // Drawn or not, the origin goes back.
        g.setOffset(savedOffsetX,
                savedOffsetY);
    }

    static {
        initConstants();
    }

    // The table that every piece of the popup system shares.
    private static void initConstants() {
        // Assigns the Popup array itself rather than a copy, so both names see any change to its
        // entries.
        constants10 = Popup.CONSTANTS;
    }
}
