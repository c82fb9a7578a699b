/*
 * Stores fields as parallel arrays of tags and values, of which only the first count entries are
 * used. Each tag's low three bits give the wire type and the rest give the field number.
 * computeSerializedSize totals the encoded size and caches it, and writeTo emits the fields in
 * array order through a CodedWriter. equals and hashCode compare tags and values position by
 * position, and groups nest another set that is sized, written and compared recursively.
 */
package unnamed;

public final class TaggedFieldSet {
    /**
     * Shared set with no fields, created with mutable false.
     */
    public static final TaggedFieldSet EMPTY = new TaggedFieldSet(0, new int[0], new Object[0], false);
    public int count;
    public int[] tags;
    public Object[] values;
    public boolean mutable;
    /**
     * -1 means not yet computed. This code never resets it, so the cached size stays correct only
     * while the arrays are left unchanged.
     */
    public int memoizedSize = -1;

    public TaggedFieldSet(int count, int[] tags, Object[] values, boolean mutable) {
        this.count = count;
        this.tags = tags;
        this.values = values;
        this.mutable = mutable;
    }

    public final int computeSerializedSize() {
        int total = memoizedSize;
        if (total != -1) {
            return total;
        }
        total = 0;
        for (int i = 0; i < count; i++) {
            int tag = tags[i];
            // Tag 10 gives field 1 (10 >>> 3) and wire type 2 (10 & 7). Tag sizes are measured on
            // fieldNumber << 3, which has the same varint length as the full tag, because the wire
            // type fills only the low three bits.
            int fieldNumber = tag >>> 3;
            int wireType = tag & 7;
            if (wireType == 0) {
                long v = ((Long) values[i]).longValue();
                // Wire type 0 is a varint, sized from its Long value.
                total += CodedWriter.varintSize(fieldNumber << 3) + CodedWriter.varint64Size(v);
            } else if (wireType == 1) {
                ((Long) values[i]).longValue();
                // A fixed 64-bit value always takes 8 bytes after its tag, and the unboxing still
                // requires a Long.
                total += CodedWriter.varintSize(fieldNumber << 3) + 8;
            } else if (wireType == 2) {
                ByteData bytes = (ByteData) values[i];
                int tagSize = CodedWriter.varintSize(fieldNumber << 3);
                int size = bytes.size();
                total = ProtoEnums.addSizes(size, size, tagSize, total);
            } else if (wireType == 3) {
                // A group has a start tag and an end tag of equal size, hence the doubled tag
                // size, plus the nested set's own size.
                total += (CodedWriter.varintSize(fieldNumber << 3) << 1) +
                        ((TaggedFieldSet) values[i]).computeSerializedSize();
            } else if (wireType == 5) {
                ((Integer) values[i]).intValue();
                total += CodedWriter.varintSize(fieldNumber << 3) + 4;
            } else {
                // Wire type 4 and any value above 5 are rejected.
                throw new IllegalStateException(new InvalidWireTypeError());
            }
        }
        memoizedSize = total;
        return total;
    }

    public final void writeTo(FieldWriter writer) {
        // The do-while below reads tags[0] before any check, so an empty set has to return here.
        if (count == 0) {
            return;
        }
        int i = 0;
        do {
            int tag = tags[i];
            Object value = values[i];
            int fieldNumber = tag >>> 3;
            int wireType = tag & 7;
            if (wireType != 0) {
                if (wireType != 1) {
                    if (wireType != 2) {
                        // Wire type 3 is written as a start tag 3, then the nested fields, then an
                        // end tag 4 with the same field number.
                        if (wireType != 3) {
                            if (wireType != 5) {
                                TinkKeyProcessor.throwRuntime(new InvalidWireTypeError());
                                return;
                            }
                            int intValue = ((Integer) value).intValue();
                            ((CodedWriter) writer.output).writeFixed32(fieldNumber, intValue);
                        } else {
                            ((CodedWriter) writer.output).writeTag(fieldNumber, 3);
                            ((TaggedFieldSet) value).writeTo(writer);
                            ((CodedWriter) writer.output).writeTag(fieldNumber, 4);
                        }
                    } else {
                        ByteData bytes = (ByteData) value;
                        ((CodedWriter) writer.output).writeBytes(fieldNumber, bytes);
                    }
                } else {
                    long longValue = ((Long) value).longValue();
                    ((CodedWriter) writer.output).writeFixed64(fieldNumber, longValue);
                }
            } else {
                long longValue = ((Long) value).longValue();
                ((CodedWriter) writer.output).writeUInt64(fieldNumber, longValue);
            }
            i++;
        } while (i < count);
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (object != null && object instanceof TaggedFieldSet) {
                TaggedFieldSet other = (TaggedFieldSet) object;
                // Sets are equal only with the same count and the same tags and values in the same
                // order; equal fields in a different order compare unequal.
                if (this.count == other.count) {
                    int[] thisTags = tags;
                    int[] otherTags = other.tags;
                    for (int i = 0; i < count; ++i) {
                        if (thisTags[i] != otherTags[i]) {
                            return false;
                        }
                    }
                    Object[] values = this.values;
                    Object[] otherValues = other.values;
                    for (int i = 0; i < count; ++i) {
                        if (!values[i].equals(otherValues[i])) {
                            return false;
                        }
                    }
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes the count, the tag sequence and the value sequence, each sequence hash starting at
        // 17, and uses only the first count entries, as equals does. An empty set hashes to
        // 506991: 527 * 31 = 16337, plus 17 is 16354, times 31 is 506974, plus 17.
        int result = (count + 527) * 31;
        int[] tags = this.tags;
        int h2 = 17;
        for (int i = 0; i < count; i++) {
            h2 = h2 * 31 + tags[i];
        }
        int result1 = result + h2;
        result = result1 * 31;
        Object[] values = this.values;
        h2 = 17;
        for (int i = 0; i < count; i++) {
            h2 = h2 * 31 + values[i].hashCode();
        }
        return result + h2;
    }
}
