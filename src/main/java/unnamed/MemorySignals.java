/*
 * Holds runtime memory figures and a WebView count that Gson maps to the snake_case JSON keys
 * named in the annotations, and compares instances by value. Every field is a nullable box that
 * starts as null, so an unset value stays distinct from zero in equality, hashing and text output.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public final class MemorySignals {

    @SerializedName("runtime_free")
    public Long runtimeFreeMemory = null;

    @SerializedName("runtime_max")
    public Long runtimeMaxMemory = null;

    @SerializedName("runtime_total")
    public Long runtimeTotalMemory = null;

    @SerializedName("web_view_count")
    public Integer webViewCount = null;

    /**
     * The int argument is ignored; the no-argument constructor passes 0, and both leave every
     * field null.
     */
    public MemorySignals(int i) {
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MemorySignals)) {
            return false;
        }
        MemorySignals memorySignals = (MemorySignals) obj;
        // Fields are checked in declaration order with Preconditions2.areEqual, and the first
        // mismatch returns false.
        if (!Preconditions2.areEqual(this.runtimeFreeMemory, memorySignals.runtimeFreeMemory)) {
            return false;
        }
        if (!Preconditions2.areEqual(this.runtimeMaxMemory, memorySignals.runtimeMaxMemory)) {
            return false;
        }
        if (!Preconditions2.areEqual(this.runtimeTotalMemory, memorySignals.runtimeTotalMemory)) {
            return false;
        }
        if (!Preconditions2.areEqual(this.webViewCount, memorySignals.webViewCount)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Long l = this.runtimeFreeMemory;
        int i = 0;
        // Each field is folded as (h + field hash) * 31 with null counting as 0, but the WebView
        // count is added last without a multiply; with only webViewCount = 2 set, the result is
        // ((0*31+0)*31+0)*31 + 2 = 2.
        int hashCode = (l == null ? 0 : l.hashCode()) * 31;
        Long l2 = this.runtimeMaxMemory;
        int hashCode2 = (hashCode + (l2 == null ? 0 : l2.hashCode())) * 31;
        Long l3 = this.runtimeTotalMemory;
        int hashCode3 = (hashCode2 + (l3 == null ? 0 : l3.hashCode())) * 31;
        Integer num = this.webViewCount;
        if (num != null) {
            i = num.hashCode();
        }
        return hashCode3 + i;
    }

    @Override
    public final String toString() {
        Long l = this.runtimeFreeMemory;
        Long l2 = this.runtimeMaxMemory;
        Long l3 = this.runtimeTotalMemory;
        Integer num = this.webViewCount;
        return "MemorySignals(runtimeFreeMemory=" + l + ", runtimeMaxMemory=" + l2 + ", runtimeTotalMemory=" + l3 + "" + num + ")";
    }

    public MemorySignals() {
        this(0);
    }
}
