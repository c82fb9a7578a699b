package unnamed;

/** Byte array whose length is fixed at 47. */
public final class FixedLengthByteArray extends ByteArray {
  public FixedLengthByteArray(byte[] array) {
    super(array);
  }

  @Override
  public final int size() {
    // Always 47, whatever the backing array's length.
    return 47;
  }

  @Override
  public final byte byteAt(int index) {
    // Negative when the index is below zero or past the end.
    if ((47 - (index + 1) | index) < 0) {
      if (index < 0) {
        throw new ArrayIndexOutOfBoundsException(StringHelper.concat(index, "Index < 0: "));
      }
      throw new ArrayIndexOutOfBoundsException(StringHelper.concat(index, "Index > length: ", ", 47"));
    }
    return bytes[index];
  }

  @Override
  public final byte byteAtUnchecked(int index) {
    // Does no range check, so callers must already know the index is within 0 to 46.
    return bytes[index];
  }
}
