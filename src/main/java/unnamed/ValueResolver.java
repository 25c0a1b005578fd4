/*
 * Pairs a registry catalog entry with a count, and builds text from that entry's pages using the
 * count.
 */
package unnamed;

final public class ValueResolver { public byte flag;
	public Catalog catalog;
	public int count;

	private static int[] lookup;

	static { initLookup(); }

	/**
	 * Passes the entry's pages, "#" and the count's decimal text to TimeUtil.replaceAll.
	 */
	public final String describe() { return TimeUtil.replaceAll(catalog.pages, "#", new StringBuffer(String.valueOf(count)).toString()); }

	// two indices are redirected to other entries, with the factor scaled
	public ValueResolver(int index, int factor) { if (index == lookup[0]) { index = lookup[1]; factor *= lookup[2]; } if (index == lookup[3]) { index = lookup[4]; factor *= lookup[2]; } count = factor; catalog = Registry.getCatalog().entries[index]; }

	/**
	 * The static block fills this table once, before any constructor reads it.
	 */
	private static void initLookup() { lookup = new int[5]; lookup[0] = (0xe1 ^ 0xc4) ^ (0x5c ^ 0x6f); lookup[1] = 0x7b ^ 0x7d; lookup[2] = -(~0x2ff6 & 0x3ff7) & (~0x2012 & 0x33fa); lookup[3] = (0xc ^ 0x76) ^ (0xd2 ^ 0xbf); lookup[4] = (0xd4 ^ 0xb8) ^ (0x7c ^ 0x17); }

	public ValueResolver() { }

}
