/*
 * Plain mutable holder for three integer size measures, with no behaviour.
 */
package unnamed;

final public class Dimensions { public int width;
	public int height;
	public int depth;

	}
