/*
 * Keeps fields of a protobuf-style message in parallel arrays, where each tag packs a field number
 * and a wire type (field << 3 | type). Fields are stored by appending to the first count slots,
 * with the arrays growing as needed. getSerializedSize sums the encoded size per wire type and
 * caches it. writeTo emits the same fields in order and recurses into nested groups. The cached
 * size is not cleared when a field is stored, so all fields should be stored before the size is
 * first asked for. Equality and hashing look only at the first count entries, never at spare
 * capacity.
 */
package unnamed;

import java.util.Arrays;

public final class UnknownFields {
    /**
     * Shared empty instance that is not mutable, so storing into it goes to bi3.s() instead.
     */
    public static final UnknownFields DEFAULT_INSTANCE = new UnknownFields(0, new int[0], new Object[0], false);
    public int count;
    /**
     * -1 means the size has not been computed yet.
     */
    public int memoizedSize = -1;
    public boolean mutable;
    public Object[] values;
    /**
     * Only the first count entries of tags and values are meaningful.
     */
    public int[] tags;

    public UnknownFields(int fieldCount, int[] tags, Object[] values, boolean mutable) {
        this.count = fieldCount;
        this.tags = tags;
        this.values = values;
        this.mutable = mutable;
    }

    public static UnknownFields newInstance() {
        // Starts mutable and empty with room for 8 fields.
        return new UnknownFields(0, new int[8], new Object[8], true);
    }

    public final void ensureCapacity(int minimumCapacity) {
        int[] existingTags = this.tags;
        if (minimumCapacity > existingTags.length) {


            // New capacity is the largest of count * 1.5, the requested minimum and 8. For
            // example, count 8 with 8 slots and minimum 9 gives 8 + 4 = 12 slots. An empty
            // instance asking for 1 gives 8.
            int desiredCapacity = this.count;
            int growthFactor = desiredCapacity / 2;
            int newCapacity = desiredCapacity + growthFactor;
            int updatedCapacity = newCapacity >= minimumCapacity ? newCapacity : minimumCapacity;
            int finalCapacity = updatedCapacity >= 8 ? updatedCapacity : 8;
            this.tags = Arrays.copyOf(existingTags, finalCapacity);
            this.values = Arrays.copyOf(this.values, finalCapacity);
        }
    }

    public final int getSerializedSize() {
        int serializedSize = this.memoizedSize;
        // Returns the cached size on later calls without rescanning the fields.
        if (serializedSize != -1) {
            return serializedSize;
        }
        int totalSize = 0;
        for (int i = 0; i < this.count; i++) {
            int tagValue = this.tags[i];
            // For example, tag 26 gives field 3 with wire type 2.
            int fieldNumber = tagValue >>> 3;
            int wireType = tagValue & 7;
            if (wireType == 0) {
                long value = ((Long) this.values[i]).longValue();
                // Varint field: tag size plus the varint size of the long value.
                totalSize += mv.d(fieldNumber);


                totalSize += mv.f(value);
            } else if (wireType == 1) {
                ((Long) this.values[i]).getClass();


                // Fixed 64-bit field: tag size plus 8 bytes. The getClass call fails fast on a
                // missing or mistyped value.
                totalSize += mv.d(fieldNumber) + 8;
            } else if (wireType == 2) {
                wq value = (wq) this.values[i];
                int tagSize = mv.d(fieldNumber);
                int valueSize = value.size();
                // The helper already adds the running total.
                totalSize = dt3.v(valueSize, valueSize, tagSize, totalSize);
            } else if (wireType == 3) {
                // A group has both a start tag and an end tag, so the tag size is doubled; the
                // nested fields are sized recursively.
                int groupTag = mv.d(fieldNumber) << 1;
                int nestedMessageSize = ((UnknownFields) this.values[i]).getSerializedSize();
                totalSize += nestedMessageSize + groupTag;
            } else if (wireType == 5) {
                ((Integer) this.values[i]).getClass();
                // Fixed 32-bit field: tag size plus 4 bytes.
                totalSize += mv.d(fieldNumber) + 4;
            } else {
                // Wire types 4, 6 and 7 are rejected.
                throw new IllegalStateException(oi1.b());
            }
        }
        this.memoizedSize = totalSize;
        return totalSize;
    }

    public final void storeField(int tag, Object value) {
        if (this.mutable) {
            // Makes room for one more entry before writing at index count.
            ensureCapacity(this.count + 1);
            int[] tagsArray = this.tags;
            int index = this.count;
            tagsArray[index] = tag;
            Object[] valuesArray = this.values;
            valuesArray[index] = value;
            this.count = index + 1;
            return;
        }


        // When not mutable, nothing is stored and count stays the same.
        bi3.s();
    }

    public final void writeTo(nk2 output) {
        // An empty set writes nothing.
        if (this.count != 0) {
            output.getClass();
            mv writer = (mv) output.b;
            for (int i = 0; i < this.count; i++) {
                int tagValue = this.tags[i];
                Object item = this.values[i];
                int fieldNumber = tagValue >>> 3;
                int wireType = tagValue & 7;
                if (wireType == 0) {
                    writer.v(fieldNumber, (Long) item);
                } else if (wireType == 1) {
                    writer.m(fieldNumber, (Long) item);
                } else if (wireType == 2) {
                    writer.j(fieldNumber, (wq) item);
                } else if (wireType == 3) {
                    // The nested fields are written between a start tag and an end tag, into the
                    // same output object.
                    writer.s(fieldNumber, 3);
                    ((UnknownFields) item).writeTo(output);
                    writer.s(fieldNumber, 4);
                } else if (wireType != 5) {
                    // An unknown wire type goes to zn0.m and stops writing the remaining fields.
                    zn0.m(oi1.b());
                    return;
                } else {
                    writer.k(fieldNumber, (Integer) item);
                }
            }
        }
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof UnknownFields)) {
            return false;
        }
        UnknownFields other = (UnknownFields) obj;
        // Counts must match, then every tag, then every value by equals; a null value among the
        // first count entries would throw.
        if (this.count == other.count) {
            int[] arr1 = this.tags;
            int[] arr2 = other.tags;
            int i = 0;
            while (true) {
                int i2 = this.count;
                if (i >= i2) {

                    Object[] arr3 = this.values;
                    Object[] arr4 = other.values;
                    int j = 0;
                    while (j < this.count) {
                        if (arr3[j].equals(arr4[j])) {
                            j++;
                        } else {
                            return false;
                        }
                    }
                    return true;
                } else if (arr1[i] != arr2[i]) {
                    return false;
                } else {
                    i++;
                }
            }
        } else {
            return false;
        }
    }

    public final int hashCode() {
        // Covers only the first count entries, which matches equals. An empty set hashes to (527 *
        // 31 + 17) * 31 + 17 = 506991.
        int size = (527 + this.count) * 31;
        int[] arr1 = this.tags;
        int hash1 = 17;
        int hash2 = 17;
        for (int i = 0; i < this.count; i++) {
            hash2 = (hash2 * 31) + arr1[i];
        }
        int baseHash = (size + hash2) * 31;
        Object[] arr2 = this.values;
        int j = 0;
        while (j < this.count) {
            hash1 = (hash1 * 31) + arr2[j].hashCode();
            j++;
        }
        return baseHash + hash1;
    }
}
