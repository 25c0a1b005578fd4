/*
 * Keeps a static list of Element objects and pushes Value updates to them by type. Elements join
 * through addItem and leave by key through findByKey; each update method scans the whole list and
 * calls setValue on every element whose type matches, so one value can reach several elements. The
 * static block builds the index table and the list before any method runs.
 */
package unnamed;

public final class ValueStore {
	// Constant table: 0, 1, 2, 3, 4
	private static int[] indices;
	public static MyVector items;

	private static Element findByKey(final int k) {
		// Returns the first element whose key equals k, or null when none does, so with duplicate
		// keys only the earliest is found.
		for (int i = indices[0]; i < items.size(); ++i) {
			final Element e = (Element) items.elementAt(i);
			if (e.key == k) {
				return e;
			}
		}

		return null;
	}

	private static void initIndices() {
		indices = new int[]{ (41 ^ 45) & (9 ^ 88 ^ -"".length()), " ".length(), "  ".length(), "   ".length(), 0x60 ^ 0x64 };
	}

	public static void addItem(final Element e) {
		items.addElement(e);
	}

	// Elements are matched against the negated key
	public static void updateByKey(final Value v, final int offset, final int slotSize, final int key) {
		for (int i = indices[0]; i < items.size(); ++i) {
			final Element e = (Element) items.elementAt(i);
			if (e.type == -key) {
				// Passes offset and slotSize through to setValue.
				e.setValue(v, offset, slotSize);
			}
		}
	}

	public static void updateKeyOne(final Value v) {
		for (int i = indices[0]; i < items.size(); ++i) {
			final Element e = (Element) items.elementAt(i);
			if (e.type == indices[1]) {
				e.setValue(v);
			}
		}
	}

	public static void updateKeyFour(final Value v) {
		for (int i = indices[0]; i < items.size(); ++i) {
			final Element e = (Element) items.elementAt(i);
			if (e.type == indices[4]) {
				e.setValue(v);
			}
		}
	}

	public static void updateKeyThree(final Value v) {
		for (int i = indices[0]; i < items.size(); ++i) {
			final Element e = (Element) items.elementAt(i);
			if (e.type == indices[3]) {
				e.setValue(v);
			}
		}
	}

	public static void updateKeyTwo(final Value v) {
		for (int i = indices[0]; i < items.size(); ++i) {
			final Element e = (Element) items.elementAt(i);
			if (e.type == indices[2]) {
				e.setValue(v);
			}
		}
	}

	public static void resetAll() {
		for (int i = indices[0]; i < items.size(); ++i) {
			final Element e = (Element) items.elementAt(i);
			// Resets each element in place without removing any.
			e.reset();
		}
	}

	static {
		initIndices();
		items = new MyVector("vEff");
	}

	public static void removeByKey(final int k) {
		final Element e = findByKey(k);
		// An unknown key is ignored.
		if (e != null) {
			items.removeElement(e);
		}
	}
}
