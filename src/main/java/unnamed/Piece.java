/*
 * Holds one entry of the static pieces list and draws it as two rows of text, where phase picks
 * the main font and state picks what is shown. place keeps the list by replacing an entry with the
 * same id or inserting a new one, then trims it. update refreshes the elapsed seconds that draw
 * prints.
 */
package unnamed;

import main.Board;

public final class Piece implements MenuListener {
  public int id;

  public int color;

  public String label;
  public String[] labels;
  public String[] texts;
  public int speed, delay;
  public int state;

  public byte phase;

  public byte mode;

  public long startTime;
  private int elapsed;

  public static MyVector pieces = new MyVector("v Message");

  private static int cN[];
  /**
   * Fills the lookup table with 0, -1, 20, 1, 2, 3 and 11 at indices 0 to 6. These serve as
   * indices, pixel offsets, the -1 append flag and the list cap.
   */
  private static void initConstants() {
    cN = new int[7];
    cN[0] = 0;
    cN[1] = (-" ".length());
    cN[2] = 20;
    cN[3] = " ".length();
    cN[4] = "  ".length();
    cN[5] = "   ".length();
    cN[6] = 11;
  }
  static {
    initConstants();
  }

  // Seconds passed since startTime, once it has been set
  public final void update() {
    if (startTime != 0L) {
      // startTime must be in epoch seconds, because the millisecond clock is divided by 1000
      // before the subtraction.
      elapsed = (int)((System.currentTimeMillis() / 1000) - startTime);
    }
  }

  public final void handle(int valueI, Object valueO) {
  };

  public final void draw(ScaledGraphics canvas, int x, int y) {
    GameFont other = GameFont.normal;

    // Phase 0 picks the large font, 1 highlight and 2 accent; any other phase keeps normal.
    if (phase == 0) other = GameFont.large;
    else if (phase == cN[3]) other = GameFont.highlight;
    else if (phase == cN[4]) other = GameFont.accent;

    if (state == 0) {
      other.drawString(canvas, label, x + cN[5], y + cN[3], cN[0]);

      if (mode == 0) {
        // Only labels[0] is shown, and labels must not be empty; "..." is added when more than one
        // label exists.
        GameFont.small.drawString(canvas, labels[cN[0]] + ((labels.length > cN[3]) ? "..." : ""), x + cN[5], y + cN[6], cN[0]);
      }
      else {
        GameFont.highlight.drawString(canvas, labels[cN[0]] + ((labels.length > cN[3]) ? "..." : ""), x + cN[5], y + cN[6], cN[0]);
      }

      GameFont.small.drawString(canvas, TimeUtil.formatTime(elapsed) + " " + Texts.timeSuffix, x + Board.width - cN[5], y + cN[3], cN[3]);
    }
    if (state == cN[3]) {
      // For example, speed 3 and color 10 print as "label (3/10)".
      other.drawString(canvas, label + " (" + speed + "/" + color + ")", x + cN[5], y + cN[3], cN[0]);
      GameFont.accent.drawString(canvas, Texts.timePrefix + " " + TimeUtil.formatTime(elapsed) + " " + Texts.timeSuffix, x + cN[5], y + cN[6], cN[0]);
    }
    if (state == cN[4]) {
      other.drawString(canvas, label, x + cN[5], y + cN[3], cN[0]);
      GameFont.accent.drawString(canvas, Texts.doneMessage, x + cN[5], y + cN[6], cN[0]);
    }
  }

  // Replaces an entry with the same id, or adds the piece at the end (valueI == -1) or at the front;
  // entries whose speed reached color are dropped and the list is kept at 20 entries
  public static void place(Piece piece, int valueI, boolean z) {
    for (int index = cN[0] ; index < pieces.size() ; index++) {
      Piece found;
      if ((found = (Piece)pieces.elementAt(index)).id == piece.id) {
        // The new piece takes the old slot, or slot 0 when z is true. The scan returns here, so
        // expired entries after this point stay in the list.
        pieces.removeElement(found);

        if (!z) {
          pieces.insertElementAt(piece, index);
        } else {
          pieces.insertElementAt(piece, cN[0]);
        }

        return;
      }

      // A nonzero color acts as a limit. When speed has reached it, the entry is dropped and index
      // steps back so the element shifted into this slot is still checked.
      if (found.color != 0) {
        if (found.speed == found.color) {
          pieces.removeElement(found);
          index--;
        }
      }
    }

    if (valueI == cN[1]) pieces.addElement(piece);
    else pieces.insertElementAt(piece, cN[0]);

    // Only the last element is removed, so the cap of 20 holds only if each call adds at most one
    // entry.
    if (pieces.size() > cN[2]) {
      pieces.removeElementAt(pieces.size() - cN[3]);
    }
  }
}
