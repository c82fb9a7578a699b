/*
 * Value key for caching fill paints, equal only when both the color and the corner radius match.
 */
package unnamed;

/**
 * Key of a cached fill paint: the color and the corner radius of its path effect.
 */
public final class PaintKey {
    public final int color;
    public final float cornerRadius;

    public PaintKey(int color, float cornerRadius) {
        this.color = color;
        this.cornerRadius = cornerRadius;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PaintKey)) {
            return false;
        }
        PaintKey key = (PaintKey) other;
        // Float.compare counts NaN as equal to NaN and 0.0 as unequal to -0.0, which agrees with
        // Float.hashCode below.
        return color == key.color && Float.compare(cornerRadius, key.cornerRadius) == 0;
    }

    @Override
    public int hashCode() {
        // Color 1 with radius 0f hashes to 31.
        return Integer.hashCode(color) * 31 + Float.hashCode(cornerRadius);
    }

    @Override
    public String toString() {
        return "PaintKey(color=" + color + ", cornerRadius=" + cornerRadius + ")";
    }
}
