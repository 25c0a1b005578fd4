package unnamed;

public final class TextHolder
extends Popup
implements MenuListener {
  private static int[] constants10;
  // the sizes and limits of the queue, none of them set yet
  private int bufferSize, bufferLimit, retryCount, timeoutMillis, maxItems;
  private boolean enabled;

  // Stores the request and handles it right away when no task is active.
  public static void submit(String text, MenuListener listener) {
    // One pending slot only; a call made while a task is active overwrites the earlier text and
    // listener.
    pendingText=text;
    pendingListener=listener;
    if (activeTask==null) {
      process(pendingText);
      // Cleared so an already handled request is not left pending.
      pendingText=null;
      pendingListener=null;
    }
  }

  public TextHolder() {
    bufferSize=constants10[2];
    bufferLimit=constants10[2];
    retryCount=constants10[2];
    enabled=(constants10[2]!=0);
    timeoutMillis=constants10[2];
    maxItems=constants10[2];
  }

  public static void process(String text) {
    Notifier.instance.send(text,constants10[2]);
  }

  static {
    initConstants();
  }

  // The table that every piece of the popup system shares.
  private static void initConstants() {
    constants10 = Popup.CONSTANTS;
  }
}
