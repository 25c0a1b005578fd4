package main;

import unnamed.GameView;

/**
 * Starts the game behind the licence check, for tests and tries: it skips startApp's check and
 * goes straight to GameView.start.
 */
public class TryMidlet extends GameMidlet {
    protected void startApp() {
        instance = this;
        GameView.start(this);
    }
}
