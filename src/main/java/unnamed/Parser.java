/*
 * Builds a text popup: parse resets popup state, fits the width to the board, wraps the text with
 * the normal font, derives a height from the line count, then makes the node current and registers
 * it in Popup.shapes.
 */
package unnamed;
import main.Board;

public final class Parser extends Popup implements MenuListener{
	
	private static int[] constants10;
	
	public static Parser parse(String text, int valueI, Settings context) {
		Parser node;

		Overlay.clear();
		Popup.reset();
		Overlay.clear();
		state = constants10[10];
		node = new Parser();
		
		// Available width: board width minus the margin and, when shown, the region's width
		node.width = Board.width - constants10[11] - (Board.sidePanel.active ? Board.sidePanel.width : constants10[2]);

		// Caps the width; the short-text and board-width checks below run later and override this
		// cap.
		if (node.width > constants10[12]) {
			node.width = constants10[12];
		}
		if (text.length() < constants10[10]) {
			node.width = constants10[13];
		}
		if (Board.width == constants10[14]) {
			node.width = constants10[14];
		}
		String[] parts;
		parts = GameFont.normal.split(text, node.width - constants10[10]);
		node.lines = parts;

		node.position = valueI;
		node.settings = context;
		Popup.current = node;
		// Height grows by a fixed step for each wrapped line, so more lines give a taller popup.
		node.height = constants10[15] - node.inset + parts.length * constants10[8] + constants10[10];
		if (node.height > Board.height - constants10[16]) {
			node.height = Board.height - constants10[16];
		}

		Popup.shapes.addElement(node);
		awaiting = constants10[2] != 0;
		// A null context skips this and leaves awaiting at its default; only the matching mode
		// opens text input.
		if (context != null && context.mode == constants10[4]) {
			awaiting = constants10[3] != 0;
			Prompt.input.open("", constants10[3]);
		}
		shownAt = lastUpdate = Board.currentTime;
		return node;
	}

	static {
		initConstants();
	}

	// The table that every piece of the popup system shares.
	private static void initConstants() {
		constants10 = Popup.CONSTANTS;
	}
}
