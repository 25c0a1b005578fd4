package unnamed;

/**
 * The messages a speech bubble has still to show, the one showing, and the lines it is laid out
 * in.
 */
public final class BubbleQueue {
    public final MyVector queue = new MyVector("vBubble");
    public BubbleMessage current;
    public String[] lines;
    // letters shown of the current message
    public int shownChars;
    // ticks an empty bubble stays before it hides
    public int hideDelay = 20;
    public int boxWidth = 120;
    // the speaker's portrait, when the message has one
    public int portraitWidth;
    public int portraitHeight;
}
