/*
 * Drives the popup layer through the emulator as a server and a player would, then reads the
 * static Popup fields and painted pixels back. Chat popups are checked for wrapping, size limits,
 * a shrinking timer and closing; markup lines for style, alignment, rules and a countdown per
 * second; dialogs for paging, their closing action and holding back queued notice text; and the
 * text box for its place at the bottom. The marquee is stepped one call at a time, and dragging
 * and keys are checked for scrolling. Every test shares one emulator and Popup's static state, so
 * closeAll resets that state after each test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import main.Board;
import main.Emulator;
import main.Screens;

public class PopupTest {
    @BeforeClass
    public static void start() throws Exception {
        // Started once for the class, so every test runs against the same emulator and must not
        // rely on a fresh Popup.
        Emulator.start();
    }

    @After
    public void closeAll() throws Exception {
        // One frame first lets input still queued from the test be handled before the static
        // fields are cleared underneath it.
        Emulator.frames(1);
        // Clearing the active task, pending text and menu as well means a dialog or queued notice
        // from one test cannot leak into the next.
        Popup.reset();
        Popup.activeTask = null;
        Popup.pendingText = null;
        Menu.close();
        // A last frame lets the cleared state take effect before the next test sends anything.
        Emulator.frames(1);
    }

    private static void popup(int kind, String text) throws Exception {
        // Payload is a kind byte, a zero byte and the text. Here kind 0 gives a chat popup, 2 a
        // text box and 3 a line for the notice bar.
        Emulator.send(MessageHandler.POPUP, out -> {
            out.writeByte(kind);
            out.writeByte(0);
            out.writeUTF(text);
        });
    }

    private static void dialog(String link, String... pages) throws Exception {
        Emulator.send(MessageHandler.DIALOG, out -> {
            // Page count first, then each page, then the link; the tests pass an empty link for a
            // plain dialog.
            out.writeByte(pages.length);
            for (String page : pages) {
                out.writeUTF(page);
            }
            out.writeUTF(link);
        });
        // Returns only once the first page is on screen, so callers can press keys straight after
        // without racing the message handler.
        Emulator.waitFor(() -> Popup.isDialog() && Popup.lines != null && Popup.lines[0].equals(pages[0]));
    }

    /**
     * For n = 3 this gives "word0 word1 word2". Any n below 2 still gives "word0".
     */
    private static String words(int n) {
        StringBuilder text = new StringBuilder("word0");
        for (int i = 1; i < n; i++) {
            text.append(" word").append(i);
        }
        return text.toString();
    }

    // Pixels of this colour in a box of the painted canvas; leftmost x of one, or -1.
    private static int count(int[] px, int color, int x0, int x1, int y0, int y1, boolean leftmost) {
        int w = Screens.screen.getWidth();
        int n = 0;
        // Scans column by column, so with leftmost set the first hit is the smallest x in the box.
        // The box must lie inside the screen, since px is indexed by the screen width.
        for (int x = x0; x < x1; x++) {
            for (int y = y0; y < y1; y++) {
                // Alpha is masked off so only the RGB colour is compared.
                if ((px[y * w + x] & 0xffffff) == color) {
                    if (leftmost) {
                        return x;
                    }
                    n++;
                }
            }
        }
        return leftmost ? -1 : n;
    }

    @Test
    public void chatPopupWrapsClampsPaintsAndClosesOnTimerOrBackKey() throws Exception {
        // 120 words wrap to more than 20 lines, which also exercises the height clamp below.
        String text = words(120);
        popup(0, text);
        Emulator.waitFor(() -> Popup.current instanceof LineBuilder && Popup.lines.length > 20);
        // Joining the lines with single spaces gives back the exact input, which shows wrapping
        // splits only at spaces and drops no word.
        assertEquals(text, String.join(" ", Popup.lines));
        for (String line : Popup.lines) {
            // Each line must fit the box width less 10 pixels of inner margin.
            assertTrue(line, GameFont.normal.getWidth(line) <= Popup.width - 10);
        }
        assertTrue(Popup.height <= Board.height - 40);
        // Placement runs on frames, so the position is only checked after two.
        Emulator.frames(2);
        assertTrue(Popup.y >= 0 && Popup.y + Popup.height <= Board.height);
        int[] px = Emulator.paint();
        // A pixel 3 rows down and 4 columns in from the right edge must be the panel colour, which
        // checks the box is painted where Popup.x and Popup.y say.
        assertEquals(UiBox.PANEL, px[(Popup.y + 3) * Screens.screen.getWidth() + Popup.x + Popup.width - 4] & 0xffffff);
        int timer = Popup.timer;
        Emulator.frames(3);
        // After three frames the timer has dropped by at least three but has not expired.
        assertTrue(Popup.timer > 0 && Popup.timer <= timer - 3);
        // Forcing the timer low makes it run out within a couple of frames instead of waiting for
        // the full display time.
        Popup.timer = 2;
        Emulator.waitFor(() -> Popup.current == null);

        popup(0, "Xin chào");
        Emulator.waitFor(() -> Popup.current != null);
        // A two-word message gives a box 90 pixels wide.
        assertEquals(90, Popup.width);
        // The back key closes a chat popup, and no menu opens in its place.
        Emulator.press(-7);
        Emulator.waitFor(() -> Popup.current == null);
        assertNull(Menu.current);
    }

    @Test
    public void linesPaintWithStyleAlignSeparatorAndCountdownPerSecond() throws Exception {
        // Five lines: "|1|" sets the highlight style, "|0|1|" small font and right alignment, "--"
        // a rule, and "<3>" a countdown.
        popup(0, "|1|Yellow\ncarry\n|0|1|R\n--\n<3>sec");
        Emulator.waitFor(() -> Popup.current != null && Popup.lines.length == 5);
        Emulator.frames(2);
        // The time is taken as soon as the popup is shown, so the check below can show the
        // countdown follows the clock rather than the frame count.
        long shown = System.currentTimeMillis();
        int countdown = Popup.countdown;
        int[] px = Emulator.paint();
        int x = Popup.x;
        // mid is the centre column, right sits 2 pixels inside the right edge, and row is the top
        // of the first text line. Rows are treated as 12 pixels tall.
        int mid = x + Popup.width / 2;
        int right = x + Popup.width - 2;
        int row = Popup.y + 6;
        // "|1|" paints in the highlight font, and the style carries to the plain line after it
        assertTrue(count(px, 0xffe040, mid - 12, mid + 12, row, row + 12, false) > 0);
        assertTrue(count(px, 0xffe040, mid - 12, mid + 12, row + 12, row + 24, false) > 0);
        assertEquals(0, count(px, 0xffffff, mid - 12, mid + 12, row + 12, row + 24, false));
        // "|0|1|R": small font, right aligned
        assertTrue(count(px, 0xc0c0c0, mid - 12, right, row + 24, row + 36, true) > right - 25);
        // "--": a rule
        assertEquals(0x808080, px[(row + 30) * Screens.screen.getWidth() + mid] & 0xffffff);
        // "<3>sec": counts down once a second from 3
        assertTrue(count(px, 0xc0c0c0, mid - 12, mid + 12, row + 48, row + 60, false) > 0);
        assertEquals(3, countdown);
        // More than 700 ms must pass before the value goes from 3 to 2, so it does not step once
        // per frame.
        Emulator.waitFor(() -> Popup.countdown == 2);
        assertTrue(System.currentTimeMillis() - shown > 700);

        // the next popup counts its own number
        popup(0, "<9>giây");
        Emulator.waitFor(() -> Popup.current != null && Popup.lines.length == 1);
        Emulator.frames(2);
        // The countdown starts again from the new popup's own number rather than carrying on from
        // the last one.
        assertEquals(9, Popup.countdown);
    }

    @Test
    public void dialogPagesForwardOnLeftSoftKeyAndRunsItsActionAfterTheLast() throws Exception {
        dialog("", "Trang một", "Trang hai");
        // A press this soon after a page opens is dropped. The five frames below let the input
        // delay pass.
        Emulator.press(-6); // too soon after the page opened: ignored
        assertEquals(0, Popup.pageIndex);
        Emulator.frames(5);
        Emulator.press(-6);
        Emulator.waitFor(() -> Popup.lines != null && Popup.lines[0].equals("Trang hai"));
        assertEquals(1, Popup.pageIndex);
        Emulator.frames(5);
        Emulator.press(-6);
        // Confirming the last page closes the dialog with no popup or menu left behind.
        Emulator.waitFor(() -> !Popup.isDialog());
        assertNull(Popup.current);
        assertNull(Menu.current);

        Object[] ran = new Object[1];
        // The frame after closeAll's reset lets the earlier dialog finish closing before a new one
        // opens.
        Emulator.frames(1);
        // The MenuItem's action records its id and argument joined by a colon, so "77:x" below
        // proves both were passed through.
        Popup.showPages(new String[] {"Một trang"}, new MenuItem("", (id, arg) -> ran[0] = id + ":" + arg, 77, "x"));
        Emulator.frames(6);
        Emulator.press(-6);
        Emulator.waitFor(() -> ran[0] != null);
        assertEquals("77:x", ran[0]);

        // a link dialog holds its open-and-exit command; the back key closes it without running it
        dialog("http://localhost/", "Cập nhật");
        // The link dialog stores its action with id 28 and the link as its argument, ready to run
        // on confirm.
        assertEquals(28, Popup.pendingAction.id);
        assertEquals("http://localhost/", Popup.pendingAction.arg);
        // Back closes the dialog, and the action is left unrun.
        Emulator.press(-7);
        Emulator.waitFor(() -> Popup.current == null);
        Emulator.frames(2);
    }

    @Test
    public void aQueuedTextWaitsForTheDialogToClose() throws Exception {
        // Kind 3 with no dialog open goes straight to the notice bar.
        popup(3, "Ngay bây giờ");
        Emulator.waitFor(() -> "Ngay bây giờ".equals(Notifier.instance.current()));

        dialog("", "Hộp thoại");
        // With a dialog open the same kind is held in pendingText, and the notice bar keeps its
        // old text until the dialog closes.
        popup(3, "Chờ một");
        Emulator.waitFor(() -> "Chờ một".equals(Popup.pendingText));
        assertEquals("Ngay bây giờ", Notifier.instance.current());
        // Closing with the back key releases the held text to the notice bar.
        Emulator.press(-7);
        Emulator.waitFor(() -> "Chờ một".equals(Notifier.instance.current()));

        dialog("", "Hộp thoại");
        popup(3, "Chờ hai");
        Emulator.waitFor(() -> "Chờ hai".equals(Popup.pendingText));
        // Closing by paging past the last page also releases the text, and clears the active task.
        Emulator.frames(5);
        Emulator.press(-6);
        Emulator.waitFor(() -> !Popup.isDialog());
        Emulator.frames(2);
        assertEquals("Chờ hai", Notifier.instance.current());
        assertNull(Popup.activeTask);
    }

    @Test
    public void textBoxPaintsAtTheBottomAndLeftSoftKeyClosesIt() throws Exception {
        // Kind 2 opens the text box, which sets Popup.popup rather than Popup.current.
        popup(2, "Nhập tên nhân vật của bạn");
        Emulator.waitFor(() -> Popup.popup != null);
        assertEquals("Nhập tên nhân vật của bạn", Popup.lines[0]);
        Emulator.frames(2);
        // The box's bottom edge sits 20 pixels above the board's bottom.
        assertEquals(Board.height - 20, Popup.y + Popup.height);
        int[] px = Emulator.paint();
        assertEquals(UiBox.PANEL, px[(Popup.y + 2) * Screens.screen.getWidth() + Popup.x + Popup.width - 3] & 0xffffff);
        // The left soft key closes the text box without opening a menu.
        Emulator.press(-6);
        Emulator.waitFor(() -> Popup.popup == null);
        assertNull(Menu.current);
    }

    // Leftmost lit pixel after one call on a cleared image.
    private static int scrolled(ScaledGraphics g, Image image, String text, int width) {
        // The clip covers the whole image and the fill clears it to black, so the only lit pixels
        // come from this one call.
        g.graphics.setClip(0, 0, image.getWidth(), image.getHeight());
        g.graphics.setColor(0);
        g.graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
        // Draws the text in a window starting at x 100 and width pixels wide. Each call moves the
        // marquee state on by one step, so calls act as ticks.
        BoardSolver.search(g, text, 100, 2, width, 14, GameFont.normal);
        int[] px = new int[image.getWidth() * image.getHeight()];
        image.getRGB(px, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                if ((px[y * image.getWidth() + x] & 0xffffff) != 0) {
                    return x;
                }
            }
        }
        return -1;
    }

    @Test
    public void longTextScrollsAcrossWaitsAndComesBackShortTextIsCentred() {
        Image image = Image.createImage(170, 20);
        ScaledGraphics g = new ScaledGraphics();
        g.graphics = image.getGraphics();
        String text = "Chữ chạy qua ô";
        int limit = GameFont.normal.getWidth(text);
        assertTrue(limit > 40 && limit < 100);
        // Clears the marquee state so the first call below starts the initial hold.
        BoardSolver.reset();
        int start = scrolled(g, image, text, 40);
        // The text holds still for the first call and 50 more.
        for (int i = 1; i <= 50; i++) {
            assertEquals(start, scrolled(g, image, text, 40));
        }
        for (int i = 1; i < limit; i++) {
            // It then moves left one pixel per call until it has travelled almost its full width.
            assertEquals(start - i, scrolled(g, image, text, 40));
        }
        int calls = 0;
        // Within five calls it is back at its start, and it holds there again.
        while (scrolled(g, image, text, 40) != start) {
            assertTrue(++calls < 5);
        }
        for (int i = 0; i < 90; i++) {
            assertEquals(start, scrolled(g, image, text, 40));
        }
        while (scrolled(g, image, text, 40) == start) {
            // calls is not reset, so this bound of 20 counts the return calls above as well.
            assertTrue(++calls < 20);
        }

        String shortText = "Ngắn";
        for (int i = 0; i < 100; i++) {
            int left = scrolled(g, image, shortText, 40);
            // Text narrower than the window is centred and never moves: for a width of 30 the left
            // edge is 100 + 20 − 15 = 105, within 2 pixels.
            assertEquals(100 + 20 - GameFont.normal.getWidth(shortText) / 2, left, 2);
        }
    }

    // A window placed off the top draws nothing and leaves the origin where it was.
    @Test
    public void aScrolledWindowOffTheScreenKeepsTheOrigin() {
        ScaledGraphics g = new ScaledGraphics();
        g.graphics = Image.createImage(170, 20).getGraphics();
        // A nonzero origin is set first, so a paint that changed it and did not restore it would
        // be caught.
        g.translate(5, 7);
        Popup.lines = new String[] {"word"};
        Popup.x = 9;
        // y −30 places the window wholly above the image.
        Popup.y = -30;
        // After painting, the origin must read back as the 5 and 7 set above.
        new ArgumentProcessor().paint(g, 12);
        assertEquals(5, g.scaledTranslateX());
        assertEquals(7, g.scaledTranslateY());
    }

    @Test
    public void keysAndDragScrollATallPopupWithinItsRange() throws Exception {
        // Sixty words make a popup taller than its box, so maxScroll becomes positive.
        popup(0, words(60));
        Emulator.waitFor(() -> Popup.current != null && Popup.maxScroll > 0);
        assertTrue(Popup.maxScroll > 24 && Popup.maxScroll < 110);
        // a drag moves the text by the finger's own movement, within 0..maxScroll
        int x = Popup.x + Popup.width / 2;
        Screens.screen.pointerPressed(x, 100);
        // Two frames let the press register before the drag, which then counts from y 100.
        Emulator.frames(2);
        Screens.screen.pointerDragged(x, 90);
        // Dragging up 10 pixels scrolls exactly 10.
        Emulator.waitFor(() -> Popup.scrollOffset == 10);
        Screens.screen.pointerDragged(x, 1);
        // A drag far past the end stops at maxScroll, and a drag back below the start stops at 0.
        Emulator.waitFor(() -> Popup.scrollOffset == Popup.maxScroll);
        Screens.screen.pointerDragged(x, 200);
        Emulator.waitFor(() -> Popup.scrollOffset == 0);
        Screens.screen.pointerReleased(x, 200);
        Emulator.frames(2);
        // down and up keys move it a row
        Emulator.press(-2);
        Emulator.frames(1);
        // One down press scrolls 12 pixels, one row.
        assertEquals(12, Popup.scrollOffset);
        Emulator.press(-2);
        Emulator.press(-1);
        Emulator.frames(1);
        // A down and an up press in the same frame cancel out, leaving the offset at 12.
        assertEquals(12, Popup.scrollOffset);
        Emulator.press(-7);
        Emulator.waitFor(() -> Popup.current == null);
    }
}
