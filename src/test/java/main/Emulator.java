package main;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Image;

import org.microemu.app.Headless;

import unnamed.Game;
import unnamed.Stage;

/**
 * Runs the game once per test run: MicroEmulator, headless, starts it behind the licence check,
 * and the test side holds the server end of its link on a loopback socket.
 */
public final class Emulator {
    private static ServerSocket server;
    private static Socket client;
    private static DataInputStream in;
    private static DataOutputStream out;

    /** A message as it goes over the link. */
    public interface Payload {
        void write(DataOutputStream data) throws IOException;
    }

    public static synchronized void start() throws Exception {
        if (client != null) {
            return;
        }
        server = new ServerSocket(0, 1);
        System.setProperty("game.host", "localhost");
        System.setProperty("game.port", String.valueOf(server.getLocalPort()));
        System.setProperty("java.awt.headless", "true");
        Thread emulator = new Thread(() -> Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system",
                "main.TryMidlet"}));
        emulator.setDaemon(true);
        emulator.start();
        server.setSoTimeout(30000);
        accept();
        waitFor(() -> Game.current == Stage.active && Board.ticks > 3);
    }

    private static void accept() throws IOException {
        client = server.accept();
        in = new DataInputStream(client.getInputStream());
        out = new DataOutputStream(client.getOutputStream());
    }

    // The server drops the link and takes the client's next connection.
    public static synchronized void reconnect() throws IOException {
        client.close();
        accept();
    }

    public static synchronized void send(int command, Payload payload) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        payload.write(new DataOutputStream(bytes));
        out.writeByte(command);
        out.writeInt(bytes.size());
        out.write(bytes.toByteArray());
        out.flush();
    }

    // The next request the client sends with this command; others are passed over.
    public static DataInputStream request(int command) throws IOException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            DataInputStream data = next();
            if (lastCommand == (byte) command) {
                return data;
            }
        }
        throw new AssertionError("no request " + command);
    }

    // Passes over the requests sent so far: a zone request for zone 0 marks where they end; the
    // zone of the first zone request met is returned.
    public static int drain() throws IOException {
        unnamed.Service.getInstance().requestChangeZone(0);
        return request(unnamed.Service.CHANGE_ZONE).readByte();
    }

    // The next request whatever its command, which lastCommand then holds.
    public static byte lastCommand;

    public static DataInputStream next() throws IOException {
        client.setSoTimeout(10000);
        lastCommand = in.readByte();
        byte[] data = new byte[in.readInt()];
        in.readFully(data);
        return new DataInputStream(new java.io.ByteArrayInputStream(data));
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    // Waits for the loop to run a few frames, so what was sent or pressed has been taken in.
    public static void frames(int count) throws InterruptedException {
        int until = Board.ticks + count;
        waitFor(() -> Board.ticks >= until);
    }

    // A key pressed and let go on the canvas, as the device sends it.
    public static void press(int keyCode) throws InterruptedException {
        hold(keyCode, 2);
    }

    public static void hold(int keyCode, int frames) throws InterruptedException {
        Screens.screen.keyPressed(keyCode);
        frames(frames);
        Screens.screen.keyReleased(keyCode);
    }

    // What the canvas paints now, as pixels.
    public static int[] paint() {
        int w = Screens.screen.getWidth();
        int h = Screens.screen.getHeight();
        Image image = Image.createImage(w, h);
        synchronized (Screens.screen) {
            Screens.screen.paint(image.getGraphics());
        }
        int[] pixels = new int[w * h];
        image.getRGB(pixels, 0, w, 0, 0, w, h);
        return pixels;
    }
}
