package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

/**
 * The link to the game server: one socket, messages written as a command byte, an int length and
 * the payload, and one reader thread that hands each message to the dispatcher.
 */
public final class Session implements Runnable {
    // a connect attempt is under way; the watchdog closes the session if it still is after 20 s
    public boolean active;
    public boolean connected;
    // the watchdog gave up on this session
    public boolean closed;
    // counts the connections made, so a late failure can tell which one it belongs to
    public int handle;
    public MessageHandler callback;
    // bytes read from the server, and missing images asked for, since the start
    public static long bytesRead;
    public static int requests;
    private String url;
    private StreamConnection connection;
    private DataInputStream in;
    private DataOutputStream out;

    public Session(MessageHandler callback) {
        this.callback = callback;
    }

    public void connect(String host, int port) {
        url = "socket://" + host + ":" + port;
        active = true;
        closed = false;
        handle++;
        new Thread(new DelayedRunner(Service.getInstance())).start();
        new Thread(this).start();
    }

    public void run() {
        int mine = handle;
        try {
            connection = (StreamConnection) Connector.open(url);
            in = connection.openDataInputStream();
            out = connection.openDataOutputStream();
            connected = true;
            active = false;
            while (connected) {
                byte command = in.readByte();
                byte[] payload = new byte[in.readInt()];
                in.readFully(payload);
                bytesRead += payload.length;
                callback.handle(new Message(command, payload));
            }
        } catch (Exception e) {
            if (connected || active) {
                close();
                callback.release(mine);
            }
        }
    }

    public synchronized void sendMessage(Message message) throws java.io.IOException {
        if (!connected) {
            return;
        }
        byte[] payload = message.payload();
        out.writeByte(message.command);
        out.writeInt(payload.length);
        out.write(payload);
        out.flush();
    }

    public void close() {
        connected = false;
        active = false;
        try {
            if (connection != null) {
                connection.close();
            }
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
        } catch (Exception e) {
        }
    }

    public static void onDataRead() {
        bytesRead += 4;
    }
}
