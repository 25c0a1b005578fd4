package unnamed;

import main.Board;

/**
 * Fills an area and checks a value inside it. When the value's score is
 * larger than the width, the value is moved back and forth across the area;
 * otherwise it is checked at the centre.
 */

public final class BoardSolver {

	/**
	 * State is static, so all callers share it.
	 */
	private static int index;
	private static int count;
	private static boolean done;
	private static int limit;
	private static String lastValue = "";

	public static void search(ScaledGraphics board, String value, int x, int y, int width, int count, GameFont tile){

		int score = tile.getWidth(value);

		// start over whenever the value or its score changes
		if (limit != score || !lastValue.equals(value)){

			lastValue = value;
			index = 0;
			limit = tile.getWidth(value);
			done = false;
			// The count parameter hides this static field, so the field is reached through the
			// class name.
			BoardSolver.count = 0;
		}

		board.fill(x, y, width, count);

		if (limit > width){

			tile.drawString(board, value, x - index, y, 0);
		} else {

			tile.drawString(board, value, x + width / 2, y, 2);
		}

		Board.validate(board);

		if (limit > width){

			if (!done){

				// wait 50 calls, then advance until the whole value has passed
				if ((++BoardSolver.count) > 50 && (++index) >= limit){

					BoardSolver.count = 0;
					index = 30 - width;
					done = true;
				}
			} else {

				// move back towards the start, halving the remaining distance
				if (index < 0){

					// Example: width 40 gives index -10 and distance (-10+40)>>1 = 15, so index
					// becomes 5, then 0.
					int distance = (index + width) >> 1;

					index += distance;
				}

				if (index > 0){

					index = 0;
				}
				if (index == 0 && (++BoardSolver.count) == 50){

					BoardSolver.count = 0;
					done = false;
				}
			}
		}
	}

	public static void reset(){

		index = 0;
		count = 0;
		done = false;
	}
}
