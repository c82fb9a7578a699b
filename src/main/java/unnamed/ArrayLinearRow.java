/*
 * Stores one sparse row of a linear system. Each entry pairs a variable, identified by its
 * priority, with a float coefficient, and the entries form a singly linked list threaded through
 * the parallel arrays variables, constants and nextLinks, starting at head. addVariable adds to an
 * entry, setVariable overwrites one and removeVariable unlinks one; each new or dropped entry also
 * changes the variable's usageCount and calls addRow or removeRow with system. Readers walk from
 * head for at most count steps and turn a stored priority back into a variable through
 * cache.poolVariables.
 */
package unnamed;

import java.util.Arrays;

/**
 * Coefficients of a row, kept as a linked list over parallel arrays and
 * ordered by the variables' priority.
 */
public final class ArrayLinearRow {

    /**
     * Passed to addRow and removeRow whenever a variable enters or leaves this row.
     */
    public final LinearSystem system;

    /**
     * Its poolVariables array is indexed by priority, which turns a stored entry back into its
     * variable.
     */
    public final VariablePool cache;
    /**
     * Number of linked entries; every walk stops after this many steps even if nextLinks has not
     * reached -1.
     */
    public int count = 0;
    public int capacity = 8;

    /**
     * Priority of the variable in each slot; removeVariable writes -1 to mark a slot free for
     * reuse.
     */
    public int[] variables = new int[capacity];
    /**
     * Slot of the next entry in list order, or -1 after the last one.
     */
    public int[] nextLinks = new int[capacity];

    public float[] constants = new float[capacity];

    /**
     * First slot of the list, or -1 when the list is empty.
     */
    public int head = -1;
    /**
     * While full is false, this is the last slot written and the next insert goes to tail + 1;
     * once full, it names the slot most recently freed, which is tried before any scan or growth.
     */
    public int tail = -1;

    /**
     * Set once tail runs past the array end, or in setVariable once count fills the arrays;
     * cleared when the arrays grow.
     */
    public boolean full = false;

    public ArrayLinearRow(LinearSystem system, VariablePool cache) {
        this.system = system;
        this.cache = cache;
    }

    /**
     * Adds amount to the variable's coefficient and creates the entry if it is absent. Amounts
     * within 0.001 of zero are ignored, and a sum that lands in that band drops the entry;
     * removeFromSystem only decides whether a dropped entry also calls removeRow.
     */
    public final void addVariable(LinearSolverVariable solverVariable, float amount, boolean removeFromSystem) {

        if (amount > -0.001f && amount < 0.001f) {
            return;
        }

        // Empty list: the entry goes into slot 0 and becomes the only node.
        if (head == -1) {
            head = 0;
            constants[head] = amount;
            variables[head] = solverVariable.priority;
            nextLinks[head] = -1;

            solverVariable.usageCount++;
            solverVariable.addRow(system);

            count++;

            if (!full) {
                tail++;
                if (tail >= variables.length) {
                    tail = variables.length - 1;
                    full = true;
                }
            }
        }
        else {

            int previous = -1;
            int current = head;
            int currentCount = 0;
            // Walks the whole list and leaves in previous the last node with a lower priority, the
            // insertion point that keeps ascending order.
            while (current != -1 && ((currentCount) < count)) {

                int var = variables[current];
                int sortPriority = solverVariable.priority;
                if (var == sortPriority) {
                    float newAmount = constants[current] + amount;

                    // Snaps near-zero sums to 0; for example, 0.5 plus -0.4995 removes the entry
                    // instead of keeping 0.0005.
                    if (newAmount > -0.001f && newAmount < 0.001f) {
                        newAmount = 0f;
                    }

                    constants[current] = newAmount;
                    if (newAmount == 0) {

                        // Unlinks the node by pointing head, or the predecessor, past it.
                        if (current == head) {
                            head = nextLinks[current];
                        } else {
                            nextLinks[previous] = nextLinks[current];
                        }

                        if (removeFromSystem) {
                            solverVariable.removeRow(system);
                        }

                        if (full) {
                            tail = current;
                        }

                        solverVariable.usageCount--;
                        count--;
                    }
                    return;
                }

                if (var < sortPriority) {
                    previous = current;
                }

                current = nextLinks[current];
                currentCount++;
            }

            // Once the arrays have been filled, reuse a freed slot before growing them.
            int insertAt = full ?
                    (variables[tail] != -1 ? variables.length : tail)
                    : tail + 1;
            // No usable slot at or after tail, but fewer entries than slots: take the first slot
            // marked -1, for example slot 2 after removeVariable freed it.
            if(insertAt >= variables.length && count < variables.length) {
                for(int i=0;i<variables.length;i++) {
                    if(variables[i] == -1) {
                        insertAt = i;
                        break;
                    }
                }
            }
            // Every slot is in use, so capacity doubles and the entry goes to the first new slot;
            // from 8 full slots, capacity becomes 16 and insertAt 8, with tail set to 7 so the
            // increment below moves it to 8.
            if (insertAt >= variables.length) {

                insertAt = variables.length;
                capacity = capacity << 1;
                full = false;

                tail = insertAt - 1;
                constants = Arrays.copyOf(constants, capacity);
                variables = Arrays.copyOf(variables, capacity);
                nextLinks = Arrays.copyOf(nextLinks, capacity);
            }

            variables[insertAt] = solverVariable.priority;
            constants[insertAt] = amount;

            // Splice after the last lower-priority node, or in front of head when there is none.
            if (previous != -1) {
                nextLinks[insertAt] = nextLinks[previous];
                nextLinks[previous] = insertAt;
            } else {
                nextLinks[insertAt] = head;
                head = insertAt;
            }

            solverVariable.usageCount++;
            solverVariable.addRow(system);

            count++;

            if(!full) {
                tail++;
            }

            // Once tail has run past the end, clamp it to the last slot and mark the arrays full,
            // as happens when a scan-found slot is filled while tail already sits at the final
            // index.
            if(tail >= variables.length) {
                full = true;
                tail = variables.length - 1;
            }
        }
    }

    /**
     * Calls removeRow for each linked variable found in the pool, then empties the list; the
     * arrays keep their contents and capacity, and later inserts overwrite them.
     */
    public final void clear() {

        int current = head;
        int currentCount = 0;
        while (current != -1 && (currentCount < count)) {

            LinearSolverVariable variable = ((LinearSolverVariable[]) cache.poolVariables)[variables[current]];
            if (variable != null) {
                variable.removeRow(system);
            }

            int next = nextLinks[current];
            current = next;
            currentCount++;
        }

        head = -1;
        tail = -1;
        full = false;

        count = 0;
    }

    /**
     * Linear search by priority; an absent variable returns 0, the same as a zero coefficient.
     */
    public final float getVariableValue(LinearSolverVariable solverVariable) {

        int current = head;
        int currentCount = 0;
        while (current != -1 && (currentCount < count)) {
            if (variables[current] == solverVariable.priority) {
                return constants[current];
            }

            current = nextLinks[current];
            currentCount++;
        }
        return 0f;
    }

    public final int getCount() {
        return count;
    }

    /**
     * index counts positions in list order, not array slots; returns null when index is at or
     * beyond count.
     */
    public final LinearSolverVariable getVariable(int index) {
        int current;
        int currentCount;
        current = head;
        currentCount = 0;
        while (current != -1 && (currentCount < count)) {

            if (currentCount == index) {
                return ((LinearSolverVariable[]) cache.poolVariables)[variables[current]];
            }

            current = nextLinks[current];
            currentCount++;
        }
        return null;
    }

    /**
     * Same positional walk as getVariable, returning the coefficient, or 0 when index is out of
     * range.
     */
    public final float getValueAt(int index) {

        int current;
        int currentCount;
        current = head;
        currentCount = 0;
        while (current != -1 && (currentCount < count)) {

            if (currentCount == index) {
                return constants[current];
            }

            current = nextLinks[current];
            currentCount++;
        }
        return 0f;
    }

    /**
     * Overwrites the coefficient, inserting the entry if it is absent; exactly 0 removes it
     * through removeVariable, while any other small value is stored as given. Overwriting an
     * existing entry leaves usageCount and the row registration unchanged.
     */
    public final void setVariable(LinearSolverVariable solverVariable, float amount) {

        if (amount == 0) {
            removeVariable(solverVariable, true);
            return;
        }

        if (head == -1) {
            head = 0;
            constants[head] = amount;
            variables[head] = solverVariable.priority;
            nextLinks[head] = -1;
            solverVariable.usageCount++;
            solverVariable.addRow(system);
            count++;

            if (!full) {
                tail++;
                if (tail >= variables.length) {
                    tail = variables.length - 1;
                    full = true;
                }
            }
        } else {

            int previous = -1;
            int current = head;
            int currentCount = 0;
            while (current != -1 && (currentCount < count)) {

                int var = variables[current];
                int sortPriority = solverVariable.priority;
                if (var == sortPriority) {
                    constants[current] = amount;
                    return;
                }

                if (var < sortPriority) {
                    previous = current;
                }

                current = nextLinks[current];
                currentCount++;
            }

            // Once the arrays have been filled, reuse a freed slot before growing them.
            int insertAt = full ?
                    (variables[tail] != -1 ? variables.length : tail)
                    : tail + 1;
            if(insertAt >= variables.length && count < variables.length) {
                for(int i=0;i<variables.length;i++) {
                    if(variables[i] == -1) {
                        insertAt = i;
                        break;
                    }
                }
            }
            if (insertAt >= variables.length) {
                insertAt = variables.length;
                capacity = capacity << 1;
                full = false;

                tail = insertAt - 1;
                constants = Arrays.copyOf(constants, capacity);
                variables = Arrays.copyOf(variables, capacity);
                nextLinks = Arrays.copyOf(nextLinks, capacity);
            }

            variables[insertAt] = solverVariable.priority;
            constants[insertAt] = amount;

            if (previous != -1) {
                nextLinks[insertAt] = nextLinks[previous];
                nextLinks[previous] = insertAt;
            } else {
                nextLinks[insertAt] = head;
                head = insertAt;
            }

            solverVariable.usageCount++;
            solverVariable.addRow(system);

            count++;
            if(!full) {
                tail++;
            }

            // Unlike addVariable, also marks the arrays full as soon as count reaches the array
            // length, for example on the eighth entry at capacity 8.
            if(count >= variables.length) {
                full = true;
            }

            if(tail >= variables.length) {
                full = true;
                tail = variables.length - 1;
            }
        }
    }

    /**
     * Unlinks the first node with the variable's priority and returns its coefficient, or 0 when
     * the row is empty or lacks the variable.
     */
    public final float removeVariable(LinearSolverVariable solverVariable, boolean removeFromSystem) {
        if (head == -1) {
            return 0f;
        }

        int previous = -1;
        int current = head;
        int currentCount = 0;
        while (current != -1 && (currentCount < count)) {

            if (variables[current] == solverVariable.priority) {

                if (current == head) {
                    head = nextLinks[current];
                } else {
                    nextLinks[previous] = nextLinks[current];
                }

                if (removeFromSystem) {
                    solverVariable.removeRow(system);
                }

                solverVariable.usageCount--;
                count--;
                // Marks the slot free, so a later insert's scan, or tail when full, can reuse it.
                variables[current] = -1;

                if (full) {
                    tail = current;
                }

                return constants[current];//return on FIRST hit
            }

            // Every visited node becomes previous, so on a match it is the direct predecessor to
            // relink.
            previous = current;
            current = nextLinks[current];
            currentCount++;
        }

        return 0f;
    }

    @Override
    public final String toString() {

        // Builds " -> coefficient : variable" for each entry in list order; an empty row gives an
        // empty string.
        int current = head;
        int currentCount = 0;
        String representation = "";

        while (current != -1 && (currentCount < count)) {

            representation += " -> ";
            representation += constants[current] + " : ";

            representation += ((LinearSolverVariable[]) cache.poolVariables)[variables[current]];

            current = nextLinks[current];
            currentCount++;
        }

        return representation;
    }
}
