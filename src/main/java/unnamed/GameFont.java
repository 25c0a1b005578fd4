/*
 * Pairs a platform font with a colour and converts between logical units and device pixels through
 * ScaledGraphics.scale: measured widths and heights are divided by it, and draw positions are
 * multiplied by it. split measures its candidate lines with getWidth, so the width it takes is in
 * logical units too.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Draws and wraps text in one of a few styles. Alignment: 0 left, 1 right, 2 centred on x; y is
 * the top of the text.
 */
public final class GameFont {
    public static final int border = 1;
    public static final GameFont normal = new GameFont(0xffffff, Font.SIZE_SMALL, Font.STYLE_PLAIN);
    public static final GameFont highlight = new GameFont(0xffe040, Font.SIZE_SMALL, Font.STYLE_PLAIN);
    public static final GameFont accent = new GameFont(0xff6060, Font.SIZE_SMALL, Font.STYLE_PLAIN);
    public static final GameFont small = new GameFont(0xc0c0c0, Font.SIZE_SMALL, Font.STYLE_PLAIN);
    public static final GameFont large = new GameFont(0xffffff, Font.SIZE_MEDIUM, Font.STYLE_BOLD);
    // dark, for text on a light box
    public static final GameFont regular = new GameFont(0x202040, Font.SIZE_SMALL, Font.STYLE_PLAIN);

    private final int color;
    private final Font font;

    private GameFont(int color, int size, int style) {
        this.color = color;
        this.font = Font.getFont(Font.FACE_PROPORTIONAL, style, size);
    }

    public int getWidth(String text) {
        // Integer division: with scale 2, a string 61 pixels wide measures 30 units, so widths can
        // come out up to one unit short.
        return font.stringWidth(text) / ScaledGraphics.scale;
    }

    public int getHeight() {
        return font.getHeight() / ScaledGraphics.scale;
    }

    public void drawString(ScaledGraphics g, String text, int x, int y, int align) {
        drawString(g, text, x, y, align, 0);
    }

    // With the border style the text gets a dark outline, so it reads over any background.
    public void drawString(ScaledGraphics g, String text, int x, int y, int align, int style) {
        Graphics graphics = g.graphics;
        // Align 1 anchors the text's right edge at x and 2 its centre; any other value falls back
        // to left.
        int anchor = Graphics.TOP | (align == 1 ? Graphics.RIGHT : align == 2 ? Graphics.HCENTER : Graphics.LEFT);
        int px = x * ScaledGraphics.scale;
        int py = y * ScaledGraphics.scale;
        graphics.setFont(font);
        // The outline is four black copies, each one device pixel off, drawn first so the coloured
        // text lands on top of them.
        if (style == border) {
            graphics.setColor(0);
            graphics.drawString(text, px - 1, py, anchor);
            graphics.drawString(text, px + 1, py, anchor);
            graphics.drawString(text, px, py - 1, anchor);
            graphics.drawString(text, px, py + 1, anchor);
        }
        graphics.setColor(color);
        graphics.drawString(text, px, py, anchor);
    }

    // Breaks text into lines no wider than width, at spaces where it can and at "\n" always.
    public String[] split(String text, int width) {
        Vector lines = new Vector();
        int start = 0;
        // Each pass takes one paragraph, ending at the next newline or at the end of the text; a
        // trailing newline adds a final empty line.
        while (start <= text.length()) {
            int newline = text.indexOf('\n', start);
            String para = newline < 0 ? text.substring(start) : text.substring(start, newline);
            String line = "";
            int i = 0;
            while (i < para.length()) {
                int space = para.indexOf(' ', i);
                // A word keeps its trailing space, so i moves past that space; the last word of a
                // paragraph has none.
                String word = space < 0 ? para.substring(i) : para.substring(i, space + 1);
                // A line is broken only when it already holds a word, so a single word wider than
                // width stays whole on a line of its own.
                if (line.length() > 0 && getWidth(line + word.trim()) > width) {
                    lines.addElement(line.trim());
                    line = "";
                }
                line += word;
                i += word.length();
            }
            lines.addElement(line.trim());
            if (newline < 0) {
                break;
            }
            start = newline + 1;
        }
        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }
}
