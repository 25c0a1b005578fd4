package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import main.GameMidlet;

/**
 * Asks the player for a value in a text box; a confirmed value goes to the listener as the
 * argument of its action.
 */
public final class InputScreen {
    private final MenuListener listener;
    private final int action;
    public boolean inputFinished;

    public InputScreen(MenuListener listener, int action) {
        this.listener = listener;
        this.action = action;
    }

    public void show(String title, String value) {
        show(title, value, TextField.ANY);
    }

    // constraints are the text box's, such as TextField.NUMERIC
    public void show(String title, String value, int constraints) {
        TextBox textBox = new TextBox(title, value, 40, constraints);
        textBox.addCommand(new Command(Texts.confirmLabel, Command.OK, 1));
        textBox.addCommand(new Command(Texts.cancelLabel, Command.CANCEL, 2));
        textBox.setCommandListener(new TextBoxListener(this, textBox));
        Display.getDisplay(GameMidlet.instance).setCurrent(textBox);
    }

    public void applyInput(String text) {
        if (text.length() > 0) {
            listener.handle(action, text);
        }
    }
}
