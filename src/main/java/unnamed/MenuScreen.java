package unnamed;

import main.Board;

public class MenuScreen implements MenuCallbacks {

    private static int[] ids;
    private static MenuScreen instance;

    public static boolean flag;
    public static int count;
    public static int total;

    static {
        // fills the ids table
        initConstants();
    }

    /**
     * Labels read the Dish flags only when the menu is built, so it must be rebuilt to show a
     * changed state. Items use ids[52] to ids[56], so initConstants must fill at least 57 entries.
     */
    public void buildMenu() {

        Menu menu = new Menu("vMenu");

        // The newline puts the on/off state under the dish name.
        menu.addElement(new MenuItem("Bánh Pudding\n"
                + (Dish.puddingOn ? "Bật" : "Tắt"),
                this, ids[52], null));

        menu.addElement(new MenuItem("Xúc Xích\n"
                + (Dish.sausageOn ? "Bật" : "Tắt"),
                this, ids[53], null));

        menu.addElement(new MenuItem("Kem Dâu\n"
                + (Dish.creamOn ? "Bật" : "Tắt"),
                this, ids[54], null));

        menu.addElement(new MenuItem("Mì Ly\n"
                + (Dish.creamOn ? "Bật" : "Tắt"),
                this, ids[55], null));

        menu.addElement(new MenuItem("Sushi\n"
                + (Dish.sushiOn ? "Bật" : "Tắt"),
                this, ids[56], null));

        Board.openMenu(menu);
    }

}
