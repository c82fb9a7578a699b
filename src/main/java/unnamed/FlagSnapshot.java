/*
 * Decodes a count-prefixed list of typed flag entries from a CodedReader into a snapshot compared
 * and hashed by its field map alone. Each entry starts with a varint tag whose low three bits give
 * the value type and whose remaining bits are either 0, meaning an explicit name string follows,
 * or a delta added to a running base id. A negative count, an id over the limit or an unknown type
 * makes parseFrom log a warning and return null instead of throwing.
 */
package unnamed;

import java.io.IOException;

public final class FlagSnapshot {

    public final FlagMap fields;
    public static final FlagSnapshot EMPTY = new FlagSnapshot(FlagMap.EMPTY);

    public FlagSnapshot(FlagMap fields) {
        this.fields = fields;
    }

    public static final FlagSnapshot parseFrom(CodedReader codedReader) throws IOException {
        // A count of 0 yields a new snapshot with an empty list, not the shared EMPTY instance.
        final int count = codedReader.readInt32();
        if (count < 0) {
            ErrorLog.warn("Negative number of flags");
            return null;
        }

        final FlagListBuilder flags = new FlagListBuilder(4);
        long index = 0;

        for (int i = 0; i < count; ++i) {
            final long tag = codedReader.readVarint64();
            final int wireType = (int)tag & 7;
            final long num = tag >>> 3;

            String name = null;
            final long flagId;
            if (num == 0) {
                name = codedReader.readString();
                flagId = 0L;
            } else {
                // ids are stored as deltas from the previous id
                flagId = num + index;
                // num is at most 2^61−1 after the shift, so only the added base can exceed this
                // bound; e.g. a base of 2^61−2 plus num 2 fails.
                if (flagId > 2305843009213693951L) {
                    ErrorLog.warn("Flag name larger than max size");
                    return null;
                }
            }

            final FlagEntry entry;
            switch (wireType) {
                case 0:
                // Types 0 and 1 carry no payload, so nothing more is read for them.
                case 1:
                    entry = new FlagEntry(flagId, name, wireType, 0L, null);
                    break;
                case 2:
                    entry = new FlagEntry(flagId, name, wireType, codedReader.readVarint64(), null);
                    break;
                case 3:
                    // The double is kept as its raw bit pattern so it fits the same long slot as
                    // varint values.
                    entry = new FlagEntry(flagId, name, wireType, Double.doubleToRawLongBits(codedReader.readDouble()), null);
                    break;
                case 4: {
                    final String str = codedReader.readString();
                    entry = new FlagEntry(flagId, name, wireType, 0L, str);
                    break;
                }
                case 5: {
                    final byte[] bytes = codedReader.readByteArray();
                    entry = new FlagEntry(flagId, name, wireType, 0L, bytes);
                    break;
                }
                default: {
                    final int length = String.valueOf(wireType).length();
                    ErrorLog.warn(StringFormat.format(wireType, "Unrecognized flag type ", new StringBuilder(length + 23)));
                    return null;
                }
            }

            // The running base only moves when the entry's offset is non-zero; an offset of 0
            // leaves the base for the next delta unchanged.
            if (entry.offset != 0) {
                index = entry.offset;
            }

            flags.add(entry);
        }

        return new FlagSnapshot(flags.build());
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof FlagSnapshot) {
            FlagSnapshot snapshot = ((FlagSnapshot)other);
            return this.fields.equals(snapshot.fields);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return BaseRecord.hash(this.fields);
    }
}
