/*
 * Holds three public mutable arrays, each null until a caller assigns it.
 */
package unnamed;

public final class Buffers {
    public short[] primaryShorts;
    public short[] secondaryShorts;
    public byte[] bytes;
}
