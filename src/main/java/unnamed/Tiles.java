package unnamed;

import main.Board;

public final class Tiles
{
    private static int[] constants;
    // the pieces' moves, the board's cells, and the moves found
    public Item[] items;
    public Cell[] cells;
    public MyVector result = new MyVector("vMoves");

    static {
        initConstants();
    }

    // Index 1 is 0; turns are 0, 1 (index 5), 2 (index 4) and 3 (index 7); index 6 is the last
    // step that still shifts a move; indices 7 and 8 are the mirrored directions.
    private static void initConstants() {
        constants = new int[9];
        constants[1] = 0;
        constants[4] = 2;
        constants[5] = 1;
        constants[6] = 3;
        constants[7] = 3;
        constants[8] = 4;
    }

    public final void collectMoves(Tile cell, int clicked, int selectedX, int selectedY, int turnValue, int previous) {
        // With no items there is nothing to record, and the clicked index is never read.
        if (this.items == null || this.items.length == 0) return;
        Item item = this.items[clicked];
        // Indexing codes with k outside the try means codes must be at least as long as xs.
        for (int k = constants[1]; k < item.xs.length; k++) {
            byte code = item.codes[k];
            // Find the cell whose value matches this code; stays null when none does.
            Cell found = null;
            for (int i = constants[1]; i < this.cells.length; i++)
                if (this.cells[i].value == code) {
                    found = this.cells[i];
                    break;
                }
            Cell tile = found;
            // A code with no matching cell leaves tile null. The resulting exception is caught
            // below, so that offset is skipped and the loop goes on.
            try {
                if (turnValue == constants[5])
                    cell.record(result, tile.north, tile.east, tile.south, tile.west, constants[1], selectedX + item.xs[k], selectedY + item.ys[k], constants[1]);
                // Y is shifted by Board.STEP only when previous is strictly between 0 and
                // constants[6].
                if (turnValue == 0)
                    cell.record(result, tile.north, tile.east, tile.south, tile.west, constants[1], selectedX + item.xs[k], selectedY + item.ys[k] - (previous < constants[6] && previous > 0 ? Board.STEP : constants[1]), constants[1]);
                // These two variants mirror the x offset.
                if (turnValue == constants[4])
                    cell.record(result, tile.north, tile.east, tile.south, tile.west, constants[7], selectedX - item.xs[k], selectedY + item.ys[k] - (previous < constants[6] && previous > 0 ? Board.STEP : constants[1]), Offsets.tail);
                if (turnValue == constants[7])
                    cell.record(result, tile.north, tile.east, tile.south, tile.west, constants[8], selectedX - item.xs[k], selectedY + item.ys[k] - (previous < constants[6] && previous > 0 ? Board.STEP : constants[1]), Offsets.head);
            } catch (Exception ignored) {}

        }
    }
}
