/*
 * Holds one solver variable's scalar state and a duplicate-free list of the LinearSystem rows that
 * use it, compared by identity. resolve pushes a fixed value into each registered row through
 * applyRow, and updateRows detaches the variable from each row through removeVariable; both then
 * empty the list. reset restores starting values for reuse, and compareTo orders variables by
 * priority.
 */
package unnamed;

import java.util.Arrays;

public final class LinearSolverVariable implements Comparable {

    public float constantValue;
    public int kind;
    public final float[] startValues = new float[9];
    
    public final float[] endValues = new float[9];

    public int pivotIndex = -1;
    
    public int priority = -1;
    
    public boolean resolved = false;
    public int type = 0;
    /**
     * Only the first rowCount slots are live; the array starts at 16 slots.
     */
    public LinearSystem[] rows = new LinearSystem[16];
    public int rowCount = 0;
    public int usageCount = 0;
    public boolean active;

    public LinearSolverVariable(int kind) {
        this.kind = kind;
    }

    /**
     * Appends row unless the same instance is already live, so a row is stored at most once; a
     * full array doubles first, e.g. a 17th row copies the 16 entries into 32 slots.
     */
    public final void addRow(LinearSystem row) {
        int i = 0;
        while (true) {
            int count = this.rowCount;
            LinearSystem[] currentRows = this.rows;
            if (i >= count) {
                if (count >= currentRows.length) {
                    int length = currentRows.length;
                    LinearSystem[] grownRows = new LinearSystem[length << 1];
                    for (int j = 0; j < length; j++) {
                        grownRows[j] = this.rows[j];
                    }
                    this.rows = grownRows;
                }
                LinearSystem[] targetRows = this.rows;
                int index = this.rowCount;
                targetRows[index] = row;
                this.rowCount = index + 1;
                return;
            }
            if (currentRows[i] != row) {
                i++;
            } else {
                return;
            }
        }
    }

    /**
     * Shifts each later entry one slot left over the match, e.g. removing index 1 of 4 moves
     * indexes 2 and 3 down one; a row that is not present changes nothing.
     */
    public final void removeRow(LinearSystem row) {
        int count = this.rowCount;
        int i = 0;
        while (i < count) {
            if (this.rows[i] == row) {
                int shift = 0;
                while (shift < (count - i) - 1) {
                    LinearSystem[] currentRows = this.rows;
                    int index = i + shift;
                    currentRows[index] = currentRows[index + 1];
                    shift++;
                }
                this.rowCount--;
                return;
            }
            i++;
        }
    }

    /**
     * kind becomes 5, live row references are dropped and endValues is zeroed.
     */
    public final void reset() {
        this.kind = 5;
        this.type = 0;
        this.priority = -1;
        this.pivotIndex = -1;
        this.constantValue = 0.0f;
        this.resolved = false;
        int count = this.rowCount;
        for (int i = 0; i < count; i++) {
            this.rows[i] = null;
        }
        this.rowCount = 0;
        this.usageCount = 0;
        this.active = false;
        Arrays.fill(this.endValues, 0.0f);
    }

    @Override
    public final int compareTo(Object obj) {
        LinearSolverVariable other = (LinearSolverVariable) obj;
        // Ascending priority: the lower priority sorts first.
        return this.priority - other.priority;
    }

    /**
     * The value and the resolved flag are set before the rows run, so each applyRow call already
     * sees them.
     */
    public final void resolve(Planner planner, float value) {
        this.constantValue = value;
        this.resolved = true;
        int count = this.rowCount;
        this.pivotIndex = -1;
        for (int i = 0; i < count; i++) {
            this.rows[i].applyRow(planner, this, false);
        }
        this.rowCount = 0;
    }

    public final void updateRows(Planner planner, LinearSystem linearSystem) {
        int count = this.rowCount;
        for (int i = 0; i < count; i++) {
            this.rows[i].removeVariable(planner, linearSystem, false);
        }
        this.rowCount = 0;
    }

    @Override
    public final String toString() {
        return "" + this.priority;
    }
}
