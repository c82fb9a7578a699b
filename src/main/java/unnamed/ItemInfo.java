/*
 * Value object that pairs a text resource id with an optional image resource id, and builds
 * equality, hashing and its string form from both fields.
 */
package unnamed;

public final class ItemInfo {
    public final int textRes;
    public final Integer imageRes;

    public ItemInfo(int textRes, Integer imageRes) {
        this.textRes = textRes;
        this.imageRes = imageRes;
    }

    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ItemInfo)) return false;
        ItemInfo itemInfo = (ItemInfo) o;
        if (this.textRes != itemInfo.textRes) return false;
        // imageRes may be null, so it is compared through Preconditions2.areEqual instead of
        // calling equals on the field.
        return Preconditions2.areEqual(this.imageRes, itemInfo.imageRes);
    }

    public final int hashCode() {
        int result = Integer.hashCode(this.textRes);
        Integer num = this.imageRes;
        // A null imageRes adds 0, so ItemInfo(5, null) hashes to 5 * 31 = 155.
        return result * 31 + (num == null ? 0 : num.hashCode());
    }

    public final String toString() {
        return "ItemInfo(textRes=" + this.textRes + ", imageRes=" + this.imageRes + ")";
    }
}
