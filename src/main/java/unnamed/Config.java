package unnamed;

public final class Config
{
    private static int[] constants;
    public  int    first;
    public  int    second;
    public  int    third;
    public  String text;
    public  int    fourth;
    public  String label;
    public  String note = "";
    public  String summary;
    public  int    fifth;
    public  int    sixth;
    public  int    seventh;
    
    // folder of the images for the drawing scale: /x1 at scale 1
    public static String imagePrefix = String.valueOf(ScaledGraphics.scale);
    // the steps "Vượt Địa Hình" takes, and how far each one goes
    public static int stepCount = 10;
    public static int stepOffset = 24;

    public Config() {
        this.text = "";
        // Reads the table filled by the static block, which runs once before any instance is
        // built, so second and third always start equal.
        this.second = Config.constants[0];
        this.first = Config.constants[1];
        this.third = Config.constants[0];
    }
    
    static {
        initConstants();
    }
    

    
    private static void initConstants() {
        constants = new int[2];
        Config.constants[0] = (0x15 ^ 0x78 ^ (0x4A ^ 0x68)) & (0xC0 ^ 0xC6 ^ (0xFD ^ 0xB4) ^ -" ".length());
        Config.constants[1] = 83 + 16 - 68 + 156 ^ 53 + 80 - -1 + 3;
    }
    
    
}
