/*
 * MemoryAccessor that reads and writes booleans, floats and doubles at a raw offset in an object
 * through sun.misc.Unsafe. Floats and doubles are stored as their int and long bit patterns, so a
 * value written by putFloat or putDouble reads back bit for bit through getFloat or getDouble.
 * Booleans go through UnsafeAccess helpers chosen by the platform byte order.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends MemoryAccessor {
    public final byte kind;

    public UnsafeMemoryAccessor(Unsafe unsafe, byte b) {
        super(unsafe, (byte) 4);
        this.kind = b;
    }

    @Override // unnamed.MemoryAccessor
    public final boolean getBoolean(long offset, Object obj) {
        switch (this.kind) {
            case 0:
                // The offset comes before the object in these signatures, while the Unsafe calls
                // themselves take the object first.
                return UnsafeAccess.IS_BIG_ENDIAN ? UnsafeAccess.getBooleanBigEndian(offset, obj) : UnsafeAccess.getBooleanLittleEndian(offset, obj);
            default:
                return UnsafeAccess.IS_BIG_ENDIAN ? UnsafeAccess.getBooleanBigEndian(offset, obj) : UnsafeAccess.getBooleanLittleEndian(offset, obj);
        }
    }

    @Override // unnamed.MemoryAccessor
    public final void putDouble(Object obj, long offset, double value) {
        switch (this.kind) {
            case 0:
                // doubleToLongBits folds every NaN to one canonical NaN, so NaN payloads are lost;
                // all other values round-trip exactly.
                this.unsafe.putLong(obj, offset, Double.doubleToLongBits(value));
                return;
            default:
                this.unsafe.putLong(obj, offset, Double.doubleToLongBits(value));
                return;
        }
    }

    @Override // unnamed.MemoryAccessor
    public final void putBoolean(long offset, Object obj, boolean value) {
        switch (this.kind) {
            case 0:
                // The byte-order flag picks the helper, so the boolean lands in the byte the
                // matching getter reads.
                if (!UnsafeAccess.IS_BIG_ENDIAN) {
                    UnsafeAccess.putBooleanLittleEndian(offset, obj, value);
                    return;
                } else {
                    UnsafeAccess.putBooleanBigEndian(offset, obj, value);
                    return;
                }
            default:
                if (!UnsafeAccess.IS_BIG_ENDIAN) {
                    UnsafeAccess.putBooleanLittleEndian(offset, obj, value);
                    return;
                } else {
                    UnsafeAccess.putBooleanBigEndian(offset, obj, value);
                    return;
                }
        }
    }

    @Override // unnamed.MemoryAccessor
    public final void putFloat(Object obj, long offset, float value) {
        switch (this.kind) {
            case 0:
                // floatToIntBits also canonicalizes NaN; 1.0f is stored as 0x3F800000.
                this.unsafe.putInt(obj, offset, Float.floatToIntBits(value));
                return;
            default:
                this.unsafe.putInt(obj, offset, Float.floatToIntBits(value));
                return;
        }
    }

    @Override // unnamed.MemoryAccessor
    public final double getDouble(long offset, Object obj) {
        switch (this.kind) {
            case 0:
                // The 8 bytes are read as a long and reinterpreted, with no numeric conversion or
                // rounding.
                return Double.longBitsToDouble(this.unsafe.getLong(obj, offset));
            default:
                return Double.longBitsToDouble(this.unsafe.getLong(obj, offset));
        }
    }

    @Override // unnamed.MemoryAccessor
    public final float getFloat(long offset, Object obj) {
        switch (this.kind) {
            case 0:
                // The 4 bytes are read as an int and reinterpreted as the float that putFloat
                // wrote.
                return Float.intBitsToFloat(this.unsafe.getInt(obj, offset));
            default:
                return Float.intBitsToFloat(this.unsafe.getInt(obj, offset));
        }
    }
}
