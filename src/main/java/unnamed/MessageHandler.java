/*
 * Decodes each server message, picked by its command byte, into the game's shared state: the
 * player and the other characters, mobs, dropped items, notices, popups, shops, effects and
 * panels, most of them kept in static stores such as Stage, Char and Board. Each helper reads its
 * fields in the exact order they sit in the payload, so reading one field too many or too few
 * shifts every later field of that message. Between messages the handler keeps only two things:
 * the last zone entered and a rejoin flag. release() sets the flag when it reconnects, and the
 * next map info uses it to ask for the old zone again.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

import main.Board;

/**
 * Hands each message from the server to the part of the game that it is for.
 */
public final class MessageHandler {
    /**
     * A command byte that none of these constants match falls to the default branch, and its
     * payload is never read.
     */
    public static final byte NOTICE = -26;
    public static final byte MAP_INFO = -24;
    public static final byte CHAR_INFO = -5;
    public static final byte CHAR_REMOVE = -6;
    public static final byte MY_STATS = -30;
    public static final byte PET_STATS = -107;
    public static final byte MOB_TEMPLATE = 11;
    public static final byte MOB_INFO = 7;
    public static final byte MOB_REMOVE = 8;
    public static final byte ITEM_TEMPLATE = 12;
    public static final byte ITEM_DROP = 68;
    public static final byte ITEM_PICKED = 69;
    public static final byte IMAGE = 66;
    public static final byte CLAN_IMAGE = -62;
    public static final byte POPUP = -25;
    public static final byte DIALOG = 38;
    public static final byte CAPTCHA = -85;
    public static final byte TRAVEL = -82;
    public static final byte SHOP = -44;
    public static final byte EFFECT = -66;
    public static final byte STATUS = -94;
    public static final byte VEFF = -95;
    public static final byte FIREWORKS = -96;
    public static final byte BUBBLE = -97;
    public static final byte MESSAGE = -98;
    public static final byte COMBINE_PANEL = -80;
    public static final byte ITEM_STARS = -79;
    /**
     * This is the wait in release() between losing the link and connecting again.
     */
    private static final long RECONNECT_MILLIS = 3000L;
    // the zone the player was in, to go back to after a reconnect
    private int lastZone = -1;
    // the link was made again and no map info has come since
    private boolean rejoin;

    public void handle(Message message) {
        DataInputStream in = message.reader();
        try {
            switch (message.command) {
                case NOTICE:
                    notice(in.readUTF());
                    break;
                case MAP_INFO:
                    mapInfo(in);
                    break;
                case CHAR_INFO:
                    charInfo(in);
                    break;
                case CHAR_REMOVE:
                    // If no character has this id, gone is null and nothing is removed, and a
                    // focus that is already null stays null.
                    Char gone = findChar(in.readInt());
                    Stage.characters.removeElement(gone);
                    if (Char.myChar().focus == gone) {
                        Char.myChar().focus = null;
                    }
                    break;
                case MY_STATS:
                    // The shared stat block comes first in the payload, and five longs of base
                    // values follow it.
                    stats(Char.myChar(), in);
                    Char me = Char.myChar();
                    me.baseHp = in.readLong();
                    me.baseMp = in.readLong();
                    me.baseDamage = in.readLong();
                    me.baseArmor = in.readLong();
                    me.addCost = in.readLong();
                    break;
                case PET_STATS:
                    // The pet's stat block is present only when this flag is true, so the flag has
                    // to be read before the block.
                    Char.myChar().hasPet = in.readBoolean();
                    if (Char.myChar().hasPet) {
                        stats(Char.myPet(), in);
                    }
                    break;
                case MOB_TEMPLATE:
                    // Java evaluates arguments from left to right, so the short is read before the
                    // string, as in the payload.
                    StepRegistry.register(new StepEntry(in.readShort(), in.readUTF()));
                    break;
                case MOB_INFO:
                    mobInfo(in);
                    break;
                case MOB_REMOVE:
                    // An unknown mob id gives null, and the list is left as it was.
                    Stage.mobs.removeElement(findMob(in.readInt()));
                    break;
                case ITEM_TEMPLATE:
                    // The four fields are read in argument order: short, string, short, byte.
                    ScreenRegistry.register(new Screen(in.readShort(), in.readUTF(), in.readShort(), in.readByte()));
                    break;
                case ITEM_DROP:
                    itemDrop(in);
                    break;
                case ITEM_PICKED:
                    itemPicked(in.readShort(), in.readInt());
                    break;
                case IMAGE:
                    image(message);
                    break;
                case CLAN_IMAGE:
                    ClanImage clan = ClanImage.findById(in.readByte());
                    if (clan != null) {
                        clan.name = in.readUTF();
                    }
                    break;
                case POPUP:
                    popup(in.readByte(), in.readByte(), in.readUTF());
                    break;
                case DIALOG:
                    dialog(in);
                    break;
                case CAPTCHA:
                    captcha(in.readUTF());
                    break;
                case TRAVEL:
                    travel(in.readByte(), in.readShort(), in.readByte());
                    break;
                case SHOP:
                    shop(in);
                    break;
                case EFFECT:
                    effect(in);
                    break;
                case STATUS:
                    status(in.readShort(), in.readUTF(), in.readInt(), in.readByte());
                    break;
                case VEFF:
                    veff(in);
                    break;
                case FIREWORKS:
                    // The byte is a number of seconds; for example, 5 sets the end time 5000 ms
                    // after now.
                    Stage.fireworksUntil = System.currentTimeMillis() + 1000L * in.readByte();
                    break;
                case BUBBLE:
                    // The bubble is made once, tied to the player, and reused by every later
                    // BUBBLE message.
                    if (Stage.activeBubble == null) {
                        Stage.activeBubble = new SegmentWalker(Char.myChar());
                    }
                    Stage.activeBubble.say(in.readUTF(), 3);
                    break;
                case MESSAGE:
                    message(in);
                    break;
                case COMBINE_PANEL:
                    combinePanel(in);
                    break;
                case ITEM_STARS:
                    RefreshTask.stars = in.readByte();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // a message that cannot be taken in is passed over; the link stays
            e.printStackTrace();
        } finally {
            // The finally block closes the message's streams whether the handling succeeded or
            // threw.
            message.cleanup();
        }
    }

    // The link is gone: the player hears of it, and where that is on it is made again a few
    // seconds later (this runs on the link's own thread, which ends after it).
    public void release(int handle) {
        Notifier.instance.send("Mất kết nối tới máy chủ", 1);
        // Only the release of the current session's handle reconnects, so a link that was already
        // replaced starts no second connection.
        if (ReconnectSettings.autoReconnect && handle == Service.getInstance().session.handle) {
            try {
                Thread.sleep(RECONNECT_MILLIS);
            } catch (InterruptedException e) {
                // An interrupted wait gives up the reconnect, and rejoin stays as it was.
                return;
            }
            // The flag is set before connecting, so the first map info on the new link sees it.
            rejoin = true;
            Loader.connect();
        }
    }

    private void notice(String text) {
        Notifier.instance.send(text, 0);
        // The same notice text is also handed to the boss watcher and the worker thread, after it
        // has been shown.
        BossWatcher.handleMessage(text);
        WorkerThread.checkMessage(text);
    }

    private void mapInfo(DataInputStream in) throws IOException {
        TileMap.mapName = in.readUTF();
        TileMap.zoneId = in.readByte();
        TileMap.zoneCount = in.readByte();
        Char me = Char.myChar();
        me.id = in.readInt();
        me.name = in.readUTF();
        me.x = in.readShort();
        me.y = in.readShort();
        // The lists of the map being left are emptied, so its characters, mobs and items are not
        // kept on the new map.
        Stage.characters.removeAllElements();
        Stage.mobs.removeAllElements();
        Stage.items.removeAllElements();
        // only the first map info after a reconnect takes the player back; a zone change asked
        // for is never undone
        if (rejoin && AreaSettings.autoEnterArea && lastZone >= 0 && lastZone != TileMap.zoneId) {
            Service.getInstance().requestChangeZone(lastZone);
        }
        // Every map info clears the flag, so only the first one after a reconnect can ask to go
        // back.
        rejoin = false;
        // For example, if a reconnect lands in zone 0 after zone 3, a change to zone 3 is asked
        // for above, and lastZone is 0 until a later map info brings the new zone.
        lastZone = TileMap.zoneId;
    }

    private void charInfo(DataInputStream in) throws IOException {
        int id = in.readInt();
        // A known id is updated in place; an unknown one is added as a new character first.
        Char c = findChar(id);
        if (c == null) {
            c = new Char();
            c.id = id;
            Stage.characters.addElement(c);
        }
        c.name = in.readUTF();
        c.type = in.readByte();
        c.x = in.readShort();
        c.y = in.readShort();
        c.race = in.readByte();
        c.pkType = in.readByte();
        c.hp = in.readInt();
        c.status = in.readByte();
        short clanId = in.readShort();
        // A negative id adds nothing, and an id already present is not added twice. The
        // placeholder holds only the id, and CLAN_IMAGE fills in its name later.
        if (clanId >= 0 && !ClanImage.containsId(clanId)) {
            ClanImage clan = new ClanImage();
            clan.id = clanId;
            ClanImage.addClanImage(clan);
        }
    }

    /**
     * The block is 32 bytes: two longs (16), three ints (12) and two shorts (4). MY_STATS and
     * PET_STATS both read it this way.
     */
    private static void stats(Char c, DataInputStream in) throws IOException {
        c.power = in.readLong();
        c.potential = in.readLong();
        c.hp = in.readInt();
        c.mp = in.readInt();
        c.damage = in.readInt();
        c.stamina = in.readShort();
        c.maxStamina = in.readShort();
    }

    private void mobInfo(DataInputStream in) throws IOException {
        int id = in.readInt();
        // This works like charInfo: an existing mob is overwritten and a new one is appended.
        Mob mob = findMob(id);
        if (mob == null) {
            mob = new Mob();
            mob.id = id;
            Stage.mobs.addElement(mob);
        }
        mob.templateId = in.readShort();
        mob.x = in.readShort();
        mob.y = in.readShort();
        mob.hp = in.readInt();
    }

    // A ring item circles where it lies; any other hops from where it fell and settles.
    private void itemDrop(DataInputStream in) throws IOException {
        short itemMapId = in.readShort();
        short templateId = in.readShort();
        short amount = in.readShort();
        short fromX = in.readShort();
        short fromY = in.readShort();
        short x = in.readShort();
        short y = in.readShort();
        // All seven shorts are read before the template check. If the template is unknown, the
        // drop is skipped and the owner field is left unread.
        Screen template = ScreenRegistry.find(templateId);
        if (template == null) {
            return;
        }
        // A category-22 item uses the ring constructor at its resting place, and any other item
        // uses the constructor that starts it at the fall point.
        ItemEffect item = template.category == 22
                ? new ItemEffect((int) itemMapId, amount, templateId, (int) x, (int) y, (short) 24)
                : new ItemEffect(amount, templateId, (int) fromX, (int) fromY, (int) x, (int) y);
        // kind holds the map id so that itemPicked can find this item again.
        item.kind = itemMapId;
        item.owner = in.readInt();
        Stage.items.addElement(item);
    }

    private void itemPicked(short itemMapId, int charId) {
        for (int i = 0; i < Stage.items.size(); i++) {
            ItemEffect item = (ItemEffect) Stage.items.elementAt(i);
            if (item.kind == itemMapId) {
                // The player is looked up through Char.myChar() rather than in the character list;
                // a taker found in neither makes the item vanish at once.
                Char taker = charId == Char.myChar().id ? Char.myChar() : findChar(charId);
                if (taker == null) {
                    Stage.items.removeElement(item);
                } else {
                    // A known taker makes the item head for a point 10 pixels above that
                    // character.
                    item.setTarget(taker.x, taker.y - 10);
                }
                // Only the first item with this map id is handled.
                return;
            }
        }
    }

    // A missing image the server sent: kept in the record store and in the cache.
    private void image(Message message) throws IOException {
        String name = message.reader().readUTF();
        byte type = message.reader().readByte();
        byte[] data = TimeUtil.readBytes(message);
        if (data == null) {
            return;
        }
        // The image is decoded before anything is stored, so data that cannot be decoded throws
        // here and is saved to neither the record store nor the cache.
        Image image = Image.createImage(data, 0, data.length);
        ImageCache.saveImageData(name, type, data);
        ImageCache.putImage(name, image, type);
        // just arrived, so it counts as used now and is not dropped as stale
        ImageCache.getImage(name, ImageCache.cache);
    }

    private void popup(byte kind, byte mode, String text) {
        Settings options = new Settings();
        options.mode = mode;
        // Kinds 0, 1 and 2 each go to their own builder, with mode carried in the settings; any
        // other kind goes to TextHolder as plain text.
        if (kind == 0) {
            LineBuilder.build(text, options);
        } else if (kind == 1) {
            Parser.parse(text, Char.myChar().x, options);
        } else if (kind == 2) {
            Popup.reset();
            ArrayWork.build(text, options);
        } else {
            TextHolder.submit(text, null);
        }
    }

    private void dialog(DataInputStream in) throws IOException {
        // The page count is a signed byte; a negative count throws when the array is made, and the
        // whole message is skipped.
        String[] pages = new String[in.readByte()];
        for (int i = 0; i < pages.length; i++) {
            pages[i] = in.readUTF();
        }
        String link = in.readUTF();
        // An empty link string gives the pages no follow-up item; otherwise the link rides as the
        // argument of action 28 on a CommandHandler.
        Popup.showPages(pages, link.length() > 0 ? new MenuItem("", new CommandHandler(), 28, link) : null);
    }

    private void captcha(String label) {
        // A non-empty label is shown as the stage's dialog, and an empty one asks the captcha
        // screen to close.
        if (label.length() > 0) {
            Stage.active.label = label;
            Stage.active.activeDialog = label;
        } else {
            CaptchaScreen.closeRequested = true;
        }
    }

    private void travel(byte mode, short seconds, byte tickets) {
        GameScreen screen = GameScreen.getInstance();
        screen.mode = mode;
        screen.duration = seconds;
        // The countdown restarts from zero at the current time before updateLogic() applies the
        // new mode.
        screen.elapsedSeconds = 0;
        screen.lastSecond = System.currentTimeMillis();
        GameData.getInstance().count = tickets;
        screen.updateLogic();
    }

    private void shop(DataInputStream in) throws IOException {
        Board.sidePanel.title = in.readUTF();
        // The shop's list is rebuilt from scratch and the selection goes back to the first row, so
        // it cannot point past a shorter new list.
        ShopItem.all.removeAllElements();
        Board.sidePanel.selected = 0;
        int count = in.readByte();
        for (int i = 0; i < count; i++) {
            ShopItem item = new ShopItem();
            item.id = in.readShort();
            item.name = in.readUTF();
            item.price = in.readInt();
            item.altPrice = in.readInt();
            // Each shop item gets exactly one icon here.
            item.icons = new short[] {in.readShort()};
            ShopItem.all.addElement(item);
        }
        Board.sidePanel.update();
    }

    private void effect(DataInputStream in) throws IOException {
        if (in.readByte() == 0) {
            int type = in.readByte();
            int followUp = in.readByte();
            // Map coordinates are turned into screen coordinates by taking off the stage offsets.
            Effects.spawn(type, followUp, in.readShort() - Stage.offsetX, in.readShort() - Stage.offsetY, 0);
        } else {
            Effects.add(new AnimEffect(in.readShort(), in.readShort(), in.readShort(), in.readByte(), in.readByte(), -1));
        }
    }

    // A timed effect: one of the same type already running starts over. The player's own ones
    // leave their list when they run out; those of the status column may run for ever (-1).
    private void status(short type, String text, int seconds, byte list) {
        // List 0 means the player's own effects, and any other value means the status column's.
        MyVector effects = list == 0 ? Char.myChar().effects : Status.effects;
        StatusEffect effect = list == 0 ? StatusEffect.findPlayerEffect(type) : StatusEffect.findStatusEffect(type);
        boolean added = effect == null;
        if (added) {
            effect = new StatusEffect();
        }
        effect.start((byte) type, text, seconds);
        effect.type = type;
        if (list == 0) {
            effect.restart(seconds);
        }
        // Only a newly made effect is appended; a running one of the same type was restarted
        // above, so no type is listed twice.
        if (added) {
            effects.addElement(effect);
        }
    }

    private void veff(DataInputStream in) throws IOException {
        byte op = in.readByte();
        int key = in.readInt();
        int type = in.readInt();
        int[] values = new int[in.readByte()];
        for (int i = 0; i < values.length; i++) {
            values[i] = in.readInt();
        }
        // Op 0 adds an element, 1 removes by key, 2 updates by key with the type negated, and any
        // other op resets the whole store.
        if (op == 0) {
            Element element = new Element(key, type);
            element.setValue(new Value(values));
            ValueStore.addItem(element);
        } else if (op == 1) {
            ValueStore.removeByKey(key);
        } else if (op == 2) {
            ValueStore.updateByKey(new Value(values), 0, values.length, -type);
        } else {
            ValueStore.resetAll();
        }
    }

    private void message(DataInputStream in) throws IOException {
        Piece piece = new Piece();
        piece.id = in.readInt();
        piece.label = in.readUTF();
        // The second string is split at newlines into the piece's labels.
        piece.labels = TextUtils.split(in.readUTF(), "\n", 0);
        piece.state = in.readByte();
        piece.phase = in.readByte();
        // The start time is kept in whole seconds, not milliseconds.
        piece.startTime = System.currentTimeMillis() / 1000;
        Piece.place(piece, -1, false);
    }

    private void combinePanel(DataInputStream in) throws IOException {
        GameState.mode = in.readByte();
        Menu normal = new Menu("vCombine");
        int count = in.readByte();
        for (int i = 0; i < count; i++) {
            // Each row carries its own index as its argument, so EquipMenu can tell which option
            // was chosen.
            normal.addElement(new MenuItem(in.readUTF(), EquipMenu.getInstance(), EquipMenu.PANEL_OPTION, new Integer(i)));
        }
        // The new menu is set as current before buildMenu() runs.
        GameState.current = normal;
        EquipMenu.getInstance().buildMenu();
    }

    /**
     * This is a linear search that returns the first character with the id, or null if none has
     * it.
     */
    private static Char findChar(int id) {
        for (int i = 0; i < Stage.characters.size(); i++) {
            Char c = (Char) Stage.characters.elementAt(i);
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    private static Mob findMob(int id) {
        for (int i = 0; i < Stage.mobs.size(); i++) {
            Mob mob = (Mob) Stage.mobs.elementAt(i);
            if (mob.id == id) {
                return mob;
            }
        }
        return null;
    }
}
