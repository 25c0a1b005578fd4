/*
 * Closes a still-active Service session after a delay, then resets the session's state flags and
 * releases its handle through the session callback.
 */
package unnamed;

final class DelayedRunner implements Runnable
{
    private static int[] flags;
    private Service target;
    
    DelayedRunner(final Service target) {
        this.target = target;
    }
    
    // Waits 20 seconds, then shuts the session down if it is still active.
    @Override
    public final void run() {
        try {
            Thread.sleep(20000L);
        }
        catch (InterruptedException ex) {}
        if (this.target.session.active) {
            try {
                this.target.session.close();
            }
            catch (Exception ex2) {}
            // flags holds {1, 0}, so closed becomes true and active and connected become false,
            // even if close threw.
            this.target.session.closed = (DelayedRunner.flags[0] != 0);
            this.target.session.active = (DelayedRunner.flags[1] != 0);
            this.target.session.connected = (DelayedRunner.flags[1] != 0);
            this.target.session.callback.release(this.target.session.handle);
        }
    }
    
    private static void initFlags() {
        flags = new int[2];
        flags[0] = 1;
        flags[1] = 0;
    }
    
    static {
        initFlags();
    }
}
