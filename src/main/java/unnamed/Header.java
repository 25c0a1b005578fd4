/*
 * Plain mutable holder pairing an int id with a byte code.
 */
package unnamed;

public final class Header{
	
		public int      id;
		public byte     code;

}
