/*
 * Checks that the map stage is current, that frames keep ticking, and that a painted frame shows
 * sky at the top and something else at the bottom.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.Game;
import unnamed.Stage;

public class StartTest {
    @BeforeClass
    public static void start() throws Exception {
        Emulator.start();
    }

    @Test
    public void theMapScreenIsCurrentAndPaintedFrameAfterFrame() throws Exception {
        assertSame(Stage.active, Game.current);
        int ticks = Board.ticks;
        Emulator.frames(5);
        assertTrue(Board.ticks >= ticks + 5);
        int[] pixels = Emulator.paint();
        int w = Screens.screen.getWidth();
        // sky at the top, ground tiles at the bottom
        assertEquals(0x6098d0, pixels[w * 2 + w / 2] & 0xffffff);
        // This index is the middle pixel of the row twenty rows above the bottom, where ground
        // tiles lie.
        assertTrue((pixels[pixels.length - w * 20 + w / 2] & 0xffffff) != 0x6098d0);
    }
}
