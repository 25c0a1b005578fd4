package main;

import javax.microedition.midlet.MIDlet;

import unnamed.GameView;
import unnamed.StringDecoder;

/**
 * The MIDlet that the emulator starts. The licence check runs first; the game only starts behind
 * it.
 */
public class GameMidlet extends MIDlet {
    public static GameMidlet instance;
    private boolean closed;

    protected void startApp() {
        instance = this;
        StringDecoder.verify();
        if (!closed) {
            GameView.start(this);
        }
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
        GameView.running = false;
    }

    // The stored code is missing: the MIDlet closes.
    public void onVerifyFailed() {
        closed = true;
        notifyDestroyed();
    }
}
