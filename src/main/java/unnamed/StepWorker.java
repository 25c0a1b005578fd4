/*
 * Steps the current character from a background thread: while done stays set, each pass calls move
 * with Config.stepOffset and sleeps 250 ms, until a counter starting at settings[0] reaches
 * Config.stepCount. Afterwards it waits 300 ms, sets done from settings[0] and sends a
 * notification.
 */
package unnamed;

public final class StepWorker extends Thread {
    public static boolean done;
    private static int[] settings;
    
    static {
        StepWorker.initSettings();
    }
    
    private static void initSettings() {
        StepWorker.settings = new int[2];
        StepWorker.settings[0] = (1 ^ 0x47 ^ (0x66 ^ 0xa)) & (0x6b ^ 0x3a ^ (0xdf ^ 0xa4) ^ -" ".length());
        StepWorker.settings[1] = " ".length();
    }
    
    @Override
    public final void run() {
        try {
            int i = StepWorker.settings[0];
            while (StepWorker.done && i < Config.stepCount) {
                Char.myChar().move((byte) StepWorker.settings[1], Config.stepOffset);
                Thread.sleep(250L);
                ++i;
            }
            Thread.sleep(300L);
            StepWorker.done = (StepWorker.settings[0] != 0);
            Notifier.instance.send("Xong", StepWorker.settings[0]);
        } catch (Exception exception) {}
    }
}
