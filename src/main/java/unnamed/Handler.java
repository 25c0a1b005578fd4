package unnamed;

/**
 * An effect on one of the layers: it answers the frame's signals, and goes stale once it has
 * finished.
 */
public abstract class Handler {
    public boolean stale;

    public abstract void handle(Signal signal);

    // Called before the layer drops stale effects: an effect that has finished goes stale.
    public abstract void reset();
}
