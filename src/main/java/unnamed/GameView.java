/*
 * A full-screen canvas that runs a fixed-rate game loop and turns pointer pixel positions into
 * grid cell positions for subclasses. Subclasses supply the press, drag and release handlers and a
 * per-frame tick. Each loop pass calls tick, repaints, advances Board, then sleeps out the rest of
 * Board.frameTime. The static running flag controls the loop and is shared across all instances.
 * start shows Screens.screen, then initializes Board and then Loader.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;

import main.Board;
import main.GameMidlet;
import main.Screens;

public abstract class GameView extends Canvas implements Runnable {
    public static boolean running;
    
    protected final void pointerPressed(int x, int y) {
        // Integer division gives the cell index; with cellSize 8, x=17 maps to cell 2.
        onPress(x / Grid.cellSize, y / Grid.cellSize);
    }
    
    protected final void pointerReleased(int x, int y) {
        onRelease(x / Grid.cellSize, y / Grid.cellSize);
    }
    
    protected final void pointerDragged(int x, int y) {
        onDrag(x / Grid.cellSize, y / Grid.cellSize);
    }
    
    protected abstract void onPress(int x, int y);    
    protected abstract void onDrag(int x, int y); 
    protected abstract void onRelease(int x, int y);
    protected abstract void tick();
    
    public static void start(GameMidlet midlet) {
        Display.getDisplay(midlet).setCurrent(Screens.screen);
        Board.init();
        Loader.init();
    }
    
    @Override
    public void run() {
        try {
            // Brief pause before the loop starts; an interruption here is ignored.
            Thread.sleep(100);
        } catch (Exception e) {
        }
        
        // Set on entry, so clearing the flag before run begins does not stop the loop.
        running = true;
        
        while (running) {
            long start = System.currentTimeMillis();
            
            tick();
            
            repaint();
            
            // Blocks until the pending paint completes, so Board.tick runs after the frame is
            // drawn.
            serviceRepaints();
            
            Board.tick();
            
            long delta = System.currentTimeMillis() - start;
            
            try {
                // sleep away the rest of the frame, or yield briefly if the frame ran long
                if (delta < Board.frameTime) {
                    long curr;
                    // Sleeps again if the measured sleep was shorter than requested; with
                    // frameTime 50 and delta 20, it waits 30 ms.
                    do {
                        curr = System.currentTimeMillis();
                        
                        Thread.sleep(Board.frameTime - delta);
                    } while (System.currentTimeMillis() - curr < (Board.frameTime - delta));
                } else {
                    Thread.sleep(1);
                }

            } catch (Exception e) {
            }
        }
    }
    
    // number of cells across the screen, counting a partial cell as a whole one
    public final int getCols() {
        int w = super.getWidth();
        // With width 100 and cellSize 8 this gives 12 + 1 = 13 columns.
        return w / Grid.cellSize + ((w % Grid.cellSize == 0) ? 0 : 1);
    }
    
    // number of cells down the screen, counting a partial cell as a whole one
    public final int getRows() {
        int h = super.getHeight();
        return h / Grid.cellSize + ((h % Grid.cellSize == 0) ? 0 : 1);
    }
    
    @Override
    public int getHeight() {
        return super.getHeight();
    }
    
    @Override
    public int getWidth() {
        return super.getWidth();
    }
    
    public GameView() {
        // Full-screen mode is set before reading the size, so the area below covers the whole
        // screen.
        setFullScreenMode(true);
        
        int w = super.getWidth();
        int h = super.getHeight();
        
        int resolution = w * h;
        
        if (resolution >= 2073600) {
            Grid.cellSize = 1;
        } else if (resolution >= 691200) {
            Grid.cellSize = 1;
        } else if (resolution > 153600) {
            Grid.cellSize = 1;
        } else {
            Grid.cellSize = 1;
        }
    }
}
