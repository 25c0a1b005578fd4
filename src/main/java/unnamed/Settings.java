package unnamed;

public final class Settings {
   public boolean active;
   public int mode;
   public MenuListener holder;
   private static int[] CONSTANTS;
   public int step;
   public int limit;
   public int lead;
   public int slotCount = CONSTANTS[0];
   public int trail;
   public int anchor;
   public int counter;
   public int initialValue;
   public boolean enabled;
   public boolean visible;
   // popups draw even where their place is off the screen; and the line popups sit above
   public boolean forceVisible;
   public int originY;

   // prefix of the record names this client keeps
   public static String keyPrefix = "gc";
   // "Treo Cờ Chống PK": keep the flag up against player kills
   public static boolean afk;
   // "Thoát Khi Đệ Đủ SM": leave the game once the pet's power is full
   public static boolean exitOnFullSm;

   // A saved on/off setting; false until it is first saved.
   public static boolean getBoolean(String key) {
      byte[] data = TextPersistence.load(keyPrefix + key);
      return data != null && data.length > 0 && data[0] != 0;
   }

   public static void setBoolean(String key, boolean value) {
      try {
         TextPersistence.save(keyPrefix + key, new byte[] {(byte) (value ? 1 : 0)});
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   static {
      // Runs before any constructor, so slotCount and initialValue start at -999.
      initConstants();
   }

   private static void initConstants() {
      CONSTANTS = new int[3];
      CONSTANTS[0] = -999;
      CONSTANTS[1] = " ".length();
      CONSTANTS[2] = 0;
   }

   public Settings() {
      this.initialValue = CONSTANTS[0];
      // Starts true because the one-character string has length 1; enabled and active start false.
      this.visible = CONSTANTS[1] != 0;
      this.enabled = CONSTANTS[2] != 0;
      this.active = CONSTANTS[2] != 0;
   }

   // Plain holder; nothing here ties lowByte or highByte to code.
   public short code;
   public byte lowByte, highByte;

	
	
		public int depth; 
		public String label;
		public int width; 
		public int height; 	
		public String title;
		public String[] names;
	
		public byte flag; 

		public Item[] items;

		
	    static {
			initCheckConstants();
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
		private static void initCheckConstants() {
			constants = (new int [4]);
			constants [0] = ("  ".length());
			constants [1] = (" ".length() );
			constants [2] = (0);
			constants [3] = ("   ".length());


		}
}
