/*
 * Exercises the map screen through the shared emulator: keys and pointer drags that walk the
 * player, overlays compared pixel by pixel, boss notices and the boss hunt, target holding, the
 * captcha dialog, speech bubbles and low-graphics tiles. Map info and characters come from
 * ServerLinkTest's helpers, and tests wait on game state rather than on time.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

import main.Board;
import main.Emulator;
import main.Screens;

public class MapScreenTest {
    @BeforeClass
    public static void start() throws Exception {
        Emulator.start();
    }

    static void notice(String text) throws Exception {
        Emulator.send(MessageHandler.NOTICE, out -> out.writeUTF(text));
    }

    @Test
    public void heldDirectionKeysWalkThePlayer() throws Exception {
        ServerLinkTest.mapInfo("Làng Aru", 0, 300);
        // Waits until the map info has put the player at x 300, so the moves below are measured
        // from there.
        Emulator.waitFor(() -> Char.myChar().x == 300);
        // '6' held for four frames walks right; key -3 pressed walks left and sets facing to -1.
        Emulator.hold('6', 4);
        assertTrue(Char.myChar().x > 300);
        int x = Char.myChar().x;
        Emulator.press(-3);
        assertTrue(Char.myChar().x < x);
        assertEquals(-1, Char.myChar().facing);
    }

    @Test
    public void aDragOnTheJoystickWalksThePlayerAndPointerPositionsCountInCells() throws Exception {
        ServerLinkTest.mapInfo("Làng Aru", 0, 300);
        Emulator.waitFor(() -> Char.myChar().x == 300);
        // A press at x 40, three fifths down the screen, then a drag to x 100 at the same height
        // walks the player right.
        Screens.screen.pointerPressed(40, Board.height * 3 / 5);
        Emulator.frames(2);
        Screens.screen.pointerDragged(100, Board.height * 3 / 5);
        Emulator.frames(6);
        Screens.screen.pointerReleased(100, Board.height * 3 / 5);
        assertTrue(Char.myChar().x > 300);
        // With cellSize 16 the point 37,50 falls in cell 37/16 = 2 and 50/16 = 3; cellSize goes
        // back to 1 right after the press.
        Grid.cellSize = 16;
        Screens.screen.pointerPressed(37, 50);
        Grid.cellSize = 1;
        assertEquals(2, Board.touchX);
        assertEquals(3, Board.touchY);
        Screens.screen.pointerReleased(37, 50);
    }

    @Test
    public void theOverlayShowsTheStatsItsSettingSaysAndTheAutoKillLabel() throws Exception {
        // Paints once with the stats and auto-kill overlay off and once with both on, then turns
        // them off again for the other tests.
        Report.infoChar = false;
        AutoKill.enabled = false;
        Emulator.frames(2);
        int[] plain = Emulator.paint();
        Report.infoChar = true;
        AutoKill.enabled = true;
        AutoKill.target = "";
        Emulator.frames(2);
        int[] shown = Emulator.paint();
        Report.infoChar = false;
        AutoKill.enabled = false;
        int w = Screens.screen.getWidth();
        // the stats column (from y 100) and the auto-kill line (y 90) on the left
        assertFalse(Arrays.equals(Arrays.copyOfRange(plain, w * 88, w * 170), Arrays.copyOfRange(shown, w * 88, w * 170)));
    }

    @Test
    public void bossNoticesKeepTheLastFiveAndTheHuntChangesZoneUntilTheBossIsThere() throws Exception {
        // Six notices, the second in another wording; keeping the last five drops the first, so
        // hunting on Map1 finds no boss.
        for (int i = 1; i <= 6; i++) {
            notice(i != 2 ? "Boss B" + i + " vừa xuất hiện tại Map" + i : "Boss B2 muncul di Map2");
        }
        ServerLinkTest.mapInfo("Map1", 0, 100);
        Emulator.waitFor(() -> "Map1".equals(TileMap.mapName));
        BossWatcher.hunt();
        assertEquals("Không có boss ở map này", Notifier.instance.current());
        notice("Boss Kuku appear at Map6");
        ServerLinkTest.mapInfo("Map6", 0, 100);
        Emulator.waitFor(() -> "Map6".equals(TileMap.mapName));
        // Drain first so the zone request read below is the one hunt sends.
        Emulator.drain();
        BossWatcher.hunt();
        assertEquals("Kuku", BossInfo.wanted);
        int zone = Emulator.request(Service.CHANGE_ZONE).readByte();
        assertTrue(zone >= 0 && zone < TileMap.zoneCount);
        // A character of kind Char.BOSS named Kuku arriving ends the hunt.
        ServerLinkTest.character(3001, "Kuku", Char.BOSS, 200, -1);
        Emulator.waitFor(() -> !BossWatcher.running);
        assertEquals("Đã tìm thấy boss", Notifier.instance.current());
    }

    @Test
    public void aHeldTargetIsFocusedAndDroppedWhenItLeavesTheMap() throws Exception {
        ServerLinkTest.character(2101, "Hùng", 0, 250, -1);
        Emulator.waitFor(() -> Stage.characters.size() > 0 && ((Char) Stage.characters.lastElement()).id == 2101);
        Char target = (Char) Stage.characters.lastElement();
        new MenuBuilder().handle(68, target);
        Emulator.waitFor(() -> Char.myChar().focus == target);
        // Removing the target held by action 68 clears Highlight.target and names it in the
        // notice.
        Emulator.send(MessageHandler.CHAR_REMOVE, out -> out.writeInt(2101));
        Emulator.waitFor(() -> Highlight.target == null);
        assertEquals("Đã huỷ giữ mục tiêu do không thấy Hùng trong map", Notifier.instance.current());
    }

    @Test
    public void aCaptchaShowsWhileAskedAndClosesWithItsEffect() throws Exception {
        ServerLinkTest.mapInfo("Làng Aru", 0, 100);
        Emulator.send(MessageHandler.CAPTCHA, out -> out.writeUTF("Nhập 1234"));
        Emulator.waitFor(() -> Stage.active.activeDialog != null);
        assertEquals("Nhập 1234", Stage.active.label);
        // once it has come up to the player, its label reads in its white box
        Emulator.frames(40);
        int[] pixels = Emulator.paint();
        int w = Screens.screen.getWidth();
        boolean labelInBox = false;
        // Looks for a pixel of the label colour with white both 10 pixels to its left and 10 rows
        // above it, which puts it inside the white box.
        for (int i = 10; i < pixels.length - 10; i++) {
            labelInBox |= (pixels[i] & 0xffffff) == 0x202040 && (pixels[i - 10] & 0xffffff) == 0xffffff
                    && (pixels[i - 10 * w] & 0xffffff) == 0xffffff;
        }
        assertTrue(labelInBox);
        // An empty text closes the dialog, leaves an AnimEffect last on the high layer and leaves
        // closeRequested unset.
        Emulator.send(MessageHandler.CAPTCHA, out -> out.writeUTF(""));
        Emulator.waitFor(() -> Stage.active.activeDialog == null);
        assertTrue(Level.HI.lastElement() instanceof AnimEffect);
        assertFalse(CaptchaScreen.closeRequested);
    }

    @Test
    public void aSpeechBubbleComesDownToThePlayerAndGoesAway() throws Exception {
        Emulator.send(MessageHandler.BUBBLE, out -> out.writeUTF("Xin chào"));
        Emulator.waitFor(() -> Stage.activeBubble != null && Stage.activeBubble.bubbleY > 0);
        assertEquals("Xin chào", Stage.activeBubble.dialog.lines[0]);
        Emulator.waitFor(() -> Stage.activeBubble.dialog.lines == null);
    }

    @Test
    public void lowGraphicsOutlinesTheTilesInsteadOfDrawingThem() throws Exception {
        ShadowRenderer.lowGraphic = false;
        Emulator.frames(2);
        int[] tiles = Emulator.paint();
        ShadowRenderer.lowGraphic = true;
        Emulator.frames(2);
        int[] outlines = Emulator.paint();
        ShadowRenderer.lowGraphic = false;
        int w = Screens.screen.getWidth();
        // A pixel five in from the left, thirty rows above the bottom, must differ between drawn
        // tiles and outlines.
        int ground = tiles.length - w * 30 + 5;
        assertTrue((tiles[ground] & 0xffffff) != (outlines[ground] & 0xffffff));
    }
}
