package unnamed;

public final class Level extends MyVector {

  static { initIndices(); }
  public static Level LOW = new Level("low");
  public static Level MID = new Level("mid");
  public static Level HI = new Level("hi");
  private static int[] indices;

  /**
   * Runs from the static block before LOW, MID and HI are constructed.
   */
  private static void initIndices() {
    indices = new int[2];
    indices[0] = " ".length();
    indices[1] = (0x7E ^ 0x29 ^ (0x1B ^ 0x61)) & (0x7E ^ 0x39 ^ (0x41 ^ 0x2B) ^ -" ".length());
  }

  private Level(final String name) { super(name); }

  private void purge() {
    // Walks from the last index down so removing an element shifts only entries already visited;
    // indices[0] is 1, so the walk starts at size minus one.
    for (int i = this.size() - indices[0]; i >= 0; --i) {
      Handler handler;
      if ((handler = (Handler)this.elementAt(i)) != null) {
        // Every non-null handler is reset before its stale check, even if it is then removed; null
        // entries are never removed.
        handler.reset();
        if (handler.stale)
          this.removeElementAt(i);
      }
    }
  }

  /**
   * Pass the signal to every element of the list that is not stale.
   * @param signal The signal needing to be passed to the elements
   */
  public final void propagate(final Signal signal) {
    for (int i = indices[1]; i < this.size(); ++i) {
      Handler handler;
      if ((handler = (Handler)this.elementAt(i)) != null)
        if (!handler.stale)
          handler.handle(signal);
    }
  }

  /**
   * Remove stale elements from all three level lists
   */
  public static void refreshAll() {
    // Purges run in the order high, mid, low.
    Level.HI.purge();
    Level.MID.purge();
    Level.LOW.purge();
  }

  public static void addHi(final Handler handler) { Level.HI.addElement(handler); }

  public static void addMid(final Handler handler) { Level.MID.addElement(handler); }

  public static void addLow(final Handler handler) { Level.LOW.addElement(handler); }


}
