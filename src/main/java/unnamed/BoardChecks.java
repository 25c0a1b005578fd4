/*
 * Static helpers that move a shared cursor (cursorX, cursorY, cursorMode, cursorMoved,
 * cursorOffset) onto menu entries, buttons or markers, and update the shared canInteract flag.
 * Most of them first check Board.inputLocked. isSelectedSlot instead reports on the local
 * character's current selection.
 */
package unnamed;

import main.Board;

public class BoardChecks
{
  public static boolean locked;
  public static boolean paused;
  public static boolean dragging;
  public static int cursorMode;
  public String label;
  public static int cursorY;
  public static boolean cursorMoved;
  public static int cursorX;
  public static boolean snapped;
  public static boolean highlighted;
  public static int cursorFrame;
  public boolean selected;
  public static int cursorOffset;
  public String description;
  public static boolean visible;
  public static boolean canInteract;
  public short state;

  // Moves the cursor to the active menu entry; when no entry is active,
  // the first entry with a non-zero count is activated instead
  public static void focusActiveEntry()
  {
    // cursorMode is set before any search, so it changes even when no entry is focused.
    cursorMode = 1;
    if(Board.inputLocked)
    {
      canInteract = false;
    }
    // This first pass only records whether any entry is already active; the second loop uses it to
    // choose between moving to that entry and activating a new one.
    int found = 0;
    for(int i = 0; i < Menu.entries.size(); i++)
    {
      if(((MenuEntry) Menu.entries.elementAt(i)).active)
      {
        found = 1;
        break;
      }
    }
    int i = 0;
    while(i < Menu.entries.size())
    {
      MenuEntry entry;
      if(!(entry = (MenuEntry) Menu.entries.elementAt(i)).active)
      {
        // When nothing is active, zero-count entries are skipped and kept inactive until one with
        // a count is activated; that call returns without moving the cursor.
        if(found == 0)
        {
          if(entry.count != 0)
          {
            entry.active = true;
            return;
          }
          entry.active = false;
        }
        i++;
        continue;
      }
      cursorX = entry.x;
      cursorY = entry.y + 5;
      cursorMoved = true;
      // An active entry with a zero count still receives the cursor but is deactivated.
      if(entry.count == 0)
      {
        entry.active = false;
        return;
      }
      break;
    }
  }

  public static void focusCurrent()
  {
    if(Board.inputLocked)
    {
      canInteract = false;
    }
    if(Menu.getSelected() != null)
    {
      cursorX = Menu.getSelected().x;
      cursorY = Menu.getSelected().y;
      cursorOffset = 0;
      cursorMoved = true;
      // Touch controls give mode 1, otherwise 0.
      cursorMode = Resources.touchControls != 0 ? 1 : 0;
    }
  }

  // Places the cursor below the horizontal center of the button at the given index
  public static void focusButton(int index)
  {
    if(Board.inputLocked)
    {
      return;
    }
    // An index past the last button leaves the cursor unchanged.
    if(Button.buttons.size() - 1 < index)
    {
      return;
    }
    Button button;
    // For example, x 10, width 40 and y 100 give cursorX 30 and cursorY 130.
    cursorX = (button = (Button) Button.buttons.elementAt(index)).x
      + button.width / 2;
    cursorY = button.y + 30;
    if(!button.locked && button.available)
    {
      canInteract = true;
    }
    else
    {
      canInteract = false;
    }
    cursorMode = 0;
    cursorMoved = true;
    cursorOffset = 0;
    // Without touch controls canInteract always ends false, whatever the button's state.
    if(Resources.touchControls == 0)
    {
      canInteract = false;
    }
  }

  // Moves the cursor to the first marker owned by the local player whose kind id is 73
  public static boolean focusOwnMarker()
  {
    if(Board.inputLocked)
    {
      canInteract = false;
    }
    for(int i = 0; i < Menu.markers.size(); i++)
    {
      Marker marker;
      if((marker = (Marker) Menu.markers.elementAt(i)).ownerId == Char.myChar().id
        && marker.kind.id == 73)
      {
        cursorMode = 1;
        cursorX = marker.x;
        cursorY = marker.y + 5;
        cursorMoved = true;
        return true;
      }
    }
    return false;
  }

  public static boolean isSelectedSlot(int slot)
  {
    // True only when a selection exists, its slot matches and its state is 0.
    if(Char.myChar().selection != null
      && Char.myChar().selection.slot == slot
      && Char.myChar().selection.state == 0)
    {
      return true;
    }
    return false;
  }
}
