/*
 * Builds and shows a popup with the given text, positions it from the board's dimensions, attaches
 * a scroll bar sized to its entries, then refreshes the overlay. Every size, index and offset
 * comes from Popup's shared constants table.
 */
package unnamed;
import main.Board;

public final class ArrayWork extends Popup implements MenuListener {
  private static int[] constants10;

  public static void build(String text, Settings options)
  {
    // The text goes into a fresh array at the slot the table names, and that array becomes the
    // popup's lines.
    String[] returnArray = new String[constants10[3]];
    returnArray[constants10[2]] = text;
    String[] lines = returnArray;
    if (options.mode != constants10[4] && Board.settings.enabled) {
      Board.settings.visible = constants10[2] != 0;
    }
    Board.updateScreen();
    (popup = open(lines[constants10[2]], constants10[5], options)).inset = constants10[4];
    // place the popup relative to the board's size
    popup.x = Board.width / constants10[6] - popup.width / constants10[6] - constants10[3];
    // Sets the vertical position so the popup's bottom edge sits a fixed table margin above the
    // board's bottom.
    popup.y = Board.height - constants10[7] - popup.height;
    popup.scroll = constants10[2];
    popup.lines = lines;
    layout = new ScrollBar();
    // The scroll bar's item count is the popup's entry count, and its bounds are taken from the
    // popup's final position and size.
    int length = popup.entries.length;
    layout.setup(length,
        constants10[8],
        popup.x,
        popup.y - popup.inset + constants10[8],
        popup.width + constants10[6],
        popup.height - constants10[9]);
    Overlay.refresh();
  }

    static {
        // Must run before build, which indexes the table on its first line.
        initConstants();
    }

    // The table that every piece of the popup system shares.
    private static void initConstants() {
        // Copies the array reference, so the table is shared rather than duplicated.
        constants10 = Popup.CONSTANTS;
    }
}
