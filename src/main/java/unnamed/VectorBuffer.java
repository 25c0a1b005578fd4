package unnamed;

// Keeps a history of string entries together with a set of integer slot arrays.
public final class VectorBuffer {
    private static int[] numbers;
    // the history, the slot arrays, the data of the source last selected, and the place of the
    // history's start
    public HistoryList entries;
    public boolean enabled;
    public int[][] slots = new int[4][];
    public Object sourceData;
    public boolean dirty;
    public int counter;
    public int position;

    static {
        initNumbers();
    }

    // Index 0 is a slot's size, 1 and 2 are 1 and 0, 3 the size the history is cut back from and 4
    // how many it drops; 10 and 20 are the offsets of the two source modes.
    private static void initNumbers() {
        numbers = new int[21];
        numbers[0] = 4;
        numbers[1] = 1;
        numbers[2] = 0;
        numbers[3] = 20;
        numbers[4] = 5;
        numbers[10] = 10;
        numbers[20] = -10;
    }

    public VectorBuffer() {
        this.entries = new HistoryList();
        this.enabled = numbers[1] != 0;
        for (int i = numbers[2]; i < this.slots.length; i++) {
            this.slots[i] = new int[numbers[0]];
        }
    }

    public final void select(String key, Source source, boolean sendUpdate) {
        this.sourceData = source.data;
        this.entries.push(key, numbers[0], source, sendUpdate);
        this.dirty = numbers[2] != 0;
    }

    // Adds a normalized entry unless it repeats the last one; drops the oldest entries when the history is full.
    public final void record(String key, int value) {
        TextNormalizer.prepare(key);
        String normalizedKey = TextNormalizer.normalize(key);
        // The duplicate check compares normalized keys, and the size guard keeps lastElement from
        // being called on an empty history.
        if (this.entries.size() > 0
                && normalizedKey.equals(((HistoryEntry) this.entries.lastElement()).key)) {
            return;
        }
        if (this.entries.size() > numbers[3]) {
            for (int i = numbers[2]; i < numbers[4]; i++) {
                // The same index is removed on every pass, so later entries shift down and a
                // contiguous run is dropped.
                this.entries.removeElementAt(numbers[2]);
            }
        }
        this.entries.push(normalizedKey, value, null, numbers[2] != 0);
        // Position is recalculated only when the size equals this exact value, not on every
        // record.
        if (this.entries.size() == numbers[1]) {
            this.counter = numbers[2];
            this.position = Source.current().value
                    - Offsets.base
                    + (Source.current().mode == numbers[1] ? numbers[20] : numbers[10]);
        }
        this.dirty = numbers[2] != 0;
    }
}
