/*
 * Maps index 0, 1 or 2 to one of three StringPool strings by comparing it against a small integer
 * table that is filled once at class load.
 */
package unnamed;

public final class EncodedStrings {
	// Holds -1, 1 and 2.
	private static int[] indexValues;
	public String text1;
	public String text2;
	public int count1;
	public String text3;
	public int count2;
	public short shortValue1;
	public short shortValue2;
	/**
	 * Gets -1, because the static block fills the table before any instance exists.
	 */
	public short shortValue3 = (short) EncodedStrings.indexValues[0];
	public int count3;
	public int count4;
	public short shortValue4;
	public int count5;
	public byte byteValue1;

	private static void initIndexValues() {
		indexValues = new int[3];
		indexValues[0] = -" ".length();
		indexValues[1] = " ".length();
		indexValues[2] = "  ".length();
	}

	// Returns the pooled string for index 0, 1 or 2, and an empty string for any other index.
	public static String lookup(final int i) {
		// Index 0 is matched directly, while 1 and 2 match table slots 1 and 2, so lookup(2)
		// returns the third string.
		return (i == 0)
				? StringPool.first
				: ((i == EncodedStrings.indexValues[1]) ? StringPool.second
				: ((i == EncodedStrings.indexValues[2]) ? StringPool.third : ""));
	}

	static {
		EncodedStrings.initIndexValues();
	}
}
