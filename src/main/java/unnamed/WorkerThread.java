/*
 * Repeatedly spends the player character's potential on the one stat chosen by the static state
 * field, until potential runs short, checkMessage sees a matching message, or isRunning is
 * cleared. Each pass reads the stat's value and potential from Char.myChar(), works out the cost
 * of one step and a batch size, then calls Service.addPotential and sleeps 500 ms. Callers set
 * state and isRunning before starting the thread, and run resets both when it ends.
 */
package unnamed;

public final class WorkerThread extends Thread {
    public static int state;
    private int stage;
    private static int[] constants;
    public static boolean isRunning;

    /**
     * Sets isRunning to the constants[0] value when a message matches one of the listed phrases,
     * so run leaves its loop at the next check; the last phrase is matched case-sensitively.
     */
    public static void checkMessage(final String message) {
        if (isRunning &&
                (message.toLowerCase().endsWith("tối đa") || message.toLowerCase().startsWith("bạn chỉ có")
                        || message.toLowerCase().startsWith("bạn cần thêm") || message.startsWith("Vui lòng mở giới hạn sức mạnh"))) {
            isRunning = (constants[0] != 0);
        }
    }

    @Override
    public final void run() {
        while (isRunning) {
            try {
                long current = 0;
                if (WorkerThread.state == 0) {
                    // If state matches none of these branches, current and required both stay 0,
                    // so the potential check below always passes.
                    current = Char.myChar().baseHp;
                } else if (WorkerThread.state == constants[1]) {
                    current = Char.myChar().baseMp;
                } else if (WorkerThread.state == constants[2]) {
                    current = Char.myChar().baseDamage;
                } else if (WorkerThread.state == constants[3]) {
                    current = Char.myChar().baseArmor;
                }
                // Damage and armor steps use the character's addCost, while HP and MP use a fixed
                // 1000.
                long increment = (WorkerThread.state != 0 && WorkerThread.state != constants[1]) ? Char.myChar().addCost : 1000L;
                final long available = Char.myChar().potential;
                long required = 0L;
                if (WorkerThread.state == constants[3]) {
                    // Example for armor: current 5 gives required 5 * 1000 + 50000 = 55000.
                    required = current * 1000L + 50000L;
                } else if (WorkerThread.state == constants[2]) {
                    required = current * increment;
                } else if (WorkerThread.state == constants[1] || WorkerThread.state == 0) {
                    required = current + increment;
                }
                if (available < required) {
                    isRunning = (constants[0] != 0);
                    Notifier.instance.send("Không đủ tiềm năng", constants[0]);
                    break;
                }
                // Stage is the amount requested per step: 1, 10 or 100
                if (WorkerThread.state == 0 || WorkerThread.state == constants[1]) {
                    // Each bound is the summed cost of a batch of steps; with current 1000 and
                    // increment 1000 the first bound is 10 * (2 * 2000 + 180) / 2 = 20900.
                    // Potential exactly on a bound matches no branch, so stage keeps its previous
                    // value.
                    if (available > current && available < 10L * (2L * (current + increment) + 180L) / 2L) {
                        this.stage = constants[1];
                    }
                    if (available > 10L * (2L * (current + increment) + 180L) / 2L && available < 100L * (2L * (current + increment) + 1980L) / 2L) {
                        this.stage = constants[4];
                    }
                    if (available > 100L * (2L * (current + increment) + 1980L) / 2L) {
                        this.stage = constants[5];
                    }
                } else if (WorkerThread.state == constants[2]) {
                    // Example: current 50 and increment 100 give 10 * 109 / 2 * 100 = 54500, with
                    // integer division applied before the multiply.
                    if (available > current && available < 10L * (2L * current + 9L) / 2L * increment) {
                        this.stage = constants[1];
                    }
                    if (available > 10L * (2L * current + 9L) / 2L * increment && available < 100L * (2L * current + 99L) / 2L * increment) {
                        this.stage = constants[4];
                    }
                    if (available > 100L * (2L * current + 99L) / 2L * increment) {
                        this.stage = constants[5];
                    }
                } else if (WorkerThread.state == constants[3]) {
                    this.stage = constants[1];
                }
                Service.getInstance().addPotential(WorkerThread.state, this.stage);
                Thread.sleep(500L);
                continue;
            } catch (Exception e) {
                continue;
            }
        }
        isRunning = (constants[0] != 0);
        WorkerThread.state = constants[6];
        this.stage = constants[6];
        Notifier.instance.send("Xong", constants[0]);
    }

    // Values: 0, 1, 2, 3, 10, 100, -1
    private static void initConstants() {
        constants = new int[7];
        constants[0] = ((0x80 ^ 0xc3 ^ (0x5c ^ 0x3e)) & (222 + 224 - 262 + 43 ^ 31 + 100 - -45 + 18 ^ -" ".length()));
        constants[1] = " ".length();
        constants[2] = "  ".length();
        constants[3] = "   ".length();
        constants[4] = (75 + 8 - -8 + 56 ^ 34 + 120 - 131 + 130);
        constants[5] = (0x30 ^ 0x54);
        constants[6] = -" ".length();
    }

    static {
        // Runs on class load, so constants is filled before checkMessage or run read it.
        initConstants();
    }
}
