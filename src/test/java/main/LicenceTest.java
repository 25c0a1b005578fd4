package main;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;

import org.junit.Test;

public class LicenceTest {
    // The real start, in an emulator of its own: no code is stored, so the MIDlet closes at once
    // and the game never starts, so it never connects to the server.
    @Test
    public void withNoStoredCodeTheMidletClosesBeforeTheGameStarts() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 1)) {
            Process emulator = new ProcessBuilder("java", "-Djava.awt.headless=true", "-Dgame.port=" + server.getLocalPort(),
                    "-cp", System.getProperty("java.class.path"), "org.microemu.app.Headless", "--rms", "memory",
                    "--appclassloader", "system", "main.GameMidlet").redirectErrorStream(true).start();
            try {
                BufferedReader log = new BufferedReader(new InputStreamReader(emulator.getInputStream()));
                String line;
                while ((line = log.readLine()) != null && !line.contains("destroyMIDletContext")) {
                    assertTrue(line, !line.contains("Exception"));
                }
                assertTrue(line != null);
                server.setSoTimeout(2000);
                server.accept();
                fail("the game connected");
            } catch (SocketTimeoutException expected) {
                // nothing connected
            } finally {
                emulator.destroy();
            }
        }
    }
}
