package unnamed;

import main.Board;
import main.Panel;

/**
 * The map screen: the world the server sends (characters, mobs, items on the ground), the camera
 * that follows the player, and everything drawn over the map.
 */
public final class Stage extends Game implements MenuListener {
    public static final Stage active = new Stage();
    public static MyVector characters = new MyVector("vCharInMap");
    public static MyVector mobs = new MyVector("vMob");
    public static MyVector items = new MyVector("vItemMap");
    // the camera: the world point at the top left of the screen
    public static int offsetX;
    public static int offsetY;
    public static javax.microedition.lcdui.Image bubbleImage = ImageLoader.load("/mainImage/myTexture2dbubble.png");
    // the speech bubble over the player
    public static SegmentWalker activeBubble;
    public static TileMap map = new TileMap(40, 12, 2, Board.tileSize);
    // the captcha the server asks: its text, and the dialog it keeps open until it is answered
    public String label;
    public Object activeDialog;
    public boolean inputEnabled = true;
    public int cursor;
    // the tiles in view
    public int startX;
    public int endX;
    public int startY;
    public int endY;
    // the walking speed, in units a frame, and the sky colour as hex text
    public static int speed = 4;
    public static String background = "6098d0";
    // fireworks show over the map until this time
    public static long fireworksUntil;
    private final TileSet tiles = new TileSet(ImageBank.TILES);
    // a cloud that drifts behind the map, slower than the camera
    private final SpriteFrame cloud = new SpriteFrame(ImageLoader.load("/mainImage/cloud.png"), 0);
    private Panel joystick;
    // draws the player's pet, following the player, with its race's icon over it
    private final Mover pet = new Mover();

    private Stage() {
        leftKey = new MenuItem("Menu", this, 0, null);
        pet.seat = Char.myPet();
        pet.seat.cell = new Cell();
        pet.icons = new short[][] {{60}, {61}, {62}};
        pet.visible = true;
    }

    public void handle(int id, Object arg) {
        new SettingsMenu().buildMenu();
    }

    // Back on the map after travelling: asks the server for the world of the zone arrived in.
    public void start() {
        Service.getInstance().requestChangeZone(TileMap.zoneId);
    }

    public static void disconnect() {
        Service.getInstance().session.close();
    }

    public void update() {
        Char me = Char.myChar();
        boolean shopOpen = Board.sidePanel.active;
        if (shopOpen) {
            Board.sidePanel.tick();
        }
        if (inputEnabled && !shopOpen) {
            if (Board.keyDown[4]) {
                me.x -= speed;
                me.facing = -1;
            }
            if (Board.keyDown[6]) {
                me.x += speed;
                me.facing = 1;
            }
            if (Board.keyDown[2]) {
                me.y -= speed;
            }
            if (Board.keyDown[8]) {
                me.y += speed;
            }
        }
        int mapWidth = map.width * map.tileSize;
        me.x = Math.max(0, Math.min(mapWidth, me.x));
        me.y = Math.max(0, Math.min(map.groundY(me.x), me.y));
        offsetX = Math.max(0, Math.min(mapWidth - Board.width, me.x - Board.width / 2));
        // the ground stays at the bottom of the screen, whatever its height
        offsetY = map.height * map.tileSize - Board.height;
        Board.focusX = me.x - offsetX;
        startX = offsetX / map.tileSize;
        endX = Math.min(map.width, (offsetX + Board.width) / map.tileSize + 1);
        startY = Math.max(0, offsetY / map.tileSize);
        endY = Math.min(map.height, (offsetY + Board.height) / map.tileSize + 1);
        pet.x += (me.x - me.facing * 30 - offsetX - pet.x) / 4;
        pet.y = me.y - offsetY;
        pet.direction = me.facing;
        Highlight.update();
        for (int i = items.size() - 1; i >= 0; i--) {
            ((Entity) items.elementAt(i)).update();
        }
        Effects.update();
        updateTimers(me.effects);
        updateTimers(Status.effects);
        for (int i = 0; i < Piece.pieces.size(); i++) {
            ((Piece) Piece.pieces.elementAt(i)).update();
        }
        if (activeBubble != null) {
            activeBubble.run();
        }
        Popup.updateAll();
        MenuScreen.update();
        if (PickUpSettings.autoPickUp) {
            AutoPickup.process();
        }
        super.update();
        // last, as the joystick lets go of the direction keys when nothing touches it
        if (Resources.touchControls != 0) {
            if (joystick == null) {
                joystick = new Panel();
            }
            joystick.update();
        }
    }

    private static void updateTimers(MyVector effects) {
        for (int i = effects.size() - 1; i >= 0; i--) {
            ((StatusEffect) effects.elementAt(i)).update();
        }
    }

    // The player's timed effects and the status column, down the left side under the overlay;
    // then the server's effect values and its message list.
    private static void paintTimers(ScaledGraphics g) {
        int y = Board.height / 2;
        for (int i = 0; i < Char.myChar().effects.size(); i++, y += 12) {
            ((StatusEffect) Char.myChar().effects.elementAt(i)).paint(g, 4, y);
        }
        for (int i = 0; i < Status.effects.size(); i++, y += 12) {
            ((StatusEffect) Status.effects.elementAt(i)).paint(g, 4, y);
        }
        for (int i = 0; i < ValueStore.items.size(); i++, y += 12) {
            GameFont.small.drawString(g, ValueStore.items.elementAt(i).toString(), 4, y, 0, GameFont.border);
        }
        for (int i = 0; i < Piece.pieces.size(); i++, y += 24) {
            ((Piece) Piece.pieces.elementAt(i)).draw(g, 0, y);
        }
    }

    public void paint(ScaledGraphics g) {
        g.fillRect(0, 0, Board.width, Board.height, Integer.parseInt(background, 16));
        if (cloud.image != null) {
            cloud.drawRow(g, 0, Board.width - offsetX / 4 % (Board.width + 80), 30, 20);
        }
        g.translate(-offsetX, -offsetY);
        if (ShadowRenderer.lowGraphic) {
            ShadowRenderer.world = map;
            ShadowRenderer.level = this;
            ShadowRenderer.drawShadows(g);
        } else {
            for (int j = 0; j < map.height; j++) {
                for (int i = 0; i < map.width; i++) {
                    int tile = map.tiles[j * map.width + i];
                    if (tile != 0) {
                        tiles.drawTile(tile - 1, i * map.tileSize, j * map.tileSize, 0, 20, g);
                    }
                }
            }
        }
        // items on the ground draw at their world place, as the tiles do
        for (int i = 0; i < items.size() && !HideSettings.hideItems; i++) {
            ((Entity) items.elementAt(i)).render(g);
        }
        g.translate(offsetX, offsetY);
        Level.LOW.propagate(new Signal(Signal.PAINT, g));
        for (int i = 0; i < mobs.size() && !HideSettings.hideMonsters; i++) {
            ((Mob) mobs.elementAt(i)).paint(g);
        }
        for (int i = 0; i < characters.size() && !HideSettings.hidePlayers; i++) {
            ((Char) characters.elementAt(i)).paint(g);
        }
        if (Char.myChar().hasPet) {
            pet.paint(g);
        }
        Char.myChar().paint(g);
        Level.MID.propagate(new Signal(Signal.PAINT, g));
        if (Highlight.target != null) {
            Highlight.draw(g, Highlight.target);
        }
        if (activeDialog != null) {
            CaptchaScreen.drawCaptcha(g, Char.myChar().x, Char.myChar().y);
        }
        if (activeBubble != null) {
            activeBubble.paint(g);
        }
        Level.HI.propagate(new Signal(Signal.PAINT, g));
        if (System.currentTimeMillis() < fireworksUntil) {
            Simulation.run(g);
        }
        paintTimers(g);
        Report.paint(g);
        if (Popup.popup != null) {
            Popup.paint(g, Popup.popup);
        }
        Notifier.instance.paint(g);
        if (Board.sidePanel.active) {
            Board.sidePanel.render(g);
            Board.validate(g);
        }
        if (joystick != null) {
            joystick.draw(g);
        }
        // a dialog and the shop show soft keys of their own
        if (!Popup.isDialog() && !Board.sidePanel.active) {
            super.paint(g);
        }
    }
}
