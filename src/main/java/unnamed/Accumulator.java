package unnamed;

/**
 * A counter that accumulates scaled values within a limit.
 */
public final class Accumulator extends Popup implements MenuListener {
	
    /** Constants used within this class. */
    private static int[] constants10;
    // the running total and the most it may reach
    private int accumulator;
    private int limit;

    /**
     * Accumulates a scaled number and clamps the result.
     */
    private void accumulate(int valueI) {
        accumulator += valueI * constants10[ 8 ];
        if (accumulator < 0) {
            // We dipped below zero, so reset to the floor value.
            accumulator = constants10[ 2 ];
        }
        // Runs after the floor reset, so the result never exceeds limit even when constants10[2]
        // is larger than limit.
        if (accumulator > limit) {
            // We went over the limit, so just stay at the limit.
            accumulator = limit; 
        }
    }

	static {
		initConstants();
	}

	// The table that every piece of the popup system shares.
	private static void initConstants() {
		constants10 = Popup.CONSTANTS;
	}
}
