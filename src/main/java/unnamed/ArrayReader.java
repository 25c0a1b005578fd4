/*
 * Fills one object's record, slot and short-value arrays from a DataInputStream in a fixed order:
 * records, then slots with their entries, then a list of shorts. While reading the first slot it
 * tracks the span of that slot's keys and values. From the version given by constants[2] onward it
 * also splits the short list into runs held in shortTable. Every loop start and threshold comes
 * from the constants table, which the static block fills before any instance exists.
 */
package unnamed;
import java.io.DataInputStream;

public final class ArrayReader {

	private static int[] constants;
	// the parts, the frames, the frame order, and the order split into runs at each negative
	// separator, from the version that has them on
	public Record[] records;
	public Slot[] slots;
	public short[] shortValues;
	/**
	 * Eight run slots, so each index that RecordFactory.lookup returns must fall in 0..7 or the
	 * read stops.
	 */
	public short[][] shortTable = new short[8][];
	public int deltaA;
	public int deltaB;
	/**
	 * Must be set before readArrays, because it picks between the plain format and the
	 * run-splitting format of the short list.
	 */
	public int version;

	static {
		initConstants();
	}

	private void readArrays(DataInputStream stream) {
		int minKey = constants[1];
		int minValue = constants[1];
		int maxKey = constants[1];
		int maxValue = constants[1];

		// Any exception is swallowed, so a short or malformed stream leaves the fields filled only
		// up to the failing read.
		try {
			// This is a signed byte, so a count above 127 arrives negative and the allocation
			// throws.
			int count = stream.readByte();
			RecordFactory.init();
			this.records = new Record[count];

			int index;
			for (index = constants[1]; index < count; ++index) {
				this.records[index] = new Record();
				this.records[index].tag = stream.readByte();
				this.records[index].kind = (short)stream.readUnsignedByte();
				this.records[index].size = (short)stream.readUnsignedByte();
				this.records[index].flags = (short)stream.readUnsignedByte();
				this.records[index].weight = (short)stream.readUnsignedByte();
			}

			short slotCount = stream.readShort();
			this.slots = new Slot[slotCount];

			int entryCount;
			int slot;
			for (slot = constants[1]; slot < slotCount; ++slot) {
				this.slots[slot] = new Slot();
				entryCount = stream.readByte();
				this.slots[slot].keys = new short[entryCount];
				this.slots[slot].values = new short[entryCount];
				this.slots[slot].kinds = new byte[entryCount];

				for (index = constants[1]; index < entryCount; ++index) {
					this.slots[slot].keys[index] = stream.readShort();
					this.slots[slot].values[index] = stream.readShort();
					this.slots[slot].kinds[index] = stream.readByte();
					// the extent is measured on the first slot only
					if (slot == 0) {
						if (minKey > this.slots[slot].keys[index]) {
							minKey = this.slots[slot].keys[index];
						}

						if (minValue > this.slots[slot].values[index]) {
							minValue = this.slots[slot].values[index];
						}

						// The kind byte indexes records, so a maximum reaches past the entry's
						// start by that record's flags for keys or its weight for values, and a
						// kind outside records ends the read.
						if (maxKey < this.slots[slot].keys[index] + this.records[this.slots[slot].kinds[index]].flags) {
							maxKey = this.slots[slot].keys[index] + this.records[this.slots[slot].kinds[index]].flags;
						}

						if (maxValue < this.slots[slot].values[index] + this.records[this.slots[slot].kinds[index]].weight) {
							maxValue = this.slots[slot].values[index] + this.records[this.slots[slot].kinds[index]].weight;
						}

						// These are updated after every entry, so once slot 0 is done they hold
						// its full spans, and an empty slot 0 leaves them unchanged.
						deltaA = maxKey - minKey;
						deltaB = maxValue - minValue;
					}
				}
			}

			int valueCount = stream.readShort();
			this.shortValues = new short[valueCount];
			if (version >= constants[2]) {
				short[] buffer = new short[valueCount];
				index = constants[1];
				String trace = "";
				int buffered = constants[1];

				for (int position = constants[1]; position < valueCount; ++position) {
					short value = stream.readShort();
					trace = String.valueOf(trace) + value + ",";
					this.shortValues[position] = value;
					// a value below -constants[3] closes the buffered run and selects its table slot
					if (value + constants[3] < constants[3]) {
						// The condition holds exactly when value is negative. For example, the
						// values 5, 6, -2, 7 store [5, 6] at lookup(-2 + constants[3]) and leave
						// [7] buffered.
						int tableIndex = (short)RecordFactory.lookup(value + constants[3]);
						this.shortTable[tableIndex] = new short[index];
						System.arraycopy(buffer, constants[1], this.shortTable[tableIndex], constants[1], index);
						index = constants[1];
						buffered = constants[1];
					} else {
						buffer[index++] = value;
						buffered = constants[4];
					}
				}

				// A run after the last separator has no separator of its own, so it goes to the
				// slot at constants[1] and replaces any run a separator put there.
				if (buffered != 0) {
					this.shortTable[constants[1]] = new short[index];
					System.arraycopy(buffer, constants[1], this.shortTable[constants[1]], constants[1], index);
				}
			} else {
				// Older versions keep only the flat list, and shortTable stays empty.
				for (index = constants[1]; index < valueCount; ++index) {
					this.shortValues[index] = stream.readShort();
				}
			}
		} catch (Exception e) {
		}

	}

	private static void initConstants() {
		constants = new int[9];
		constants[0] = 0x64 ^ 0x5c ^ (0x12 ^ 0x3a);
		constants[1] = (0x63 ^ 0x41 ^ (0x5f ^ 0x55)) & (87 + 1 - 33 + 125 ^ 6 + 80 - 25 + 95 ^ -" ".length());
		constants[2] = (7 ^ 0xe) + (0x66 ^ 0x60) - -(0x63 ^ 9) + (0x1c ^ 0x4c);
		constants[3] = -(~0x1b04 & 0x7b05) & (~0x60a & 0x67fe);
		constants[4] = " ".length();
		constants[5] = -" ".length();
		constants[6] = 0xad ^ 0xa9;
		constants[7] = "  ".length();
		constants[8] = 0x52 ^ 0x3a ^ (9 ^ 0x66);
	}

}
