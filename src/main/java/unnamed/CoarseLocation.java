/*
 * A four-field value object that Gson serializes under short JSON keys, with value-based equality;
 * every field is a nullable box, and the no-argument constructor leaves all four null.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public final class CoarseLocation {
    @SerializedName("cllt")
    public Double latitude;
    @SerializedName("cllg")
    public Double longitude;
    @SerializedName("clts")
    public Long timestamp;
    @SerializedName("clrd")
    public Float radius;

    public CoarseLocation() {
        this(null, null, null, null);
    }

    public CoarseLocation(Double latitude, Double longitude, Long timestamp, Float radius) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.timestamp = timestamp;
        this.radius = radius;
    }

    /**
     * Compares the fields in declaration order through Preconditions2.areEqual and returns false
     * at the first mismatch.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CoarseLocation)) {
            return false;
        }
        CoarseLocation otherEvent = (CoarseLocation)other;
        if (!Preconditions2.areEqual(this.latitude,     otherEvent.latitude)) {
            return false;
        }
        if (!Preconditions2.areEqual(this.longitude,    otherEvent.longitude)) {
            return false;
        }
        if (!Preconditions2.areEqual(this.timestamp,    otherEvent.timestamp)) {
            return false;
        }
        if (!Preconditions2.areEqual(this.radius,       otherEvent.radius)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null field adds 0, and each step multiplies the running result by 31 before adding;
        // with only latitude set to hash h the result is h * 31 * 31 * 31 = h * 29791, and an
        // all-null location hashes to 0.
        int hash = 0;
        int result = 0;
        Double ltd = this.latitude;
        result = result * 31 + (ltd != null ? ltd.hashCode() : hash);
        Double lng = this.longitude;
        result = result * 31 + (lng != null ? lng.hashCode() : hash);
        Long ts = this.timestamp;
        result = result * 31 + (ts != null ? ts.hashCode() : hash);
        Float rd = this.radius;
        result = result * 31 +(rd != null ? rd.hashCode() : hash);
        return result;
    }

    @Override
    public final String toString() {
        // Prints the boxed values as they are, so unset fields appear as null.
        return "CoarseLocation(latitude="
            + this.latitude + ", longitude="
            + this.longitude + ", timestamp="
            + this.timestamp + ", radius="
            + this.radius + ")";
    }
}
