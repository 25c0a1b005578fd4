package unnamed;

/**
 * A sprite animation played once at a place on the map, on a layer, for a number of frames;
 * a loop count of -1 plays it once.
 */
public final class AnimEffect extends Handler {
    private final Sprite sprite;
    private final int x;
    private final int y;
    public final int layer;
    private final int frames;
    private int loop;
    private int tick;
    public boolean finished;

    public AnimEffect(int id, int x, int y, int layer, int frames, int loop) {
        this.sprite = new Sprite(id);
        this.x = x;
        this.y = y;
        this.layer = layer;
        this.frames = frames;
        this.loop = loop;
    }

    public void handle(Signal signal) {
        if (signal.kind == Signal.UPDATE) {
            update();
        } else {
            paint(signal.g);
        }
    }

    public void reset() {
        stale = finished;
    }

    public void update() {
        if (++tick >= frames) {
            tick = 0;
            finished = loop <= 0 || --loop == 0;
        }
    }

    public void paint(ScaledGraphics g) {
        sprite.draw(tick * sprite.frameCount / frames, x - Stage.offsetX, y - Stage.offsetY, 0, 3, g);
    }
}
