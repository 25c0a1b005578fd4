package unnamed;

import main.Board;

/**
 * The one-line notice at the top of the map screen. A new notice replaces the old one and shows
 * for a few seconds.
 */
public final class Notifier {
    public static final Notifier instance = new Notifier();
    private static final long SHOW_MILLIS = 4000L;
    private String text;
    private int type;
    private long shownAt;

    public void send(String text, int type) {
        this.text = text;
        this.type = type;
        this.shownAt = System.currentTimeMillis();
    }

    public String current() {
        if (text != null && System.currentTimeMillis() - shownAt > SHOW_MILLIS) {
            text = null;
        }
        return text;
    }

    public void paint(ScaledGraphics g) {
        String line = current();
        if (line != null) {
            GameFont font = type == 0 ? GameFont.highlight : GameFont.accent;
            font.drawString(g, line, Board.width / 2, Board.height / 2 - 40, 2, GameFont.border);
        }
    }
}
