package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;

public final class StreamLoader {
	// the one reader of the sprite layout; it keeps what it read
	public final DataLoader reader = new DataLoader();

	// A stream that starts with its layout version.
	private void readStream(DataInputStream stream) {
		try {
			loadBytes(stream, stream.readByte());
		} catch (java.io.IOException exception) {
			// a stream with no version byte holds nothing to read
		}
	}

	private void loadBytes(DataInputStream stream, byte version) {
		reader.readTables(stream, version);
	}

	// A stream in the first layout version.
	private void loadBytes(DataInputStream stream) {
		loadBytes(stream, (byte) 0);
	}
	
	public final void loadResource(String resourceName) {
		DataInputStream stream;
		try {
			InputStream stream1 = ResourceOpener.openStream(resourceName);
			stream = new DataInputStream(stream1);
		} catch (java.lang.Exception exception) {
			// a resource that cannot be opened is silently skipped
			return;
		}
		// Only opening is guarded, so failures raised while reading are not caught here and reach
		// the caller.
		readStream(stream);
	}
	
	public final void loadBytes(byte[] data) {
		// A null array throws NullPointerException here, before any reading.
		ByteArrayInputStream stream = new ByteArrayInputStream(data);
		readStream(new DataInputStream(stream));
	}

	public final void loadBytes(byte[] data, byte value) {
		ByteArrayInputStream stream = new ByteArrayInputStream(data);
		loadBytes(new DataInputStream(stream), value);
	}
	
	public final void loadNamedResource(String name) {
		DataInputStream stream;
		try {
			InputStream stream1 = ResourceOpener.openStream(name);
			stream = new DataInputStream(stream1);
		} catch (java.lang.Exception exception) {
			// a resource that cannot be opened is silently skipped
			return;
		}
		// As above, only opening failures are swallowed; read failures propagate.
		loadBytes(stream);
	}
}
