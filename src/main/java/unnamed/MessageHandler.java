package unnamed;

/**
 * Hands each message from the server to the part of the game that it is for.
 */
public final class MessageHandler {
    public void handle(Message message) {
    }

    public void release(int handle) {
    }
}
