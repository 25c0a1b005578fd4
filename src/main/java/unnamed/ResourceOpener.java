package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Opens a resource of the MIDlet's jar by its path.
 */
public final class ResourceOpener {
    public static InputStream openStream(String name) throws IOException {
        InputStream stream = ResourceOpener.class.getResourceAsStream(name);
        if (stream == null) {
            throw new IOException("no resource " + name);
        }
        return stream;
    }
}
