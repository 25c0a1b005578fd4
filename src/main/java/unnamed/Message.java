package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * One message of the server link: a command byte and its payload. An outgoing message is written
 * through writer(); an incoming one is read through reader().
 */
public final class Message {
    public final byte command;
    private ByteArrayOutputStream buffer;
    private DataOutputStream out;
    private DataInputStream in;

    public Message(byte command) {
        this.command = command;
        this.buffer = new ByteArrayOutputStream();
        this.out = new DataOutputStream(buffer);
    }

    public Message(byte command, byte[] payload) {
        this.command = command;
        this.in = new DataInputStream(new ByteArrayInputStream(payload));
    }

    public DataOutputStream writer() {
        return out;
    }

    public DataInputStream reader() {
        return in;
    }

    public byte[] payload() {
        return buffer.toByteArray();
    }

    public void cleanup() {
        try {
            if (out != null) {
                out.close();
            }
            if (in != null) {
                in.close();
            }
        } catch (Exception e) {
        }
    }
}
