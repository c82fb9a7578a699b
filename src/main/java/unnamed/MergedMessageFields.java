/*
 * Presents two field lists as one, where indices below first.size() name first's fields and the
 * rest name second's, keeping one slot per distinct field. The constructor fills fieldIndices,
 * onEvent walks its first distinctCount slots to hand each value or a lazy wrapper to a visitor,
 * and getFieldDescriptor maps a combined index back to its list.
 */
package unnamed;

import java.util.Set;

public final class MergedMessageFields extends DefaultCallbacks {

    public final MenuUtils first;
    public final MenuUtils second;
    public final int[] fieldIndices;
    public final int distinctCount;

    public MergedMessageFields(MenuUtils first, MenuUtils second) {
        this.first = first;
        this.second = second;

        final int count = first.size() + second.size();
        // Capped at 28 so a repeated lazy index of up to 27 sets bit 27 + 4 = 31, the top bit of
        // an int, while the low five bits still hold any index.
        if (!(count <= 28)) {
            Checks.fail("metadata size too large");
        }

        // low 5 bits: index of the first occurrence; higher bits: later occurrences of lazy fields
        fieldIndices = new int[count];

        long bitmask = 0, newBitmask;
        int idx, fieldCount = 0;

        for (idx = 0; idx < count; ++idx) {
            final FieldDescriptor descriptor = getFieldDescriptor(idx);
            newBitmask = bitmask | descriptor.bitMask;

            // A field can repeat an earlier one only if it adds no new mask bits, so the linear
            // search runs only then; a non-lazy repeat replaces the stored index, so the later
            // occurrence wins.
            if (newBitmask == bitmask) {
                int duplicateIdx = -1;
                for (int j = 0; j < fieldCount; ++j) {
                    if (descriptor.equals(getFieldDescriptor(fieldIndices[j] & 31))) {
                        duplicateIdx = j;
                        break;
                    }
                }

                if (duplicateIdx != -1) {
                    fieldIndices[duplicateIdx] = descriptor.lazy ? (fieldIndices[duplicateIdx] | 1 << (idx + 4))
                            : idx;
                    continue;
                }
            }

            fieldIndices[fieldCount++] = idx;

            bitmask = newBitmask;
        }

        distinctCount = fieldCount;
    }

    @Override
    public final void onEvent(final FieldVisitor visitor, final VisitOptions options) {
        for (int i = 0; i < distinctCount; ++i) {
            int idx = fieldIndices[i];
            final FieldDescriptor descriptor = getFieldDescriptor(idx & 31);
            if (!descriptor.lazy) {
                // Once idx is at least first.size(), the subtraction turns it into an index into
                // second; e.g. with first.size() 3, combined index 4 reads second.valueAt(1).
                final boolean fromFirst = idx < first.size() || (idx -= first.size()) < 0;
                final MenuUtils value = fromFirst ? first : second;
                final Object fieldValue = value.valueAt(idx);
                visitor.visitValue(descriptor, descriptor.type.cast(fieldValue), options);
            } else {
                visitor.visitLazy(descriptor, new LazyFieldValue(this, descriptor, idx), options);
            }
        }
    }

    @Override
    public final int getMaxSize() {
        return distinctCount;
    }

    @Override
    public final Set getTags() {
        return new KeySetView(this, (byte)2);
    }

    public final FieldDescriptor getFieldDescriptor(int idx) {
        return idx >= first.size() ? second.fieldAt(idx - first.size()) : first.fieldAt(idx);
    }
}
