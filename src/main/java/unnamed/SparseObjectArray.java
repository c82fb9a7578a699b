/*
 * Map from int keys to objects, held in parallel keys and values arrays whose first size entries
 * are in use. clone copies both arrays, so the copy's arrays are separate from the original's
 * while the stored values stay shared. toString lists the used entries in array order.
 */
package unnamed;

public final class SparseObjectArray implements Cloneable {
    public int[] keys;
    public Object[] values;
    public int size;

    public SparseObjectArray() {
        int n;
        // Finds the first (1 << i) - 12, for i from 4 to 31, that is at least 40. i = 4 gives 4, i
        // = 5 gives 20 and i = 6 gives 52, so n is 52, and 52 / 4 gives 13 slots.
        int i = 4;
        n = 40;
        while (true) {
            if (!(i < 32)) {
                break;
            }
            int j = (1 << i) - 12;
            if (n <= j) {
                n = j;
                break;
            }
            i++;
        }
        n = n / 4;
        keys = new int[n];
        values = new Object[n];
    }
    public final Object valueAt(int index) {
        // Checks against the arrays' length, not size, so an index past size but within capacity
        // returns whatever that slot holds, possibly null.
        if (index >= values.length) {
            throw new ArrayIndexOutOfBoundsException();
        }
        return values[index];
    }

    public final Object clone() throws CloneNotSupportedException {
        Object a = super.clone();
        SparseObjectArray soa = (SparseObjectArray) a;
        soa.keys = this.keys.clone();
        soa.values = this.values.clone();
        return a;
    }

    @Override
    public final String toString() {
        // A size of zero or less prints as {}.
        if (this.size <= 0) {
            return "{}";
        } else {
            // Presizes for about 28 characters per entry; the builder grows if needed.
            StringBuilder builder = new StringBuilder(this.size * 28);
            builder.append('{');

            for (int i = 0; i < this.size; ++i) {
                if (i > 0) {
                    builder.append(", ");
                }

                builder.append(this.keys[i]);
                builder.append('=');
                Object value = this.valueAt(i);
                // An entry holding this array itself prints as (this Map), which avoids recursing
                // into its own toString.
                if (value != this) {
                    builder.append(value);
                } else {
                    builder.append("(this Map)");
                }
            }

            builder.append('}');
            return builder.toString();
        }
    }
}
