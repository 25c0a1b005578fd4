/*
 * Builds a wrapped text popup and registers it as the current popup. It clears overlay and popup
 * state, sizes the box from the board width and side panel, and wraps the text with the normal
 * font. Height follows the line count. In a matching settings mode it also opens prompt input.
 */
package unnamed;
import main.Board;

public final class LineBuilder
   extends Popup
   implements MenuListener
{
    private static int[] constants10;

    public static LineBuilder build (String text, Settings settings) {
        Overlay.clear();
        Popup.reset();
        Overlay.clear();
        state = constants10[10];
        // Width starts as board width minus a margin, less the side panel width only while that
        // panel is active.
        LineBuilder builder;
        (builder = new LineBuilder()).width = Board.width
                - constants10[11]
                - (Board.sidePanel.active
                ? Board.sidePanel.width
                : constants10[2]);
        // These checks run in order, so later ones override earlier ones: short text or a matching
        // board width replaces the clamped value.
        if (builder.width
                > constants10[12]) {
            builder.width = constants10[12];
        }
        if (text.length() < constants10[10]) {
            builder.width = constants10[13];
        }
        if (Board.width
                == constants10[14]) {
            builder.width = constants10[14];
        }
        // Wrapping uses the box width minus padding so the text fits inside the box.
        builder.lines = GameFont.normal.split(text,
                builder.width
                - constants10[10]);
        builder.phase = constants10[5];
        builder.settings = settings;
        builder.timer = constants10[17];
        Popup.current = builder;
        builder.height = constants10[15]
                - builder.inset
                + builder.lines.length
                * constants10[8] + constants10[10];
        // keep the box within the screen
        if (builder.height
                > Board.height
                - constants10[16]) {
            builder.height = Board.height
                    - constants10[16];
        }
        Popup.shapes.addElement(builder);
        awaiting = constants10[2]
                != 0;
        if (settings.mode
                == constants10[4]) {
            awaiting = constants10[3]
                    != 0;
            Prompt.input.open("",
                    constants10[3]);
        }
        // This addition comes after the clamp above, so the final height can exceed that limit.
        builder.height += constants10[15];
        shownAt = lastUpdate = Board.currentTime;
        return builder;
    }

    static {
        // Must run before build reads constants10.
        initConstants();
    }

    // The table that every piece of the popup system shares.
    private static void initConstants() {
        constants10 = Popup.CONSTANTS;
    }
}
