package unnamed;

import javax.microedition.lcdui.Image;

/**
 * One message of a speech bubble: its text, and the seconds it stays (0 to show it letter by
 * letter).
 */
public final class BubbleMessage {
    private final BubbleQueue owner;
    private final String text;
    public final int textLength;
    public int secondsLeft;
    public Image portrait;
    public long currentTime;
    public long lastTickTime;

    public BubbleMessage(BubbleQueue owner, String text, int seconds) {
        this.owner = owner;
        this.text = text;
        this.textLength = text.length();
        this.secondsLeft = seconds;
    }

    // Lays the text out in the bubble and starts its clock.
    public void onShow() {
        owner.lines = GameFont.small.split(text, owner.boxWidth - 8);
        owner.shownChars = 0;
        if (portrait != null) {
            owner.portraitWidth = portrait.getWidth();
            owner.portraitHeight = portrait.getHeight();
        }
        lastTickTime = currentTime = System.currentTimeMillis();
    }
}
