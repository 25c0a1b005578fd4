/*
 * Plays a scrolling transition scene in which two star layers drift left at different speeds while
 * a ship image (mode 0) or a second image (mode 1) slides toward mid-screen. Once progress passes
 * half the width plus 30, the active Stage is refreshed and started. Call updateLogic before each
 * showing to clear the flags and progress; after that, update advances the state each tick and
 * paint draws it. A left-key menu item opens a confirm dialog, and confirming sets fastForward,
 * which speeds up both progress and scrolling. All tuning values come from the static constants
 * table.
 */
package unnamed;

import javax.microedition.lcdui.Image;

import main.Board;

public final class GameScreen extends Game implements MenuListener {

    private boolean fastForward;
    private boolean finished;

    private int scrollSpeed;
    private int rows;
    private int progress;
    private int shipX;
    // slow star layer
    private int[] farX;
    private int[] farY;
    // fast star layer
    private int[] nearX;
    private int[] nearY;
    public byte mode;
    public short duration;
    public short elapsedSeconds;
    public long now;
    public long lastSecond;
    private static Image shipImage;
    private static Image enemyImage;
    private static int[] constants;
    private static GameScreen _instance;
    {
        // Instance initializers run after the static block has filled constants and before the
        // constructor body, so rows is 20 and farX/farY already exist when the constructor fills
        // them.
        scrollSpeed = constants[0];
        rows = constants[1];
        farX = new int[rows];
        farY = new int[rows];
    }
    public final void updateLogic() {
        fastForward = (constants[2] != 0);
        finished = (constants[2] != 0);
        // The skip item is offered only in mode 0 and only while GameData holds entries, and its
        // id 1 comes back through handle.
        if ((GameData.getInstance().getCount() > 0) && ((mode) == 0)) {
            leftKey = new MenuItem(Texts.menuLabel, this, constants[3], null);
        } else {
            leftKey = null;
        }
        progress = (constants[2]);
        super.updateLogic();
    }

    public final void paint(ScaledGraphics g) {
        // constants[2] is 0, so mode 0 clears to black. Stars drawn after the ship pass over it.
        g.setColor(((mode) == 0) ? constants[2] : constants[4]);
        g.fillRect(constants[2],
                constants[2],
                Board.width,
                Board.height);
        for (int i = constants[2]; i < rows; i++) {
            g.setColor(((mode) == 0) ? constants[5] : constants[6]);
            g.fillRect(farX[i],
                    farY[i],
                    constants[7], constants[8]);
        }
        if (((mode) == 0)) {
            // The image is placed at shipX plus progress, half-way down the screen.
            g.drawRegion(shipImage,
                    constants[2], constants[2], constants[9], constants[10], constants[11],
                    shipX + progress, Board.height / constants[8], constants[12]);
        }
        if (((mode) == (constants[3]))) {
            g.drawRegion(enemyImage,
                    constants[2], constants[2], constants[13], constants[14], constants[8],
                    shipX + progress, Board.height / constants[8], constants[12]);
        }
        for (int i = constants[2]; i < rows; i++) {
            g.setColor(((mode) == 0) ? constants[15] : constants[16]);
            g.fillRect(nearX[i],
                    nearY[i], constants[17], constants[12]);
        }
        super.paint(g);
    }

    public final void update() {
        if (mode == 0) {
            if (!fastForward) {
                // ship advances with elapsed time until it reaches the middle
                progress = Board.width / constants[8] * elapsedSeconds / duration;
            }
        } else {
            // Outside mode 0, progress ignores time and grows by 2 per tick.
            progress += constants[8];
        }
        Board.pendingInput = constants[2] != 0;
        // The three nested halvings move shipX one eighth of the way toward half the width on each
        // tick. With width 240 and shipX 0: (120+0)/2=60, (60+0)/2=30, 30/2=15, so shipX becomes
        // 15.
        shipX = (((Board.width / constants[8] + shipX) / constants[8] + shipX) / constants[8] + shipX)
                / constants[8];
        // Mode 1 keeps the image anchored at x 0 so that only progress moves it.
        if (mode == constants[3]) {
            shipX = constants[2];
        }
        int i;
        for (i = constants[2]; i < rows; i++) {
            // The far layer moves at half the near layer's speed to give parallax. A star that
            // moves past x -20 wraps to the right edge.
            farX[i] -= scrollSpeed / constants[8];
            if (farX[i] < constants[18]) {
                farX[i] = Board.width;
            }
        }
        for (i = constants[2]; i < rows; i++) {
            nearX[i] -= scrollSpeed;
            if (nearX[i] < constants[18]) {
                nearX[i] = Board.width;
            }
        }
        // On every third tick the speed ramps up by 2 when fast-forwarding and by 1 otherwise, and
        // the next check caps it at 80 or 25.
        if (Board.ticks % constants[12] == 0) {
            scrollSpeed += fastForward ? constants[8] : constants[3];
        }
        if (scrollSpeed > (fastForward ? constants[19] : constants[20])) {
            scrollSpeed = fastForward ? constants[19] : constants[20];
        }
        now = System.currentTimeMillis();
        // lastSecond starts at 0 and updateLogic never resets it, so the first call counts a
        // second at once.
        if (now - lastSecond >= 1000L) {
            elapsedSeconds += constants[3];
            lastSecond = now;
        }
        if (fastForward) {
            progress += constants[12];
        }
        // With width 240 the scene ends at progress 150. The finished flag ensures the next stage
        // is started only once until updateLogic clears it.
        if (progress >= Board.width / constants[8] + constants[21] && !finished) {
            finished = constants[3] != 0;
            Stage next = null;
            try {
                next = Stage.active;
                // start sits in the finally block, so it runs even when updateLogic throws.
                next.updateLogic();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                next.start();
            }
        }
        super.update();
    }

    public final void close() {
        super.close();
    }

    private static void initConstants() {
        constants = new int[23];
        constants[0] = 5;
        constants[1] = 20;
        constants[2] = 0;
        constants[3] = 1;
        constants[4] = 0x2ea4ff;
        constants[5] = 0xe1dede;
        constants[6] = 0xa9feff;
        constants[7] = 10;
        constants[8] = 2;
        constants[9] = 72;
        constants[10] = 95;
        constants[11] = 7;
        constants[12] = 3;
        constants[13] = 144;
        constants[14] = 79;
        constants[15] = 0xe3e3e3;
        constants[16] = 0x72fdff;
        constants[17] = 18;
        constants[18] = -20;
        constants[19] = 80;
        constants[20] = 25;
        constants[21] = 30;
        constants[22] = -105;
    }

    static {
        initConstants();
        shipImage = ImageLoader.load("/mainImage/myTexture2dfutherShip.png");
        enemyImage = ImageLoader.load("/mainImage/taungam.png");
    }

    public GameScreen() {
        // Each star gets a random x across the width and an evenly spaced y, for example height
        // 320 / 20 rows gives 16 pixels between rows.
        for (int i = constants[2]; i < rows; i++) {
            farX[i] = Rand.range(constants[2], Board.width);
            farY[i] = ((i) * ((Board.height) / (rows)));
        }
        nearX = new int[rows];
        nearY = new int[rows];
        for (int i = constants[2]; i < rows; i++) {
            nearX[i] = Rand.range(constants[2], Board.width);
            nearY[i] = ((i) * ((Board.height) / (rows)));
        }
    }

    public static GameScreen getInstance() {
        // The instance is created lazily on first request and then shared.
        if (_instance == null) {
            _instance = new GameScreen();
        }
        return _instance;
    }

    /**
     * Ids 1, 2 and 3 mean open the dialog, confirm and cancel.
     */
    public final void handle(int valueI,Object valueO) {
        if (valueI == constants[3]) {
            Board.showDialog(Texts.confirmTitle,new MenuItem(Texts.confirmYes, this, constants[8], null),new MenuItem(Texts.confirmNo, this, constants[12], null));
        }
        // Confirming skips only if GameData still has entries. It drops the left key so the dialog
        // cannot be reopened.
        if (((valueI) == (constants[8])) && ((GameData.getInstance().getCount()) > 0)) {
            fastForward = (constants[3] != 0);
            Board.closeDialog();
            leftKey = null;
        }
        if (valueI == constants[12]) {
            Board.closeDialog();
        }
    }
}
