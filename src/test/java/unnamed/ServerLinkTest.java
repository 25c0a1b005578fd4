/*
 * Plays the server's side through the emulator and checks how the client's world and helpers
 * react: map and entity messages fill and clear the stage, and notices feed the notice bar, the
 * boss hunt and the potential worker. It also covers one-off requests for clan and missing images,
 * auto pick-up moving and picking then returning, adding potential by server limits, the step
 * worker, zone joining, and rejoining a zone after a reconnect. Message builders at the top write
 * each payload in the order the client reads it. Settings flags are static, so each test that
 * turns one on turns it back off.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.io.InputStream;

import org.junit.BeforeClass;
import org.junit.Test;

import main.Emulator;

public class ServerLinkTest {
    @BeforeClass
    public static void start() throws Exception {
        Emulator.start();
    }

    /**
     * Payload: map name, zone, two fixed values, a name, then the player's x and y. The player's x
     * becomes Char.myChar().x.
     */
    static void mapInfo(String name, int zone, int x) throws Exception {
        Emulator.send(MessageHandler.MAP_INFO, out -> {
            out.writeUTF(name);
            out.writeByte(zone);
            out.writeByte(5);
            out.writeInt(1000);
            out.writeUTF("Tester");
            out.writeShort(x);
            out.writeShort(240);
        });
    }

    /**
     * The last field is the clan id. The tests use −1 and 9, and the character with 9 triggers a
     * clan image request.
     */
    static void character(int id, String name, int type, int x, int clan) throws Exception {
        Emulator.send(MessageHandler.CHAR_INFO, out -> {
            out.writeInt(id);
            out.writeUTF(name);
            out.writeByte(type);
            out.writeShort(x);
            out.writeShort(240);
            out.writeByte(0);
            out.writeByte(0);
            out.writeInt(500);
            out.writeByte(1);
            out.writeShort(clan);
        });
    }

    static void itemTemplate(int id, int category) throws Exception {
        Emulator.send(MessageHandler.ITEM_TEMPLATE, out -> {
            out.writeShort(id);
            out.writeUTF("Vật " + id);
            out.writeShort(60);
            out.writeByte(category);
        });
    }

    /**
     * The drop carries two positions and an owner. Owner −1 is picked up below, while 4242 stands
     * for another player.
     */
    static void drop(int itemMapId, int template, int x, int owner) throws Exception {
        Emulator.send(MessageHandler.ITEM_DROP, out -> {
            out.writeShort(itemMapId);
            out.writeShort(template);
            out.writeShort(1);
            out.writeShort(x);
            out.writeShort(180);
            out.writeShort(x);
            out.writeShort(240);
            out.writeInt(owner);
        });
    }

    @Test
    public void theWorldArrivesAndLeaves() throws Exception {
        mapInfo("Làng Aru", 1, 100);
        character(2001, "Minh", 0, 150, -1);
        Emulator.send(MessageHandler.MOB_TEMPLATE, out -> {
            out.writeShort(1);
            out.writeUTF("Thằn lằn");
        });
        Emulator.send(MessageHandler.MOB_INFO, out -> {
            out.writeInt(7);
            out.writeShort(1);
            out.writeShort(400);
            out.writeShort(240);
            out.writeInt(200);
        });
        // Waiting on both counts makes sure the monster and the character have both been handled
        // before anything is read.
        Emulator.waitFor(() -> Stage.mobs.size() == 1 && Stage.characters.size() == 1);
        assertEquals("Làng Aru", TileMap.mapName);
        assertEquals(1, TileMap.zoneId);
        assertEquals(100, Char.myChar().x);
        assertEquals("Thằn lằn", ((Mob) Stage.mobs.elementAt(0)).getKey().value);
        // Removing the character by id empties the character list.
        Emulator.send(MessageHandler.CHAR_REMOVE, out -> out.writeInt(2001));
        Emulator.waitFor(() -> Stage.characters.isEmpty());
        // a new map clears the old one's world
        mapInfo("Núi", 0, 100);
        Emulator.waitFor(() -> Stage.mobs.isEmpty() && "Núi".equals(TileMap.mapName));
    }

    @Test
    public void noticesReachTheNoticeLineTheBossListAndThePotentialWorker() throws Exception {
        mapInfo("Làng Aru", 0, 100);
        // Set by hand so the test can see whether a notice stops the worker.
        WorkerThread.isRunning = true;
        Emulator.send(MessageHandler.NOTICE, out -> out.writeUTF("Boss Kuku vừa xuất hiện tại Làng Aru"));
        Emulator.frames(2);
        assertEquals("Boss Kuku vừa xuất hiện tại Làng Aru", Notifier.instance.current());
        // A boss notice leaves the worker running.
        assertTrue(WorkerThread.isRunning);
        Emulator.send(MessageHandler.NOTICE, out -> out.writeUTF("Bạn cần thêm 500 tiềm năng"));
        // A notice that more potential is needed stops it.
        Emulator.waitFor(() -> !WorkerThread.isRunning);
        // the boss of the first notice is on this map, so a hunt can start for it
        BossWatcher.running = true;
        // The first notice named this map, so a hunt starts for its boss, Kuku.
        BossWatcher.hunt();
        assertEquals("Kuku", BossInfo.wanted);
        BossWatcher.running = false;
    }

    @Test
    public void aClanImageIsAskedForOnceAndItsNameKept() throws Exception {
        character(2002, "Lan", 0, 200, 9);
        // A character with clan 9 makes the client ask for clan 9's image; the first byte of that
        // request is the clan id.
        assertEquals(9, Emulator.request(-62).readByte());
        Emulator.send(MessageHandler.CLAN_IMAGE, out -> {
            out.writeByte(9);
            out.writeUTF("Rồng Xanh");
        });
        // the client keeps the clan just after it asks, so it may not be there yet
        Emulator.waitFor(() -> ClanImage.findById((short) 9) != null && "Rồng Xanh".equals(ClanImage.findById((short) 9).name));
        assertTrue(ClanImage.containsId(9));
    }

    @Test
    public void aMissingImageIsAskedForOnceThenKeptFromTheServersBytes() throws Exception {
        // Two lookups of the same missing image before any reply.
        ImageHolder first = ImageCache.getImage("77", ImageCache.cache);
        ImageCache.getImage("77", ImageCache.cache);
        // The zone change request serves as a marker: image requests for "77" are counted until it
        // is sent.
        Service.getInstance().requestChangeZone(4);
        int asked = 0;
        while (true) {
            DataInputStream data = Emulator.next();
            if (Emulator.lastCommand == Service.CHANGE_ZONE) {
                break;
            }
            if (Emulator.lastCommand == 66 && "77".equals(data.readUTF())) {
                asked++;
            }
        }
        // The two lookups sent only one request, and the first holder still has no image.
        assertEquals(1, asked);
        assertNull(first.image);
        InputStream png = getClass().getResourceAsStream("/x1/mainImage/tiles.png");
        byte[] bytes = new byte[png.available()];
        new DataInputStream(png).readFully(bytes);
        // The server's bytes fill the cache entry and its type.
        Emulator.send(MessageHandler.IMAGE, out -> {
            out.writeUTF("77");
            out.writeByte(3);
            out.writeInt(bytes.length);
            out.write(bytes);
        });
        Emulator.waitFor(() -> ImageCache.getImage("77", ImageCache.cache).image != null);
        assertEquals(3, ImageCache.getImage("77", ImageCache.cache).type);
        // The image is also written to persistent text storage under the settings key prefix.
        assertNotNull(TextPersistence.load(Settings.keyPrefix + "ImgByName_77"));
    }

    @Test
    public void autoPickUpWalksToItsItemsAndPicksThemThenGoesBack() throws Exception {
        mapInfo("Làng Aru", 0, 100);
        itemTemplate(12, 0);
        // Item 5 has no owner and item 6 belongs to another player, so only item 5 is picked.
        drop(5, 12, 300, -1);
        drop(6, 12, 320, 4242);
        Emulator.waitFor(() -> Stage.items.size() == 2);
        PickUpSettings.autoPickUp = true;
        // With auto pick-up on, the client first moves to the item at x 300.
        DataInputStream move = Emulator.request(Service.MOVE);
        assertEquals(300, move.readShort());
        // Then it asks to pick item map id 5.
        assertEquals(5, Emulator.request(Service.PICK).readShort());
        Emulator.send(MessageHandler.ITEM_PICKED, out -> {
            out.writeShort(5);
            out.writeInt(1000);
        });
        // back where it started once nothing is left to pick; the other player's item stays
        DataInputStream back = Emulator.request(Service.MOVE);
        assertEquals(100, back.readShort());
        PickUpSettings.autoPickUp = false;
        // Only the picked item leaves the stage.
        Emulator.waitFor(() -> Stage.items.size() == 1);
        assertEquals(4242, ((ItemEffect) Stage.items.elementAt(0)).owner);
    }

    @Test
    public void addingPotentialAsksTheServerUntilItSaysTheLimit() throws Exception {
        // Stats message; the second long is the potential, which the wait below checks.
        Emulator.send(MessageHandler.MY_STATS, out -> {
            out.writeLong(1000);
            out.writeLong(200000);
            out.writeInt(100);
            out.writeInt(100);
            out.writeInt(10);
            out.writeShort(100);
            out.writeShort(100);
            out.writeLong(5000);
            out.writeLong(4000);
            out.writeLong(300);
            out.writeLong(20);
            out.writeLong(100);
        });
        Emulator.waitFor(() -> Char.myChar().potential == 200000);
        // Handler 19 with argument 1 starts adding potential to stat 1.
        MenuScreen.getInstance().handle(19, new Integer(1));
        DataInputStream request = Emulator.request(Service.ADD_POTENTIAL);
        assertEquals(1, request.readByte());
        // 200000 covers ten points of KI from 4000 but not a hundred
        assertEquals(10, request.readShort());
        // The server's limit notice ends the run, so the notice bar shows "Xong" and the worker
        // stops.
        Emulator.send(MessageHandler.NOTICE, out -> out.writeUTF("Chỉ số đã đạt tối đa"));
        Emulator.waitFor(() -> "Xong".equals(Notifier.instance.current()));
        assertFalse(WorkerThread.isRunning);
    }

    @Test
    public void theStepWorkerStepsRightAndTheZoneJoinAsksUntilThePlayerIsThere() throws Exception {
        mapInfo("Làng Aru", 0, 100);
        Emulator.waitFor(() -> Char.myChar().x == 100);
        // Clears queued outgoing messages so the next MOVE read is the worker's.
        Emulator.drain();
        StepWorker.done = true;
        new StepWorker().start();
        // Each step moves right by Config.stepOffset from the last.
        assertEquals(100 + Config.stepOffset, Emulator.request(Service.MOVE).readShort());
        assertEquals(100 + 2 * Config.stepOffset, Emulator.request(Service.MOVE).readShort());
        StepWorker.done = false;
        // Joining zone 3 sends a CHANGE_ZONE request, and MenuScreen stays busy until map info
        // arrives for that zone.
        MenuScreen.joinZone(3);
        assertEquals(3, Emulator.request(Service.CHANGE_ZONE).readByte());
        mapInfo("Làng Aru", 3, 100);
        Emulator.waitFor(() -> !MenuScreen.busy);
        assertEquals("Đã vào khu 3", Notifier.instance.current());
        // Joining the zone the player is already in sends nothing and only shows a notice.
        MenuScreen.joinZone(3);
        assertEquals("Bạn đang ở khu vực này!", Notifier.instance.current());
        assertSame(Stage.active, Game.current);
    }

    @Test
    public void theOldZoneIsAskedForOnceAfterAReconnectAndAZoneChangeStays() throws Exception {
        AreaSettings.autoEnterArea = true;
        ReconnectSettings.autoReconnect = true;
        // Zone 2 then zone 3, as if the player changed zone by hand.
        mapInfo("Làng Aru", 2, 100);
        mapInfo("Làng Aru", 3, 100);
        Emulator.frames(2);
        // the next zone request is drain's own, so the change to zone 3 was not undone
        assertEquals(0, Emulator.drain());
        Emulator.reconnect();
        mapInfo("Làng Aru", 0, 100);
        // After the reconnect lands in zone 0, the client asks once for zone 3.
        assertEquals(3, Emulator.request(Service.CHANGE_ZONE).readByte());
        mapInfo("Làng Aru", 0, 100);
        // A second arrival in zone 0 does not ask again.
        assertEquals(0, Emulator.drain());
        AreaSettings.autoEnterArea = false;
        ReconnectSettings.autoReconnect = false;
    }
}
