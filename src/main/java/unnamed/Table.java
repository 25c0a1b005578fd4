/*
 * Plain data holder without methods: Entry arrays with an index and count, plus short arrays and
 * scalars.
 */
package unnamed;

public final class Table {
    public Entry[] entries, extras;
    public int index, count; 

	
		public short[][] grid;
		public short[]   vector;
		public short[]   rows;
		public short shift;
		public short scale;
		public short[]  weights;
		public short[][] table;
		public short[] levels;
}
