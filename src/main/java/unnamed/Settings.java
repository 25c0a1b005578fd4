package unnamed;

public final class Settings {
   public boolean active;
   public int mode;
   public Holder holder;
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
}
