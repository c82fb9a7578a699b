/*
 * Immutable record of one loaded binary image: its base address, size, name and an optional UUID,
 * with field-by-field equality, a matching hash and a readable string form.
 */
package unnamed;

public final class BinaryImage extends ImageBase {

  public final long baseAddress;
  public final long size;
  public final String name;
  /**
   * May be null; equals treats two null UUIDs as equal and hashCode uses 0 for null. The name, by
   * contrast, must be non-null because both methods call methods on it.
   */
  public final String uuid;

  public BinaryImage(long baseAddress, long size, String name, String uuid) {
    this.baseAddress = baseAddress;
    this.size = size;
    this.name = name;
    this.uuid = uuid;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ImageBase) {
      BinaryImage that = (BinaryImage) o;
      return (this.baseAddress == that.baseAddress)
          && (this.size == that.size)
          && (this.name.equals(that.name))
          && ((this.uuid == null) ? (that.uuid == null) : this.uuid.equals(that.uuid));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int h = 1;
    h *= 1000003;
    // Folds the 64-bit value into 32 bits by XORing its high and low halves. For example,
    // 0x1_0000_0002 gives 1 ^ 2 = 3.
    h ^= (int) ((baseAddress >>> 32) ^ baseAddress);
    h *= 1000003;
    h ^= (int) ((size >>> 32) ^ size);
    h *= 1000003;
    h ^= this.name.hashCode();
    h *= 1000003;
    h ^= (uuid == null) ? 0 : this.uuid.hashCode();
    return h;
  }

  @Override
  public final String toString() {
    return "BinaryImage{"
        + "baseAddress=" + baseAddress + ", "
        + "size=" + size + ", "
        + "name=" + name + ", "
        + "uuid=" + uuid
        + "}";
  }
}
