package unnamed;

public final class Settings{
	
	
		public int depth; 
		public String label;
		public int width; 
		public int height; 	
		public String title;
		public String[] names;
	
		public byte flag; 

		public int mode;
		public Item[] items;

		
	    static {
			initConstants();
	    }
		
		/**
		 * True only when mode is 2, since constants[0] is 2 and constants[1] is 1.
		 */
		public final boolean isEnabled() {
			if (this.mode == constants[0]) {
				return (constants[1] != 0);
			}
			return (constants[2] != 0);
		}
		
		/**
		 * True only when mode is 3; any other mode yields false.
		 */
		public final boolean isActive() {
			if (this.mode == constants[3]) {
				return (constants[1] != 0);
			}
			return (constants[2] != 0);
		}

	
	
		
		
		
		private static int[] constants;
		/**
		 * Runs from the static initializer, so the table of 2, 1, 0, 3 is filled before either
		 * check reads it.
		 */
		private static void initConstants() {
			constants = (new int [4]);
			constants [0] = ("  ".length());
			constants [1] = (" ".length() );
			constants [2] = (0);
			constants [3] = ("   ".length());


		}
		
		

		
		
		
}
