/*
 * Reads and writes booleans, floats and doubles at raw offsets inside a target object through
 * sun.misc.Unsafe. It passes 2 to the MemoryAccessor constructor and keeps its own mode byte, but
 * each method runs the same code for mode 0 and for any other mode. Floats and doubles travel as
 * their int or long bit patterns, while booleans go through UnsafeAccess helpers chosen by byte
 * order.
 */
package unnamed;

import sun.misc.Unsafe;

/** A {@link MemoryAccessor} with {@link Unsafe}. */
public final class UnsafeMemoryAccessor2 extends MemoryAccessor {
  public final byte mode;

  public UnsafeMemoryAccessor2(Unsafe unsafe, byte mode) {
    super(unsafe, (byte)2);
    this.mode = mode;
  }

  @Override
  public final boolean getBoolean(long offset, Object target) {
    return switch (mode) {
      case 0 -> {
        // UnsafeAccess.BIG_ENDIAN picks the helper that matches the platform's byte order.
        if (UnsafeAccess.BIG_ENDIAN) {
          yield UnsafeAccess.getBooleanBigEndian(offset, target);
        }
        yield UnsafeAccess.getBooleanLittleEndian(offset, target);
      }

      default -> {
        if (UnsafeAccess.BIG_ENDIAN) {
          yield UnsafeAccess.getBooleanBigEndian(offset, target);
        }
        yield UnsafeAccess.getBooleanLittleEndian(offset, target);
      }
    };
  }

  @Override
  public final void putBoolean(long offset, Object targetObject, boolean value) {
    switch (mode) {
      case 0: {
        if (UnsafeAccess.BIG_ENDIAN) {
          UnsafeAccess.putBooleanBigEndian(offset, targetObject, value);
          return;
        }
        UnsafeAccess.putBooleanLittleEndian(offset, targetObject, value);
        return;
      }
      default:
        if (UnsafeAccess.BIG_ENDIAN) {
          UnsafeAccess.putBooleanBigEndian(offset, targetObject, value);
          return;
        }
        UnsafeAccess.putBooleanLittleEndian(offset, targetObject, value);
        return;
    }
  }

  @Override
  public final float getFloat(long offset, Object target) {
    return switch (mode) {
      // Reads four bytes as an int and reinterprets them; for example, the bits 0x3F800000 read
      // back as 1.0f.
      case 0 -> Float.intBitsToFloat(unsafe.getInt(target, offset));
      default -> Float.intBitsToFloat(unsafe.getInt(target, offset));
    };
  }

  /**
   * The float and double writers take target before offset, unlike the readers and putBoolean.
   */
  @Override
  public final void putFloat(Object target, long offset, float value) {
    switch (mode) {
      case 0: {
        // Float.floatToIntBits folds every NaN into one canonical bit pattern, so NaN payloads are
        // not kept.
        unsafe.putInt(target, offset, Float.floatToIntBits(value));
        return;
      }
      default:
        unsafe.putInt(target, offset, Float.floatToIntBits(value));
        return;
    }
  }

  @Override
  public final double getDouble(long offset, Object target) {
    return switch (mode) {
      case 0 -> Double.longBitsToDouble(unsafe.getLong(target, offset));
      default -> Double.longBitsToDouble(unsafe.getLong(target, offset));
    };
  }

  @Override
  public final void putDouble(Object target, long offset, double value) {
    switch (mode) {
      case 0: {
        // Doubles likewise pass through doubleToLongBits, which collapses NaN payloads into one
        // pattern.
        unsafe.putLong(target, offset, Double.doubleToLongBits(value));
        return;
      }
      default:
        unsafe.putLong(target, offset, Double.doubleToLongBits(value));
        return;
    }
  }
}
