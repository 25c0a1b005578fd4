package unnamed;

/**
 * An item the shop sells: its id, name, price in gold or in gems, and the icons it shows.
 */
public final class ShopItem {
    public static final MyVector all = new MyVector("vShopItem");
    public int id;
    public String name;
    public int price;
    public int altPrice;
    public short[] icons;
}
