/*
 * Checks how the client loads and reads its resources: images from its scaled folder, colour
 * darkening, tile and sprite-frame drawing, and the binary sprite layout from both a resource and
 * raw bytes in two formats. It also checks item and step templates sent by the server, number and
 * time formatting, and text replacement. For the image cache it checks that a missing image is
 * requested only once, that received images are cached and stored, and that idle entries expire.
 * Request checks use imagesAsked, which reads the client's outgoing image requests up to a unique
 * marker.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import main.Board;
import main.Emulator;

public class ResourcesTest {
    @BeforeClass
    public static void start() throws Exception {
        // One emulator is shared by every test in the class. The image cache and record store keep
        // state between tests, so names are made unique with System.nanoTime.
        Emulator.start();
    }

    @Test
    public void imagesLoadFromTheScaleFolder() {
        Image tiles = ImageLoader.load("/mainImage/tiles.png");
        // tiles.png is 24 wide and 72 tall: three 24-pixel tiles in one column.
        assertEquals(24, tiles.getWidth());
        assertEquals(72, tiles.getHeight());
        assertEquals(48, ImageLoader.load("/e/e_4.png").getHeight());
        // A missing image gives null rather than an exception.
        assertNull(ImageLoader.load("/e/e_404.png"));
    }

    @Test
    public void darkenKeepsFortyPercentOfEachChannelOpaque() {
        // Each channel is multiplied by 0.4 and rounded down: 0xc9 is 201, and 201 × 0.4 = 80.4,
        // giving 80, which is 0x50. The input's alpha of 0x80 is ignored and the result is always
        // opaque.
        assertEquals(0xff505050, ScaledGraphics.darken(0xc9c9c9));
        assertEquals(0xff071422, ScaledGraphics.darken(0x80123456));
        assertEquals(0xff660000, ScaledGraphics.darken(0xff0000));
    }

    private static ScaledGraphics canvas(Image image) {
        ScaledGraphics g = new ScaledGraphics();
        g.graphics = image.getGraphics();
        return g;
    }

    private static int pixel(Image image, int x, int y) {
        int[] argb = new int[1];
        // One pixel read back as ARGB, so the expected values include the 0xff alpha byte.
        image.getRGB(argb, 0, 1, x, y, 1, 1);
        return argb[0];
    }

    // Tiles are 24x24 rows of tiles.png: green, brown, dark brown; past the last, the last.
    @Test
    public void tileSetAndSpriteFrameDrawTheirRows() {
        TileSet set = new TileSet(ImageBank.TILES);
        Image image = Image.createImage(24 * 3, 24);
        ScaledGraphics g = canvas(image);
        set.drawTile(0, 0, 0, 0, Graphics.TOP | Graphics.LEFT, g);
        set.drawTile(2, 24, 0, 0, Graphics.TOP | Graphics.LEFT, g);
        // Tile index 5 is past the last row, so it draws the last tile, which is why x 48 matches
        // x 24.
        set.drawTile(5, 48, 0, 0, Graphics.TOP | Graphics.LEFT, g);
        assertEquals(0xff46a03c, pixel(image, 12, 12));
        assertEquals(0xff5a3c1e, pixel(image, 36, 12));
        assertEquals(0xff5a3c1e, pixel(image, 60, 12));

        // frame 2 of a 16x48 strip, drawn by a cell, is its bottom 16x16
        Image strip = ImageLoader.load("/e/e_4.png");
        Image cell = Image.createImage(16, 16);
        // Frame 2 of a strip of 16-pixel frames starts at y 32, so drawing the strip at y −32
        // gives the expected pixels.
        new SpriteFrame(strip, 0).drawCell(canvas(cell), 0, 2, 0, 0, 16, 16, Graphics.TOP | Graphics.LEFT);
        Image expected = Image.createImage(16, 16);
        expected.getGraphics().drawImage(strip, 0, -32, Graphics.TOP | Graphics.LEFT);
        Image row = Image.createImage(16, 16);
        // drawRow with a y of −32 must match drawCell for frame 2 pixel for pixel.
        new SpriteFrame(strip, 0).drawRow(canvas(row), 0, 0, -32, Graphics.TOP | Graphics.LEFT);
        for (int y = 0; y < 16; y++) {
            for (int x = 0; x < 16; x++) {
                assertEquals(pixel(expected, x, y), pixel(cell, x, y));
                assertEquals(pixel(expected, x, y), pixel(row, x, y));
            }
        }
    }

    @Test
    public void streamLoaderReadsTheSpriteLayoutResource() {
        StreamLoader loader = new StreamLoader();
        loader.loadResource("/e/d_7");
        DataLoader layout = loader.reader;
        // These values come from the d_7 resource bundled with the tests.
        assertEquals(3, layout.entries.length);
        assertEquals(32, layout.entries[2].extent);
        assertEquals(16, layout.entries[2].flags);
        assertEquals(3, layout.groups.length);
        assertEquals(-8, layout.groups[1].keys[0]);
        assertEquals(1, layout.groups[1].codes[0]);
        assertArrayEquals(new short[] {0, 1, 2, 1}, layout.shorts);
        assertEquals(16, layout.span);
        assertEquals(16, layout.width);
    }

    // One part, one frame of two placements, one frame in the order; version 2 places the part
    // with unsigned bytes, any other version with shorts.
    private static byte[] layout(int version, boolean withVersion) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        if (withVersion) {
            out.writeByte(version);
        }
        out.writeByte(1);
        out.writeByte(7);
        // Version 2 stores the placement as unsigned bytes, so 200 and 150 read back unchanged.
        // Other versions store shorts, so 300 and −5 survive.
        if (version == 2) {
            out.writeByte(200);
            out.writeByte(150);
        } else {
            out.writeShort(300);
            out.writeShort(-5);
        }
        out.writeByte(200);
        out.writeByte(10);
        out.writeShort(1);
        out.writeByte(2);
        out.writeShort(3);
        out.writeShort(5);
        out.writeByte(0);
        // The second placement sits at −4, −2, which becomes the low corner of the span and width
        // checked below.
        out.writeShort(-4);
        out.writeShort(-2);
        out.writeByte(0);
        out.writeShort(1);
        out.writeShort(0);
        return bytes.toByteArray();
    }

    @Test
    public void streamLoaderReadsBothLayoutVersionsFromBytes() throws Exception {
        StreamLoader shorts = new StreamLoader();
        // A leading version byte of 0 selects the shorts format.
        shorts.loadBytes(layout(0, true));
        assertEquals(300, shorts.reader.entries[0].offset);
        assertEquals(-5, shorts.reader.entries[0].extent);
        assertEquals(200, shorts.reader.entries[0].flags);
        assertEquals(-4, shorts.reader.groups[0].keys[1]);
        assertEquals(1, shorts.reader.shorts.length);
        // x from -4 to 3 + 200, y from -2 to 5 + 10
        assertEquals(207, shorts.reader.span);
        assertEquals(17, shorts.reader.width);

        StreamLoader bytes = new StreamLoader();
        bytes.loadBytes(layout(2, true));
        assertEquals(200, bytes.reader.entries[0].offset);
        assertEquals(150, bytes.reader.entries[0].extent);
        StreamLoader given = new StreamLoader();
        // With no version byte in the stream, the version passed in decides the format, giving the
        // same result as bytes 0 to 2 above.
        given.loadBytes(layout(2, false), (byte) 2);
        assertEquals(150, given.reader.entries[0].extent);
        assertEquals(207, given.reader.span);

        // cut short: what was read stays, the rest is left out; nothing at all reads nothing
        StreamLoader cut = new StreamLoader();
        // Ten bytes hold the version, two bytes, two shorts and two more bytes, then half of the
        // next short. The first entry is complete and kept, and the groups are never reached.
        cut.loadBytes(java.util.Arrays.copyOf(layout(0, true), 10));
        assertEquals(1, cut.reader.entries.length);
        assertNull(cut.reader.groups);
        StreamLoader none = new StreamLoader();
        none.loadBytes(new byte[0]);
        // Empty bytes and a missing resource both leave entries null, with no exception.
        none.loadResource("/e/d_404");
        assertNull(none.reader.entries);
    }

    @Test
    public void templatesFromTheServerAreFoundById() throws Exception {
        // Command 12 carries an id, a name, an icon and a category. Command 11 carries an id and a
        // name for the step registry.
        Emulator.send(12, out -> {
            out.writeShort(901);
            out.writeUTF("Nhẫn");
            out.writeShort(55);
            out.writeByte(22);
        });
        Emulator.send(12, out -> {
            out.writeShort(902);
            out.writeUTF("Áo");
            out.writeShort(56);
            out.writeByte(1);
        });
        Emulator.send(11, out -> {
            out.writeShort(901);
            out.writeUTF("Khủng long");
        });
        // The wait is on the message sent last, so it relies on the messages being handled in the
        // order they were sent.
        Emulator.waitFor(() -> StepRegistry.lookup((short) 901) != null);
        Screen ring = ScreenRegistry.find((short) 901);
        assertEquals("Nhẫn", ring.name);
        assertEquals(55, ring.icon);
        assertEquals(22, ring.category);
        assertEquals("Áo", ScreenRegistry.find((short) 902).name);
        assertEquals("Khủng long", StepRegistry.lookup((short) 901).value);
        // An id the server never sent gives null.
        assertNull(ScreenRegistry.find((short) 903));
    }

    @Test
    public void formatDecimalGroupsThousandsWithDots() {
        assertEquals("0", TimeUtil.formatDecimal(0));
        assertEquals("999", TimeUtil.formatDecimal(999));
        assertEquals("1.000", TimeUtil.formatDecimal(1000));
        // Every group after the first is padded to three digits, so 1005 becomes "1.005", not
        // "1.5".
        assertEquals("1.005", TimeUtil.formatDecimal(1005));
        assertEquals("12.050", TimeUtil.formatDecimal(12050));
        assertEquals("1.234.567", TimeUtil.formatDecimal(1234567));
    }

    @Test
    public void timesShowAsMinutesSecondsHoursOrDays() {
        // Under an hour the form is mm:ss. From an hour it is hours and minutes, so 7500 s is 2 h
        // 5 min, "2h5'". From a day it is days and hours, so 90000 s is "1d1h".
        assertEquals("00:05", TimeUtil.formatTime(5));
        assertEquals("01:00", TimeUtil.formatTime(60));
        assertEquals("10:09", TimeUtil.formatTime(609));
        assertEquals("1h0'", TimeUtil.formatTime(3600));
        assertEquals("2h5'", TimeUtil.formatTime(7500));
        assertEquals("1d0h", TimeUtil.formatTime(86400));
        assertEquals("1d1h", TimeUtil.formatTime(90000));
        // the short form rounds under a minute up to one and drops the seconds
        assertEquals("1ph", TimeUtil.formatShort(30));
        // 609 s is 10 min 9 s, shown as "10ph" with the seconds dropped.
        assertEquals("10ph", TimeUtil.formatShort(609));
        assertEquals("1h0'", TimeUtil.formatShort(3600));
        assertEquals("1d0h", TimeUtil.formatShort(86400));
    }

    @Test
    public void replaceAllReplacesEveryMatch() {
        assertEquals("còn 5 / 5", TimeUtil.replaceAll("còn # / #", "#", "5"));
        assertEquals("a+b+", TimeUtil.replaceAll("a--b--", "--", "+"));
        // Inserted text is not searched again, so "#"→"##" on "##" ends at "####" rather than
        // looping.
        assertEquals("####", TimeUtil.replaceAll("##", "#", "##"));
        assertEquals("abc", TimeUtil.replaceAll("abc", "#", "5"));
    }

    // The image names the client asked the server for since the last call, up to a marker.
    private static List<String> imagesAsked() throws IOException {
        // A unique marker name is never cached, so asking for it through a fresh table queues a
        // request after any earlier ones.
        String mark = "mark" + System.nanoTime();
        ImageCache.getImage(mark, new SynchronizedHashtable());
        List<String> names = new ArrayList<>();
        // Reads image requests (command 66) until the marker comes out. Every name before it was
        // asked for since the last read.
        for (String name; !(name = Emulator.request(66).readUTF()).equals(mark);) {
            names.add(name);
        }
        return names;
    }

    @Test
    public void aMissingImageIsAskedForOnceUntilItsDelayRunsOut() throws Exception {
        String name = "ask" + System.nanoTime();
        for (int i = 0; i < 200; i++) {
            // Two hundred lookups of a missing name return an empty holder each time.
            assertNull(ImageCache.getImage(name, ImageCache.cache).image);
        }
        // All of them together send exactly one request.
        assertEquals(1, Collections.frequency(imagesAsked(), name));
        ImageCache.getImage(name, ImageCache.cache);
        // An immediate lookup after that is still within the delay and sends nothing more.
        assertEquals(1, Collections.frequency(imagesAsked(), name));
    }

    @Test
    public void anImageFromTheServerIsCachedAndStored() throws Exception {
        byte[] png;
        try (InputStream in = getClass().getResourceAsStream("/x1/e/e_4.png")) {
            // available() is used as the full length of this small bundled resource.
            png = new byte[in.available()];
            new java.io.DataInputStream(in).readFully(png);
        }
        String name = "srv" + System.nanoTime();
        Emulator.send(66, out -> {
            out.writeUTF(name);
            // After the name come the type byte, the byte length and the PNG bytes.
            out.writeByte(3);
            out.writeInt(png.length);
            out.write(png);
        });
        Emulator.waitFor(() -> ImageCache.cache.get(name) != null);
        ImageHolder cached = (ImageHolder) ImageCache.cache.get(name);
        assertEquals(48, cached.image.getHeight());
        assertEquals(3, cached.type);
        // a table that never saw it finds it in the record store, without asking the server
        ImageHolder stored = ImageCache.getImage(name, new SynchronizedHashtable());
        assertEquals(48, stored.image.getHeight());
        assertEquals(3, stored.type);
        // The store hit means no request reaches the server.
        assertEquals(0, Collections.frequency(imagesAsked(), name));
    }

    @Test
    public void removeExpiredDropsOnlyImagesUnusedForTenMinutes() {
        // Access times are in seconds, so 500 is under ten minutes and 700 is over.
        long now = Board.currentTime / 1000L;
        Image image = Image.createImage(2, 2);
        String old = "old" + System.nanoTime();
        String used = "used" + System.nanoTime();
        ImageCache.putImage(used, image, (byte) 1);
        ((ImageHolder) ImageCache.cache.get(used)).lastAccess = now - 500;
        ImageCache.putImage(old, image, (byte) 1);
        ((ImageHolder) ImageCache.cache.get(old)).lastAccess = now - 700;
        // Only the entry idle for 700 seconds is removed.
        ImageCache.removeExpired(ImageCache.cache);
        assertNull(ImageCache.cache.get(old));
        assertNotNull(ImageCache.cache.get(used));
    }
}
