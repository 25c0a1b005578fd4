package unnamed;

/**
 * Plain holder; nothing here ties lowByte or highByte to code.
 */
public final class Settings {
    public short code;
    public byte lowByte, highByte;
}
