package unnamed;

/**
 * Arrays start as null until assigned; nothing here allocates them.
 */
public final class Table{
	
		public short[][] grid;
		public short[]   vector;
		public short[]   rows;
		public short shift;
		public short scale;
		public short[]  weights;
		public short[][] table;
		public short[] levels;
		public int count;

		




	
}
