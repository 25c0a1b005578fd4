package unnamed;

import main.Board;

// Builds the game's menus; this part creates the character menu and the main menu.
// It uses these members declared elsewhere:
//   Menu(String name)
//   MenuItem(String text, MenuBuilder owner, int code, Choice choice)
//   Choice.text : String
//   Choice.locked : boolean
//   Choice.hidden : boolean
//   Board.screen.show(Menu menu)
//   game.choices : Vector
//   player.name : String
//   settings.background : String
//   settings.speed : String
//   settings.gameTime : long
public class MenuBuilder implements MenuHandler {
    // command codes, filled in elsewhere in this class
    private static int[] codes;
    
    public void buildCharacterMenu() {
        Menu menu = new Menu("vCharInMap");
        Choice choice;
        int n = codes[0];
        for (int i=codes[0]; i<game.choices.size(); ++i) {
            // Null, locked and hidden choices, and those with empty text, get no item; every item
            // shares command codes[68] and carries its own choice.
            if ((choice = (Choice) game.choices.elementAt(i))!=null &&
                    choice.text!="" &&
                    !choice.locked && !choice.hidden &&
                    choice.text.length()!=0)
                menu.addElement(new MenuItem(Integer.toString(n)+"."+choice.text,
                        this, codes[68], choice));
            // Counted for every entry, shown or not, so each label keeps its list position and
            // skipped entries leave gaps in the numbering.
            n++;
        }
        
        Board.screen.show(menu);
    }
    
    public void buildMainMenu() {
        Menu menu;
        menu = new Menu("vMenu");
        menu.addElement(new MenuItem("Đập Đồ\n"+player.name+ " sao",
                this, codes[33], null));     
        menu.addElement(new MenuItem("Màu Nền\nBackground\n"+
                settings.background, this, codes[34], null));
        menu.addElement(new MenuItem("Tốc Độ\nChạy: "+
                settings.speed, this, codes[35], null));
        // Displays 100 minus gameTime, so a gameTime of 30 shows 70.
        menu.addElement(new MenuItem("Tốc Độ\nGame: "+
                (100L - settings.gameTime),
                this, codes[36], null));
        
        Board.screen.show(menu);
    }
}
