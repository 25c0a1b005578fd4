/*
 * Draws an image through ScaledGraphics, either one cell selected by py or the whole image, and
 * counts frames. On each draw where Board.ticks is a multiple of 1000, frame grows by one and
 * offset copies it. A static block fills the shared constants table before any constructor reads
 * it.
 */
package unnamed;

import javax.microedition.lcdui.Image;

import main.Board;

public final class SpriteFrame {
    public Image image;
    public int frame;

    public int index;
    public int offset;

    private static int[] constants9;

    static {
        initConstants();
    }

    public SpriteFrame(Image image, int index){
        this.image = image;
        this.index = index;
        this.frame = constants9[0];
        this.offset = constants9[0];
    }

    public final void drawCell(ScaledGraphics g, int px, int py, int fh, int fw, int w, int h, int t) {
        // When ScaledGraphics.imageWidth reports 1, nothing is drawn and the counters do not
        // advance.
        if (ScaledGraphics.imageWidth(this.image) != constants9[2]) {
            // The second argument is py times w, e.g. py 2 with w 16 gives 32.
            g.drawRegion(this.image, py * w, w, h, px, fh, fw, t);
            // Advance the frame counter once every 1000 ticks.
            if (Board.ticks % constants9[1] == 0){
                this.frame += constants9[2];
                this.offset = this.frame;
            }
        }
    }

    public final void drawRow(ScaledGraphics g, int px, int py, int fh, int fw) {
        g.drawRegion(this.image, constants9[0], ScaledGraphics.imageWidth(this.image), ScaledGraphics.imageHeight(this.image), px, py, fh, fw);
        // The check runs on every call, so several draws during one such tick each add one.
        if (Board.ticks % constants9[1] == 0){
            this.frame += constants9[2];
            this.offset = this.frame;
        }
    }

    /**
     * Holds the start value 0, the period 1000 and the step 1.
     */
    private static void initConstants()
    {constants9 = new int[3];constants9[0] = 0;constants9[1] = 1000;constants9[2] = 1;
    }
}
