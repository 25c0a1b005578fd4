package unnamed;

final public class Entry { public boolean enabled;
	public long offset;
	public String name;
	public Node node;
	public boolean visible;
	public int position;
	public long timestamp;
	public int size;
	public int length;

	private static int[] lookup;

	static { initLookup(); }

	/**
	 * After construction, length holds the second table value, overwriting the first.
	 */
	public Entry() { } public Entry(String text) { length = lookup[0]; name = text; length = lookup[1]; }

	private static void initLookup() { lookup = new int[2]; lookup[0] = (0xb5 ^ 0xab) ^ (0x2c ^ 0x74); lookup[1] = 0xb6 ^ 0xa2; }

}
