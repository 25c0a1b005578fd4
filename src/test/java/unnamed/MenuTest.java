/*
 * Tests the in-game menus through the shared emulator: opening them by soft key, moving and firing
 * with keys, toggles that show their new state in the entry text, values typed through a TextBox,
 * and choices that send requests read back with Emulator.request. Menus are closed after each test
 * so the next starts with none open.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import main.Emulator;
import main.GameMidlet;
import main.Screens;

public class MenuTest {
    @BeforeClass
    public static void start() throws Exception {
        Emulator.start();
    }

    @After
    public void closeMenus() {
        Menu.close();
    }

    /**
     * Text of the entry at index in the open menu; toggle entries hold a name line and a state
     * line.
     */
    static String label(int index) {
        return ((MenuItem) Menu.current.elementAt(index)).text;
    }

    // Picks an entry of the open menu as the player does: down to it, then fire.
    static void pick(int index) throws Exception {
        // When the selection is already at or past index, nothing moves and the selected entry
        // fires.
        for (int i = Menu.selected; i < index; i++) {
            Emulator.press(-2);
        }
        Emulator.press(-5);
    }

    @Test
    public void theLeftSoftKeyOpensTheRootWhoseEntriesOpenTheirMenusAndTheCursorFollows() throws Exception {
        // Key -6 opens the eight-entry root menu, and a down press (-2) moves BoardChecks.cursorY
        // to the selected entry's y.
        Emulator.press(-6);
        Emulator.waitFor(() -> Menu.current != null);
        assertEquals(8, Menu.current.size());
        Emulator.press(-2);
        assertEquals(Menu.getSelected().y, BoardChecks.cursorY);
        String[] first = {"Hiển Thị", null, null, "Khu 0", "Auto Login", null, "Đập Đồ", "Tàn Sát"};
        for (int i = 0; i < first.length; i++) {
            // For each entry that opens a menu, the root is built afresh, the entry picked and the
            // new menu's first label checked; null marks entries not checked this way, and key -7
            // then closes the menu.
            if (first[i] != null) {
                new SettingsMenu().buildMenu();
                pick(i);
                assertTrue(first[i] + " / " + label(0), label(0).startsWith(first[i]));
            }
        }
        Emulator.press(-7);
        assertEquals(null, Menu.current);
    }

    @Test
    public void settingsMenuTogglesShowTheirNewState() throws Exception {
        Prefs.autoDe = false;
        // Action 59 flips autoDe and the open menu's first entry shows the new state.
        new SettingsMenu().handle(59, null);
        assertTrue(Prefs.autoDe);
        assertEquals("Auto Đệ\nBật", label(0));
        // each dish shows its own flag
        Dish.creamOn = true;
        Dish.noodleOn = false;
        // Each dish entry reads its own flag, so noodle shows off while cream is on.
        MenuScreen.getInstance().buildMenu();
        assertEquals("Mì Ly\nTắt", label(3));
        Dish.creamOn = false;
    }

    @Test
    public void autoMenuTurnsAutoPickUpOnAndOff() throws Exception {
        new AutoMenu().buildAutoMenu();
        // Picking entry 3 turns auto pick-up on; action 40 turns it off.
        pick(3);
        assertTrue(PickUpSettings.autoPickUp);
        assertEquals("Auto Nhặt\nBật", label(3));
        new AutoMenu().handle(40, null);
        assertFalse(PickUpSettings.autoPickUp);
    }

    @Test
    public void equipmentMenuTogglesAnItem() throws Exception {
        new EquipmentMenu().handle(49, null);
        assertTrue(AutoItems.useAnonymous);
        assertEquals("Ẩn Danh\nBật", label(4));
    }

    @Test
    public void infoTogglesAreSavedAndValuesAreAskedThroughTheTextBox() throws Exception {
        boolean was = Report.paintBoss;
        // Action 23 flips paintBoss and stores it under PaintBoss; the second call below flips it
        // back.
        new MenuBuilder().handle(23, null);
        assertEquals(!was, Report.paintBoss);
        assertEquals(!was, Settings.getBoolean("PaintBoss"));
        assertTrue(label(0).endsWith(was ? "Tắt" : "Bật"));
        new MenuBuilder().handle(23, null);

        // Input 35 with a TextBox holding 7 sets Stage.speed to 7, marks the input finished and
        // gives the display back to the canvas.
        InputScreen screen = new InputScreen(new MenuBuilder(), 35);
        TextBox box = new TextBox("", "7", 10, TextField.ANY);
        new TextBoxListener(screen, box).commandAction(new Command(Texts.confirmLabel, Command.OK, 1), box);
        assertEquals(7, Stage.speed);
        assertEquals("Tốc Độ\nChạy: 7", label(2));
        assertTrue(screen.inputFinished);
        assertSame(Screens.screen, Display.getDisplay(GameMidlet.instance).getCurrent());
        Stage.speed = 4;
        // an empty or cancelled input changes nothing and says so
        box.setString("");
        new TextBoxListener(screen, box).commandAction(new Command(Texts.confirmLabel, Command.OK, 1), box);
        assertEquals("Đã hủy nhập", Notifier.instance.current());
        assertEquals(4, Stage.speed);
    }

    @Test
    public void aBuffLimitThatIsNotANumberKeepsTheOldOneAndShowsTheCombatMenuAgain() throws Exception {
        // A non-number for input 14 leaves buffLimit as it was, says so, and shows the combat menu
        // again with the old value in its second-to-last entry.
        int was = CombatSettings.buffLimit;
        InputScreen screen = new InputScreen(MenuScreen.getInstance(), 14);
        TextBox box = new TextBox("", "abc", 10, TextField.ANY);
        new TextBoxListener(screen, box).commandAction(new Command(Texts.confirmLabel, Command.OK, 1), box);
        assertEquals("Giá trị không hợp lệ", Notifier.instance.current());
        assertEquals(was, CombatSettings.buffLimit);
        assertEquals("Buff Đậu\nKhi HP, KI\nDưới " + was + "%", label(Menu.current.size() - 2));
        assertSame(Screens.screen, Display.getDisplay(GameMidlet.instance).getCurrent());
    }

    @Test
    public void theMobMenuSetsTheAutoKillTarget() throws Exception {
        ServerLinkTest.mapInfo("Làng Aru", 0, 100);
        // One mob template and three mobs of it, ids 40 to 42, so its name appears once in the
        // pick menu.
        Emulator.send(MessageHandler.MOB_TEMPLATE, out -> {
            out.writeShort(2);
            out.writeUTF("Lợn rừng");
        });
        for (int id = 40; id < 43; id++) {
            int mob = id;
            Emulator.send(MessageHandler.MOB_INFO, out -> {
                out.writeInt(mob);
                out.writeShort(2);
                out.writeShort(300 + mob);
                out.writeShort(240);
                out.writeInt(100);
            });
        }
        Emulator.waitFor(() -> Stage.mobs.size() == 3);
        MenuScreen.getInstance().showCombatMenu();
        pick(0);
        // "all", each name once, "cancel"
        assertEquals(3, Menu.current.size());
        // Entry 1, the mob's name, turns auto-kill on with that target; action 11 turns it off.
        pick(1);
        assertTrue(AutoKill.enabled);
        assertEquals("Lợn rừng", AutoKill.target);
        MenuScreen.getInstance().handle(11, null);
        assertFalse(AutoKill.enabled);
    }

    @Test
    public void aCarriedItemAndAnOptionOfTheServersPanelAreAskedOfTheServer() throws Exception {
        // Drain first so the request read below is the one this pick sends, a USE_ITEM whose first
        // byte is 1.
        Emulator.drain();
        new SettingsMenu().buildMenu();
        pick(2);
        assertEquals(1, Emulator.request(Service.USE_ITEM).readByte());
        // A COMBINE_PANEL of mode 13 with two options opens the panel menu; action 5 and picking
        // entry 1 send PANEL_OPTION with the mode and that option's index.
        Emulator.send(MessageHandler.COMBINE_PANEL, out -> {
            out.writeByte(13);
            out.writeByte(2);
            out.writeUTF("Ép sao");
            out.writeUTF("Đóng");
        });
        Emulator.waitFor(() -> GameState.mode == 13 && Menu.current != null && "Ép sao\ntrang bị".equals(label(0)));
        EquipMenu.getInstance().handle(5, null);
        pick(1);
        DataInputStream option = Emulator.request(Service.PANEL_OPTION);
        assertEquals(13, option.readByte());
        assertEquals(1, option.readByte());
    }

    @Test
    public void theUpgradePanelMenuRunsItsTasksThroughTheServer() throws Exception {
        Emulator.send(MessageHandler.COMBINE_PANEL, out -> {
            out.writeByte(5);
            out.writeByte(1);
            out.writeUTF("Nâng cấp");
        });
        Emulator.waitFor(() -> Menu.current != null && "Ép sao\ntrang bị".equals(label(0)));
        // Entry 1 opens the star menu; with stars reset to 0, entry 2 sends COMBINE with the byte
        // 2 and the int 3.
        pick(1);
        assertEquals("1 sao", label(0));
        RefreshTask.stars = 0;
        Emulator.drain();
        pick(2);
        DataInputStream combine = Emulator.request(Service.COMBINE);
        assertEquals(2, combine.readByte());
        assertEquals(3, combine.readInt());
        // ITEM_STARS of 3 ends the refresh task, after which action 5 shows the panel's own label
        // again.
        Emulator.send(MessageHandler.ITEM_STARS, out -> out.writeByte(3));
        Emulator.waitFor(() -> !RefreshTask.enabled);
        new EquipMenu().handle(5, null);
        assertEquals("Nâng cấp", label(0));
    }
}
