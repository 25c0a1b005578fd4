/*
 * Plain mutable holder pairing a name string with an int value.
 */
package unnamed;

public final class EncodedHolder {
    public String name;
    public int value;
}
