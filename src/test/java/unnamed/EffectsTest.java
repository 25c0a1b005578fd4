/*
 * Drives the effect, dropped-item, message, status-timer, value-store and layer code through the
 * shared emulator. Most tests send a message as the server would with Emulator.send, then poll
 * with waitFor or count frames until the game loop has taken it in; others build objects directly
 * and step them by hand. The lists touched are static and shared by all tests, so cleanUp empties
 * them after each one.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import main.Board;
import main.Emulator;

public class EffectsTest {
    @BeforeClass
    public static void start() throws Exception {
        Emulator.start();
    }

    @After
    public void cleanUp() throws Exception {
        // One frame first lets a message still being handled land before the lists are emptied,
        // instead of refilling them afterwards.
        Emulator.frames(1);
        Effects.clear();
        Piece.pieces.removeAllElements();
        ValueStore.items.removeAllElements();
        // These are the status types the timer tests use; taking each out of both lists keeps a
        // timer still running from reaching the next test.
        for (int type : new int[] {101, 102, 103, 104, 105, 301}) {
            Char.myChar().effects.removeElement(StatusEffect.findPlayerEffect(type));
            Status.effects.removeElement(StatusEffect.findStatusEffect(type));
        }
    }

    private static int effects(Level level, Class<?> kind) {
        int n = 0;
        for (Object o : level.toArray()) {
            n += kind.isInstance(o) ? 1 : 0;
        }
        return n;
    }

    /**
     * Sends an EFFECT message with op byte 0: the effect type, the type of its follow-up, then the
     * shorts 100 and 50.
     */
    private static void fall(int type, int followUp) throws Exception {
        Emulator.send(MessageHandler.EFFECT, out -> {
            out.writeByte(0);
            out.writeByte(type);
            out.writeByte(followUp);
            out.writeShort(100);
            out.writeShort(50);
        });
    }

    @Test
    public void aFallingEffectSpawnsItsFollowUpOnceAndBothEndOnTime() throws Exception {
        // Type 0 with follow-up 3 puts two effects on the middle layer; still two after 40 frames
        // means the follow-up was spawned once, not once per frame.
        fall(0, 3);
        Emulator.waitFor(() -> effects(Level.MID, Effect.class) == 2);
        int shown = Board.ticks;
        Emulator.frames(40);
        assertEquals(2, effects(Level.MID, Effect.class));
        Emulator.waitFor(() -> effects(Level.MID, Effect.class) == 0);
        // Both must be gone more than 80 and fewer than 115 frames after they first showed.
        assertTrue(Board.ticks - shown > 80 && Board.ticks - shown < 115);
    }

    @Test
    public void aParticleEffectWithoutFollowUpPlaysAndEndsOnTime() {
        Effect particles = new Effect(3, -1, 50, 50, 0);
        // Updates 1 to 89 leave it running and the 90th finishes it, so with -1 for the follow-up
        // it lives exactly 90 updates.
        for (int i = 1; i < 90; i++) {
            particles.update();
            assertFalse(particles.finished);
        }
        particles.update();
        assertTrue(particles.finished);
    }

    /**
     * Sends ITEM_DROP: item id, template id, the short 1, then 100,150 and 120,200; the test below
     * shows the item coming to rest at 120,200.
     */
    private static void drop(int id, int template) throws Exception {
        Emulator.send(MessageHandler.ITEM_DROP, out -> {
            out.writeShort(id);
            out.writeShort(template);
            out.writeShort(1);
            out.writeShort(100);
            out.writeShort(150);
            out.writeShort(120);
            out.writeShort(200);
            out.writeInt(-1);
        });
    }

    /**
     * Finds the ItemEffect on Stage.items whose kind equals the dropped id, or null once it has
     * gone.
     */
    private static ItemEffect item(int id) {
        for (Object o : Stage.items.toArray()) {
            if (o instanceof ItemEffect && ((ItemEffect) o).kind == id) {
                return (ItemEffect) o;
            }
        }
        return null;
    }

    private static void picked(int id, int charId) throws Exception {
        Emulator.send(MessageHandler.ITEM_PICKED, out -> {
            out.writeShort(id);
            out.writeInt(charId);
        });
    }

    @Test
    public void groundItemsHopAndSettleRingItemsCircleAndPickedItemsFlyAway() throws Exception {
        // Registers templates 503 and 522 with categories 3 and 22; the wait is on 522, the last
        // one sent.
        for (int category : new int[] {3, 22}) {
            Emulator.send(MessageHandler.ITEM_TEMPLATE, out -> {
                out.writeShort(500 + category);
                out.writeUTF("Ngọc");
                out.writeShort(1);
                out.writeByte(category);
            });
        }
        Emulator.waitFor(() -> ScreenRegistry.find((short) 522) != null);

        // the hop: three frames up, then it settles and falls to where it lies
        ItemEffect hop = new ItemEffect((short) 1, (short) 503, 100, 150, 120, 200);
        for (int i = 0; i < 3; i++) {
            hop.update();
            assertTrue(hop.state < 0);
        }
        // The fourth update ends the hop: state turns to 1 with y at 138, up from the 150 it
        // started at.
        hop.update();
        assertEquals(1, hop.state);
        assertEquals(138, hop.y);

        drop(901, 503);
        Emulator.waitFor(() -> item(901) != null);
        ItemEffect item = item(901);
        Emulator.waitFor(() -> item.state == 1 && item.y == 200);
        assertEquals(120, item.x);
        // Picked by the player's own character, the item ends 10 above the player as it leaves
        // Stage.items.
        picked(901, Char.myChar().id);
        Emulator.waitFor(() -> item(901) == null);
        assertEquals(Char.myChar().x, item.x);
        assertEquals(Char.myChar().y - 10, item.y);

        drop(902, 522);
        // The category-22 item shows an AnimEffect on the middle layer.
        Emulator.waitFor(() -> effects(Level.MID, AnimEffect.class) > 0);
        picked(902, -424242); // a taker not on the map: the item just goes
        Emulator.waitFor(() -> item(902) == null);
    }

    /**
     * Builds a Piece without the server; giving it equal non-zero color and speed marks it
     * finished, as the test below relies on.
     */
    private static Piece piece(int id, int color, int speed) {
        Piece p = new Piece();
        p.id = id;
        p.label = "p" + id;
        p.labels = new String[] {"x"};
        p.color = color;
        p.speed = speed;
        return p;
    }

    private static String ids() {
        StringBuilder s = new StringBuilder();
        for (Object o : Piece.pieces.toArray()) {
            s.append(s.length() > 0 ? "," : "").append(((Piece) o).id);
        }
        return s.toString();
    }

    private static void message(int id, String label) throws Exception {
        Emulator.send(MessageHandler.MESSAGE, out -> {
            out.writeInt(id);
            out.writeUTF(label);
            out.writeUTF("việc\nchi tiết");
            out.writeByte(0);
            out.writeByte(1);
        });
    }

    @Test
    public void messagesReplaceByIdAddAtEndOrFrontDropFinishedAndKeepTwenty() throws Exception {
        message(1, "Một");
        message(2, "Hai");
        // The same id again replaces entry 1 in place: the order stays 1,2 and only its label
        // changes.
        message(1, "Một mới");
        Emulator.waitFor(() -> !Piece.pieces.isEmpty() && "Một mới".equals(((Piece) Piece.pieces.firstElement()).label));
        assertEquals("1,2", ids());
        Emulator.frames(1);
        // Placing with 0 puts the new id 3 at the front; placing the existing id 2 with -1 and
        // true takes the old 2 out and puts the new one at the front too.
        Piece.place(piece(3, 0, 0), 0, false);
        assertEquals("3,1,2", ids());
        Piece.place(piece(2, 0, 0), -1, true);
        assertEquals("2,3,1", ids());

        // finished (speed reached a non-zero colour) entries go when the next is placed
        Piece.pieces.removeAllElements();
        for (Piece p : new Piece[] {piece(4, 5, 5), piece(6, 0, 0), piece(7, 3, 3), piece(8, 0, 0)}) {
            Piece.pieces.addElement(p);
        }
        Piece newer = piece(8, 0, 0);
        // This drops 4 (color 5, speed 5) and 7 (color 3, speed 3) as finished, replaces the old 8
        // with the new object and adds it at the end, leaving 6,8.
        Piece.place(newer, -1, false);
        assertEquals("6,8", ids());
        assertSame(newer, Piece.pieces.lastElement());

        Piece.pieces.removeAllElements();
        for (int id = 1; id <= 20; id++) {
            Piece.place(piece(id, 0, 0), -1, false);
        }
        // With twenty already held, 99 goes to the front and 20 drops off the end, so the size
        // stays 20 and 19 ends the list.
        Piece.place(piece(99, 0, 0), 0, false);
        assertEquals(20, Piece.pieces.size());
        assertEquals(99, ((Piece) Piece.pieces.firstElement()).id);
        assertEquals(19, ((Piece) Piece.pieces.lastElement()).id);
    }

    /**
     * Sends STATUS: a short type, its text, seconds, and a list byte; as the asserts show, 0 puts
     * it among the player's effects and 1 in the status list.
     */
    private static void status(int type, String text, int seconds, int list) throws Exception {
        Emulator.send(MessageHandler.STATUS, out -> {
            out.writeShort(type);
            out.writeUTF(text);
            out.writeInt(seconds);
            out.writeByte(list);
        });
    }

    @Test
    public void statusTimersCountDownPerSecondRestartAndLeaveWhenTheyRunOut() throws Exception {
        status(101, "Khiên", 2, 0);
        status(102, "Bùa", 2, 1);
        Emulator.waitFor(() -> StatusEffect.hasPlayerEffect(101) && StatusEffect.hasStatusEffect(102));
        StatusEffect shield = StatusEffect.findPlayerEffect(101);
        assertFalse(StatusEffect.hasStatusEffect(101));
        int count = Char.myChar().effects.size();
        // Sending 101 again with 3 seconds restarts the same object, whose y holds the seconds
        // left, and adds no entry.
        status(101, "Khiên", 3, 0);
        Emulator.waitFor(() -> shield.y == 3);
        long restarted = System.currentTimeMillis();
        assertSame(shield, StatusEffect.findPlayerEffect(101));
        assertEquals(count, Char.myChar().effects.size());
        Emulator.waitFor(() -> shield.y == 2);
        // y falls one per second, so 3 to 2 takes over 700 ms and running out takes over 2500 ms
        // from the restart.
        assertTrue(System.currentTimeMillis() - restarted > 700);
        Emulator.waitFor(() -> !StatusEffect.hasPlayerEffect(101));
        assertTrue(System.currentTimeMillis() - restarted > 2500);
        Emulator.waitFor(() -> !StatusEffect.hasStatusEffect(102));

        // types are shorts
        status(301, "Giáp", 5, 0);
        // 301 does not fit in a byte, so this checks the whole short type arrives.
        Emulator.frames(3);
        assertTrue(StatusEffect.hasPlayerEffect(301));
    }

    @Test
    public void aNeverEndingStatusTimerStaysAndARestartedOneStillLeaves() throws Exception {
        // Seconds of -1 never run out: 104 is still there after 50 frames, while 105, cut from 5
        // to 2 seconds, still leaves.
        status(104, "Mãi cột", -1, 1);
        status(105, "Bùa", 5, 1);
        Emulator.waitFor(() -> StatusEffect.hasStatusEffect(104) && StatusEffect.hasStatusEffect(105));
        status(105, "Bùa", 2, 1);
        Emulator.frames(50);
        assertTrue(StatusEffect.hasStatusEffect(104));
        Emulator.waitFor(() -> !StatusEffect.hasStatusEffect(105));
    }

    private static void veff(int op, int key, int type, int... values) throws Exception {
        Emulator.send(MessageHandler.VEFF, out -> {
            out.writeByte(op);
            out.writeInt(key);
            out.writeInt(type);
            out.writeByte(values.length);
            for (int v : values) {
                out.writeInt(v);
            }
        });
    }

    private static String store() {
        StringBuilder s = new StringBuilder();
        for (Object o : ValueStore.items.toArray()) {
            s.append(o).append(';');
        }
        return s.toString();
    }

    @Test
    public void valueStoreAddsRemovesByKeyUpdatesByTypeAndResets() throws Exception {
        // Op 0 adds an entry under a key; op 2 gives every entry of type 5, keys 1 and 2 here, new
        // values; op 1 removes key 2; op 3 keeps the entries but empties their values.
        veff(0, 1, 5, 10, 20);
        veff(0, 2, 5, 30);
        veff(0, 3, 6, 40);
        Emulator.waitFor(() -> store().equals("#1: 10, 20;#2: 30;#3: 40;"));
        veff(2, 0, 5, 7, 8);
        Emulator.waitFor(() -> store().equals("#1: 7, 8;#2: 7, 8;#3: 40;"));
        veff(1, 2, 0);
        Emulator.waitFor(() -> store().equals("#1: 7, 8;#3: 40;"));
        veff(3, 0, 0);
        Emulator.waitFor(() -> store().equals("#1;#3;"));
    }

    /**
     * A layer handler counting the UPDATE and PAINT signals it gets; once done is set, reset marks
     * it stale and the layer is expected to drop it.
     */
    static final class Probe extends Handler {
        int updates, paints;
        boolean done;

        public void handle(Signal signal) {
            updates += signal.kind == Signal.UPDATE ? 1 : 0;
            paints += signal.kind == Signal.PAINT ? 1 : 0;
        }

        public void reset() {
            stale = done;
        }
    }

    @Test
    public void layersSignalLiveHandlersEachFrameAndDropFinishedOnes() throws Exception {
        Probe probe = new Probe();
        Emulator.frames(1);
        Level.addHi(probe);
        Emulator.frames(4);
        // At least three updates are asked of four frames, allowing for the frame it joined
        // part-way.
        assertTrue(probe.updates >= 3);
        assertTrue(probe.paints >= 1);
        probe.done = true;
        Emulator.waitFor(() -> !Level.HI.contains(probe));
        // Counts taken after removal must not move over three more frames, since a dropped handler
        // gets no more signals.
        int updates = probe.updates;
        int paints = probe.paints;
        Emulator.frames(3);
        assertEquals(updates, probe.updates);
        assertEquals(paints, probe.paints);
    }

    @Test
    public void theClearEffectsMenuItemEmptiesEveryLayer() throws Exception {
        // Sends one EFFECT with op byte 1 for each layer byte 0, 1 and 2; the product below is
        // non-zero only once LOW, MID and HI all hold something.
        for (int layer = 0; layer < 3; layer++) {
            int onLayer = layer;
            Emulator.send(MessageHandler.EFFECT, out -> {
                out.writeByte(1);
                out.writeShort(114);
                out.writeShort(100);
                out.writeShort(50);
                out.writeByte(onLayer);
                out.writeByte(120);
            });
        }
        Emulator.waitFor(() -> Level.LOW.size() * Level.MID.size() * Level.HI.size() > 0);
        Emulator.frames(1);
        // Menu action 18 notifies at once, and the layers are empty within three frames.
        MenuScreen.getInstance().handle(18, null);
        assertEquals("Đã xóa hiệu ứng", Notifier.instance.current());
        Emulator.frames(3);
        assertEquals(0, Level.LOW.size() + Level.MID.size() + Level.HI.size());
    }
}
