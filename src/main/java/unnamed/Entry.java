package unnamed;

final public class Entry { public boolean enabled;
	public long offset;
	public String name;
	public Entry node;
	public boolean visible;
	public int position;
	public long timestamp;
	public int size;
	public int length;
	// a part of a sprite image: its kind and place in the image, its width and height
	public byte kind;
	public short extent;
	public short flags;
	public short mask;
	public byte tag;
	public short index;
	public short mode;
	public short level;

	private static int[] lookup;

	static { initLookup(); }

	/**
	 * After construction, length holds the second table value, overwriting the first.
	 */
	public Entry() { } public Entry(String text) { length = lookup[0]; name = text; length = lookup[1]; }

	private static void initLookup() { lookup = new int[2]; lookup[0] = (0xb5 ^ 0xab) ^ (0x2c ^ 0x74); lookup[1] = 0xb6 ^ 0xa2; }

}
