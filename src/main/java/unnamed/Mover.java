package unnamed;

import main.Board;

public final class Mover {
    private static int[] limits;

    /**
     * Each guard below returns before body is touched, so a failed check draws nothing.
     */
    public final void shift2Bodies(Body body) {
        if (equals(State.focused) && State.other().isReady()) {
            return;
        }
        if (equals(State.focused) && State.other().cell != null) {
            return;
        }
        if (!State.enabled) {
            return;
        }
        if (Board.owner != State.other() && Board.owner != Tracker.current()) {
            return;
        }
        if (Dialog.active != null) {
            return;
        }
        if (!visible) {
            return;
        }
        if (Session.locked) {
            return;
        }
        if (Board.screen.frozen && equals(State.focused)) {
            return;
        }
        // Drop any translation so drawing starts from the origin
        body.translate(-body.getTranslateX(), -body.getTranslateY());
        body.setClip(limits[2], limits[2], Board.width, Board.height);
        if (seat != null) {
            seat.paint(body, x, y, direction);
        }
        // The icon shows only while the seat's cell holds no piece.
        if (seat != null && seat.cell.piece == null && icons != null) {
            // y alternates between two offsets as Board.ticks advances
            Sprites.drawIcon(body, icons[Session.profile().style][iconIndex], x,
                    y + limits[0] + (Board.ticks % limits[3] > limits[4] ? limits[1] : limits[2]),
                    direction == limits[1] ? limits[2] : limits[5], Palette.highlight);
        }
        // Paint calls may leave a translation on body; clear it again so the caller's later
        // drawing is not shifted.
        body.translate(-body.getTranslateX(), -body.getTranslateY());
    }
}
