package unnamed;

import main.Board;

public final class Mover {
    private static int[] limits;
    // the character it draws, the icons over it by race, where and which way it faces
    public Char seat;
    public short[][] icons;
    public int iconIndex;
    public int x;
    public int y;
    public int direction;
    public boolean visible;

    static {
        initLimits();
    }

    // The icon floats 40 above and bobs by one every 5 of 10 ticks; facing 1 draws it mirrored.
    private static void initLimits() {
        limits = new int[6];
        limits[0] = -40;
        limits[1] = 1;
        limits[2] = 0;
        limits[3] = 10;
        limits[4] = 5;
        limits[5] = 2;
    }

    /**
     * Each guard below returns before body is touched, so a failed check draws nothing.
     */
    public final void paint(ScaledGraphics body) {
        if (equals(State.focused) && Char.myChar().isReady()) {
            return;
        }
        if (equals(State.focused) && Char.myChar().cell != null) {
            return;
        }
        if (!State.enabled) {
            return;
        }
        if (Board.owner != Char.myChar() && Board.owner != Char.myPet()) {
            return;
        }
        if (Popup.current != null) {
            return;
        }
        if (!visible) {
            return;
        }
        if (Board.inputLocked) {
            return;
        }
        if (!Stage.active.inputEnabled && equals(State.focused)) {
            return;
        }
        // Drop any translation so drawing starts from the origin
        body.translate(-body.scaledTranslateX(), -body.scaledTranslateY());
        body.setClip(limits[2], limits[2], Board.width, Board.height);
        if (seat != null) {
            seat.paint(body, x, y, direction);
        }
        // The icon shows only while the seat's cell holds no piece.
        if (seat != null && seat.cell.piece == null && icons != null) {
            // y alternates between two offsets as Board.ticks advances
            Sprites.drawIcon(body, icons[Char.myChar().race][iconIndex], x,
                    y + limits[0] + (Board.ticks % limits[3] > limits[4] ? limits[1] : limits[2]),
                    direction == limits[1] ? limits[2] : limits[5], Palette.highlight);
        }
        // Paint calls may leave a translation on body; clear it again so the caller's later
        // drawing is not shifted.
        body.translate(-body.scaledTranslateX(), -body.scaledTranslateY());
    }
}
