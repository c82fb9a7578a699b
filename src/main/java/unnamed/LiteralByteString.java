/*
 * A byte string backed by a whole byte array, read from index 0 up to the array length. Reads,
 * hashing, copying and writing index the array directly. substring returns a ByteSlice over the
 * same array, or the shared EMPTY instance for a zero-length range. Equality compares the array
 * with another literal's array or with a slice's window, and hands any other kind back to the
 * other string.
 */
package unnamed;

import java.util.Arrays;

public final class LiteralByteString extends ByteStringBase {
    public final byte[] bytes;

    public LiteralByteString(byte[] bytes) {
        super();
        this.bytes = bytes;
    }

    @Override
    public final byte byteAt(int i) {
        return this.bytes[i];
    }

    @Override
    public final int partialHash(int h, int size) {
        byte[] empty = EmptyBuffers.EMPTY;
        // Folds the first size bytes into h as h*31 plus the byte, with bytes sign-extended; for
        // example h=1 and bytes {2,3} give 1*31+2=33, then 33*31+3=1026.
        for (int i = 0; i < size; i++) {
            h = this.bytes[i] + (h * 31);
        }
        return h;
    }

    @Override
    public final int size() {
        return this.bytes.length;
    }

    @Override
    public final ByteStringBase substring(int start, int end) {
        byte[] data = this.bytes;
        int length = ByteStringBase.checkRange(start, end, data.length);
        // The length that checkRange returns decides between the shared EMPTY and a new slice.
        return length == 0 ? ByteStringBase.EMPTY : new ByteSlice(data, start, length);
    }

    @Override
    public final void copyTo(int length, byte[] array) {
        // Copies only the first length bytes; length must fit in both arrays or arraycopy throws
        // IndexOutOfBoundsException.
        System.arraycopy(this.bytes, 0, array, 0, length);
    }

    @Override
    public final void writeTo(ByteOutput output) {
        byte[] data = this.bytes;
        output.write(data, 0, data.length);
    }

    @Override
    public final boolean equalsOther(ByteStringBase other) {
        if (other instanceof LiteralByteString) {
            return Arrays.equals(this.bytes, ((LiteralByteString) other).bytes);
        }
        if (other instanceof ByteSlice) {
            ByteSlice slice = (ByteSlice) other;
            int otherLength = slice.length;
            int length = this.bytes.length;
            // This literal is compared with a slice only when the slice is at least as long;
            // otherwise failLength is called.
            if (length <= otherLength) {
                if (length <= otherLength) {
                    if (other instanceof LiteralByteString) {
                        return ByteStringBase.rangeEquals(0, 0, length, this.bytes, ((LiteralByteString) other).bytes);
                    }
                    if (other instanceof ByteSlice) {
                        byte[] data = this.bytes;
                        byte[] otherBytes = slice.bytes;
                        int otherOffset = slice.offset;
                        // Compares this whole array with the slice's bytes, starting at the
                        // slice's offset, over this string's length.
                        return ByteStringBase.rangeEquals(0, otherOffset, length, data, otherBytes);
                    }
                    return other.substring(0, length).equals(substring(0, length));
                }
                Failures.illegalArgument(StringFormat.joinNumbers(length, otherLength, "Ran off end of other: 0, ", ", "));
                return false;
            }
            ErrorLog.failLength(length);
            return false;
        }
        // Other subclasses run their own comparison, with this string as the argument.
        return other.equalsOther(this);
    }
}
