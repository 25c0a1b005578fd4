/*
 * Handles a command on a text box: the confirm command hands the typed text to the input screen,
 * and any command returns the game's screen in full-screen mode and marks the input finished.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

import main.GameMidlet;
import main.Screens;

final class TextBoxListener
        implements CommandListener {
    private final TextBox textBox;
    private InputScreen screen;
    private static int[] constants;

    TextBoxListener(InputScreen screen, TextBox textBox) {
        this.screen = screen;
        this.textBox = textBox;
    }

    public final void commandAction(Command command, Displayable displayable) {
        // becomes 1 once the confirm command delivers a non-empty text
        int valueI = constants[0];
        // An empty confirmed text still reaches applyInput, yet then counts as a cancel like any
        // other command.
        if (command.getLabel()
                .equals(Texts.confirmLabel)) {
            screen.applyInput(textBox.getString());
            if (!textBox.getString()
                    .equals("")) {
                valueI = constants[1];
            }
        }
        DisplayManager.show(GameMidlet.instance);
        Screens.screen.setFullScreenMode(constants[1]
                != 0);
        screen.inputFinished = constants[1]
                != 0;
        // So onInputCancelled runs for every command except a confirm carrying text.
        if (valueI == 0) {
            GameState.onInputCancelled();
        }
    }

    // constants[0] evaluates to 0, constants[1] to 1
    private static void initConstants() {
        constants = new int[2];
        constants[0] = (20 + 124 - 85 + 79 ^ 108 + 23 - 81 + 83) & (0x9b ^ 0x9d ^ (0xc9 ^ 0xc0) ^ -" ".length());
        constants[1] = " ".length();
    }

    static {
        TextBoxListener.initConstants();
    }
}
