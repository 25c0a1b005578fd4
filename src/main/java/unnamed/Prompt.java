package unnamed;

/**
 * The line the player types an answer in while a popup waits for one; the answer is what the
 * player says, in the speech bubble.
 */
public final class Prompt implements MenuListener {
    public static final Prompt input = new Prompt();

    // Opens the text box with a starting value and the text box's constraints.
    public void open(String value, int constraints) {
        new InputScreen(this, 0).show(Texts.confirmLabel, value, constraints);
    }

    public void handle(int id, Object arg) {
        Popup.awaiting = false;
        if (Stage.activeBubble == null) {
            Stage.activeBubble = new SegmentWalker(Char.myChar());
        }
        Stage.activeBubble.say((String) arg, 3);
    }
}
