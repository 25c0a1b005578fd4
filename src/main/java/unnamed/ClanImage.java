/*
 * Keeps a shared static list of clan images and looks entries up by id. Adding an entry first
 * sends its id in a Message through the Service session, then appends the entry locally. The
 * static initializer must fill initIntConstants first, since the message type, scan start and
 * boolean results all come from it.
 */
package unnamed;

public final class ClanImage {
  public String name;
  public static MyVector clanImages;
  public int id;
  private static int[] initIntConstants;
  public int value;
  public short shorts[];
  public int index;
  public static ImageHolder defaultImage;

  static
  {
    loadConstants();
    clanImages = new MyVector("vClanImage");
    defaultImage = new ImageHolder();
  }

  public static boolean containsId(int id)
  {
    // A linear scan from slot 1's index returns whether slot 2 (match) or slot 1 (no match) is
    // nonzero.
    for (int i = initIntConstants[1]; i < clanImages.size(); i++) {
      if (((ClanImage)clanImages.elementAt(i)).id == id) {
        return initIntConstants[2] != 0;
      }
    }
    return initIntConstants[1] != 0;
  }

  public static void addClanImage(ClanImage ciItem)
  {
    Service service = Service.getInstance();
    // The message carries only the id's low eight bits, but the stored item keeps the full int.
    byte valueB = (byte)ciItem.id;
    Service service1 = service;
    Message message = null;
    try
    {
      (message = new Message((byte)initIntConstants[0])).writer().writeByte(valueB);
      service1.session.sendMessage(message);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    finally {
      message.cleanup();
    }
    // The entry is appended even if sending threw, and duplicates are not checked.
    clanImages.addElement(ciItem);
  }

  public static ClanImage findById(short id)
  {
    for (int i = initIntConstants[1]; i < clanImages.size(); i++) {
      ClanImage item;
      // The short id is widened to int, and the first equal entry wins.
      if ((item = (ClanImage)clanImages.elementAt(i)).id == id) {
        return item;
      }
    }
    return null;
  }

  private static void loadConstants()
  {
    initIntConstants = new int[3];
    initIntConstants[0] = -(0x92 ^ 0xac);
    initIntConstants[1] = (0x91 ^ 0x80) & ~(0x9e ^ 0x8f);
    initIntConstants[2] = " ".length();
  }
}
