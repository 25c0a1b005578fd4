/*
 * Tests the client's travel screen and shop side panel against an emulator that is started once
 * for the whole class. Each test drives the client by sending it server messages (command -82 for
 * a trip, -44 for a shop), pressing keys and waiting for frames, then checks the screen state or
 * the requests the client sent back. The helpers zonesAsked and lastBuy read those recorded
 * requests up to a marker they send themselves, so requests left over from earlier steps cannot be
 * mistaken for new ones. The starsScrollLeftAtTwoSpeeds test paints two frames offscreen and
 * compares runs of pixel colours.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import main.Board;
import main.Emulator;

public class TravelShopTest {
    @BeforeClass
    public static void start() throws Exception {
        Emulator.start();
    }

    @After
    public void backToTheMap() throws Exception {
        // Resets the shared static state after every test. The partner must be cleared because
        // shopBuysForThePartnerFromTheTop sets one, and a partner changes the purchase type
        // lastBuy reports from 2 to 4.
        Menu.close();
        Char.myChar().partner = null;
        if (Board.sidePanel.active) {
            // -7 is the right soft key, which closes an open shop panel, as
            // rightSoftKeyClosesTheShopWithoutBuying checks.
            Emulator.press(-7);
            Emulator.waitFor(() -> !Board.sidePanel.active);
        }
        Stage.active.updateLogic();
        Emulator.frames(2);
    }

    /**
     * Sends the trip message as a mode byte, a seconds short and a tickets byte, then blocks until
     * the client has switched to the GameScreen.
     */
    private static void travel(int mode, int seconds, int tickets) throws Exception {
        Stage.active.updateLogic();
        Emulator.send(-82, out -> {
            out.writeByte(mode);
            out.writeShort(seconds);
            out.writeByte(tickets);
        });
        Emulator.waitFor(() -> Game.current == GameScreen.getInstance());
    }

    // The zones the client asked to enter since the last call, up to a marker zone asked now.
    private static List<Integer> zonesAsked() throws IOException {
        // The marker is zone -1, so the loop reads the recorded zone requests in order and stops
        // at the marker's byte; everything asked before it is returned and consumed.
        Service.getInstance().requestChangeZone(-1);
        List<Integer> zones = new ArrayList<>();
        for (int zone; (zone = Emulator.request(21).readByte()) != -1;) {
            zones.add(zone);
        }
        return zones;
    }

    @Test
    public void travelMenuYesFastForwardsAndReentersTheZoneOnce() throws Exception {
        TileMap.zoneId = 37;
        // Drains earlier zone requests, so the count at the end only sees requests made during
        // this trip.
        zonesAsked();
        // Mode 0 with one ticket is the only case in
        // menuKeyOnlyWithTicketsOnTheShipAndYesNeedsATicket that shows the Menu key.
        travel(0, 600, 1);
        GameScreen screen = GameScreen.getInstance();
        assertEquals("Menu", screen.leftKey.text);
        Emulator.press(-6);
        Emulator.waitFor(() -> Menu.current != null);
        assertEquals(2, Menu.current.size());
        Emulator.press(-5); // "yes", the first entry
        Emulator.waitFor(() -> Game.current == Stage.active);
        assertNull(Menu.current);
        Emulator.frames(5);
        // Exactly one request for zone 37 means the fast-forward re-entered the zone once, not
        // zero times and not twice.
        assertEquals(1, Collections.frequency(zonesAsked(), 37));
    }

    @Test
    public void menuKeyOnlyWithTicketsOnTheShipAndYesNeedsATicket() throws Exception {
        GameScreen screen = GameScreen.getInstance();
        travel(1, 600, 3);
        assertNull(screen.leftKey);
        travel(0, 600, 0);
        assertNull(screen.leftKey);
        travel(0, 600, 1);
        assertNotNull(screen.leftKey);
        Emulator.press(-6);
        Emulator.waitFor(() -> Menu.current != null);
        // The ticket count drops to 0 only after the menu is open, so "yes" is checked against the
        // count at the moment it is chosen.
        GameData.getInstance().count = 0;
        Emulator.press(-5);
        Emulator.frames(20);
        // no fast-forward: the trip goes on and its Menu key stays
        assertSame(screen, Game.current);
        assertNotNull(screen.leftKey);
    }

    // The far stars (10x2) move half as fast as the near ones (18x3): 2 and 5 on the first frame.
    @Test
    public void starsScrollLeftAtTwoSpeeds() throws Exception {
        // The screen is built and painted directly, so the single update() call is the only step
        // that moves the stars between the two paints.
        GameScreen trip = new GameScreen();
        trip.mode = 0;
        trip.duration = 600;
        int[] before = paint(trip);
        trip.update();
        int[] after = paint(trip);
        // About 20 rows are sampled. The bound y + 2 < height keeps the near-star row, checked 2
        // pixels lower, inside the image.
        int step = Board.height / 20;
        int checked = 0;
        for (int y = 0; y + 2 < Board.height; y += step) {
            int[] far0 = run(before, y, 0xe1dede);
            int[] far1 = run(after, y, 0xe1dede);
            int[] near0 = run(before, y + 2, 0xe3e3e3);
            int[] near1 = run(after, y + 2, 0xe3e3e3);
            // Only rows where a whole far star (width 10) and a whole near star (width 18) show in
            // both paints are compared. For example, a far run starting at x=50 and then at x=48
            // gives a step of 2. Rows with clipped stars or no stars are skipped, and checked > 0
            // makes sure at least one row was compared.
            if (far0[1] == 10 && far1[1] == 10 && near0[1] == 18 && near1[1] == 18) {
                assertEquals(2, far0[0] - far1[0]);
                assertEquals(5, near0[0] - near1[0]);
                checked++;
            }
        }
        assertTrue(checked > 0);
    }

    private static int[] paint(GameScreen screen) {
        Image image = Image.createImage(Board.width, Board.height);
        ScaledGraphics g = new ScaledGraphics();
        g.graphics = image.getGraphics();
        screen.paint(g);
        int[] pixels = new int[Board.width * Board.height];
        // The scan length is Board.width, so pixel (x, y) lands at index y * Board.width + x,
        // which is how run indexes it.
        image.getRGB(pixels, 0, Board.width, 0, 0, Board.width, Board.height);
        return pixels;
    }

    // The first x of a colour in a row, and how many pixels of the row have it.
    private static int[] run(int[] pixels, int y, int color) {
        int first = -1;
        int count = 0;
        for (int x = 0; x < Board.width; x++) {
            // getRGB returns ARGB values, so the alpha byte is masked off before comparing the
            // colour.
            if ((pixels[y * Board.width + x] & 0xffffff) == color) {
                // count adds up every matching pixel in the row, even ones that are not next to
                // each other. Two stars on one row therefore give 20, not 10, and fail the width
                // check above.
                first = first < 0 ? x : first;
                count++;
            }
        }
        return new int[] {first, count};
    }

    private static void openShop(String title, int... ids) throws Exception {
        // Each item is written as an id short, a name, a price of 100 * id, then 0 and 1. The wait
        // also checks the title and item count, so a panel left over from a previous shop does not
        // satisfy it.
        Emulator.send(-44, out -> {
            out.writeUTF(title);
            out.writeByte(ids.length);
            for (int id : ids) {
                out.writeShort(id);
                out.writeUTF("item " + id);
                out.writeInt(100 * id);
                out.writeInt(0);
                out.writeShort(1);
            }
        });
        Emulator.waitFor(() -> Board.sidePanel.active && title.equals(Board.sidePanel.title)
                && Board.sidePanel.itemCount == ids.length);
        Emulator.frames(2);
    }

    // The last purchase the client asked for ("type id title") before a marker asked now, or null.
    private static String lastBuy() throws IOException {
        // The marker purchase (0, 0, "mark") ends the scan. Each earlier request is read as type
        // byte, id byte and title, and only the last one before the marker is kept. If the marker
        // comes first, the result is null.
        Service.getInstance().buy((byte) 0, (byte) 0, "mark");
        String last = null;
        while (true) {
            DataInputStream in = Emulator.request(6);
            String buy = in.readByte() + " " + in.readByte() + " " + in.readUTF();
            if (buy.equals("0 0 mark")) {
                return last;
            }
            last = buy;
        }
    }

    @Test
    public void shopChoosesWithUpDownAndBuysForThePlayer() throws Exception {
        openShop("Tiệm A", 11, 12, 13);
        // From item 11, the first '8' moves to 12, the second to 13, and the third stays on 13.
        // '2' then moves back to 12.
        Emulator.press('8');
        Emulator.press('8');
        Emulator.press('8'); // stays on the last
        Emulator.press('2');
        Emulator.press(-6);
        assertEquals("2 12 Tiệm A", lastBuy());
        Emulator.waitFor(() -> !Board.sidePanel.active);
    }

    @Test
    public void shopBuysForThePartnerFromTheTop() throws Exception {
        Char.myChar().partner = new Char();
        openShop("Tiệm B", 21, 22, 23);
        Emulator.press('2');
        Emulator.press('2');
        Emulator.press('2'); // stays on the first
        Emulator.press(-6);
        // With a partner the purchase type is 4 and the title is sent empty, hence the trailing
        // space.
        assertEquals("4 21 ", lastBuy());
    }

    @Test
    public void rightSoftKeyClosesTheShopWithoutBuying() throws Exception {
        openShop("Tiệm C", 31, 32);
        // Drains earlier purchases, so a null afterwards shows that -7 sent no purchase.
        lastBuy();
        Emulator.press(-7);
        Emulator.waitFor(() -> !Board.sidePanel.active);
        assertNull(lastBuy());
    }

    // What the left soft key runs, on a shop whose list is shorter than the last choice.
    @Test
    public void aNewShopListStartsAtItsFirstItem() throws Exception {
        openShop("Tiệm D", 41, 42, 43);
        Emulator.press('8');
        Emulator.press('8');
        // The choice is left on the third item (index 2) when this shop closes.
        Emulator.press(-7);
        Emulator.waitFor(() -> !Board.sidePanel.active);
        openShop("Tiệm E", 51);
        Board.sidePanel.leftButton.execute();
        // The next shop has a single item, and buying 51 shows that the choice restarts at index 0
        // rather than keeping index 2.
        assertEquals("2 51 Tiệm E", lastBuy());
        Emulator.waitFor(() -> !Board.sidePanel.active);
        // an empty list buys nothing
        openShop("Tiệm F");
        Board.sidePanel.leftButton.execute();
        assertNull(lastBuy());
        // Buying from the empty list leaves the panel open, so it is closed here with the right
        // soft key.
        Emulator.press(-7);
        Emulator.waitFor(() -> !Board.sidePanel.active);
    }
}
