/*
 * Keeps a group of public int fields and a small int array, using a static table for the defaults
 * the constructor writes and for the arguments update passes to ScaledGraphics.draw. setRange
 * replaces value, board and both indices together, but only when the value is positive.
 */
package unnamed;

import main.Board;

public final class Solver {

    // shared constant table
    private static int[] numbers;

    int[] board;
    int pivot;

    public int width;
    public int height;
    public int size;

    public int total;

    public int score;

    public int value;
    public int depth;
    public int limit;
    public short rowCount;
    public int columnCount;
    public int count;
    public int sum;

    public int startIndex;
    public int endIndex;

    static {
        initNumbers();
    }

    private static void initNumbers() {
        numbers = new int[9];
        numbers[0] = -1;
        numbers[1] = 0;
        numbers[2] = 4;
        numbers[3] = (1 + 0 - -0 + 0);
        numbers[4] = 2;
        numbers[5] = 3;
        numbers[6] = 60;
        numbers[7] = 93 + 73 - 14 + 8 ^ 152 + 161 - 304 + 161;
        numbers[8] = 25 + 6 - 18 + 139 ^ 7 + 112 - 72 + 110;
    }


    public final void setRange(final int value, final int[] board, final int startIndex, final int endIndex) {
        // A value of zero or less returns before any assignment, so setRange(0, b, 2, 5) leaves
        // all four fields unchanged.
        if (value <= 0)
            return;
        this.value = value;
        this.board = board;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    public Solver() {
        new Setup();
        // Sets value to -1 and both indices to 0; board gets length 4 holding 0, 1, 2, 1.
        this.value = numbers[0];
        this.startIndex = numbers[1];
        this.endIndex = numbers[1];
        this.board = new int[numbers[2]];
        this.board[numbers[3]] = numbers[3];
        this.board[numbers[4]] = numbers[4];
        this.board[numbers[5]] = numbers[3];
        this.score = Rand.range(numbers[1], numbers[5]);
    }

    /**
     * Passes 60, limit, depth plus 3 plus the tick-based extra, and 1.
     */
    public final void update() {
        // the vertical offset gains one for half of every ten ticks
        ScaledGraphics.draw(numbers[6], this.limit, this.depth + numbers[5]
                + (Board.ticks % numbers[7] > numbers[8] ? numbers[3] : numbers[1]), numbers[3]);
    }

}
