package unnamed;

import java.io.IOException;

/**
 * The requests the client makes to the game server, one method each.
 */
public final class Service {
    public static final byte CHANGE_ZONE = 21;
    public static final byte BUY = 6;
    public static final byte MOVE = -7;
    public static final byte PICK = -20;
    public static final byte ADD_POTENTIAL = -109;
    public static final byte COMBINE = -81;
    public static final byte USE_ITEM = -40;
    public static final byte PANEL_OPTION = -41;
    private static Service instance;
    public final Session session = new Session(new MessageHandler());

    public static Service getInstance() {
        if (instance == null) {
            instance = new Service();
        }
        return instance;
    }

    public void requestChangeZone(int zone) {
        Message message = new Message(CHANGE_ZONE);
        try {
            message.writer().writeByte(zone);
        } catch (IOException e) {
            e.printStackTrace();
        }
        send(message);
    }

    // Buys a shop item: type 2 for the player, with the shop's title; type 4 for the partner.
    public void buy(byte type, byte itemId, String title) {
        Message message = new Message(BUY);
        try {
            message.writer().writeByte(type);
            message.writer().writeByte(itemId);
            message.writer().writeUTF(title);
        } catch (IOException e) {
            e.printStackTrace();
        }
        send(message);
    }

    // Walks the player to a place; the server is told where it now stands.
    public void moveTo(int x, int y) {
        Char.myChar().x = x;
        Char.myChar().y = y;
        Message message = new Message(MOVE);
        try {
            message.writer().writeShort(x);
            message.writer().writeShort(y);
        } catch (IOException e) {
            e.printStackTrace();
        }
        send(message);
    }

    // Picks up the item with this id from the ground.
    public void interact(int itemId) {
        Message message = new Message(PICK);
        try {
            message.writer().writeShort(itemId);
        } catch (IOException e) {
            e.printStackTrace();
        }
        send(message);
    }

    // An action of the upgrade panel: 1 set a star stone, 2 crystallise; arg is the slot or stars.
    public void combine(int action, int arg) {
        Message message = new Message(COMBINE);
        try {
            message.writer().writeByte(action);
            message.writer().writeInt(arg);
        } catch (IOException e) {
            e.printStackTrace();
        }
        send(message);
    }

    // Spends potential on a stat (0 HP, 1 KI, 2 damage, 3 armour), amount points at once.
    public void addPotential(int stat, int amount) {
        Message message = new Message(ADD_POTENTIAL);
        try {
            message.writer().writeByte(stat);
            message.writer().writeShort(amount);
        } catch (IOException e) {
            e.printStackTrace();
        }
        send(message);
    }

    // Uses an item the player carries: 0 the capsule, 1 the earrings; what it does is the server's.
    public void useItem(int item) {
        Message message = new Message(USE_ITEM);
        try {
            message.writer().writeByte(item);
        } catch (IOException e) {
            e.printStackTrace();
        }
        send(message);
    }

    // The option the player chose in the menu of the panel the server has it in (its mode).
    public void choosePanelOption(int mode, int index) {
        Message message = new Message(PANEL_OPTION);
        try {
            message.writer().writeByte(mode);
            message.writer().writeByte(index);
        } catch (IOException e) {
            e.printStackTrace();
        }
        send(message);
    }

    private void send(Message message) {
        try {
            session.sendMessage(message);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            message.cleanup();
        }
    }
}
