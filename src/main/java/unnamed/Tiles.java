package unnamed;

import main.Board;

public final class Tiles
{
    private static int[] constants;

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
