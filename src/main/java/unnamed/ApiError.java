/*
 * Immutable error value with a code, message and domain, each mapped to a JSON key by @JsonName;
 * equality and hashing use all three fields, and toString renders the object as JSON.
 */
package unnamed;

import java.util.Objects;

public final class ApiError extends BaseModel {
    @JsonName("Code")
    private final int code;
    @JsonName("Message")
    private final String message;
    @JsonName("Domain")
    private final String domain;

    public ApiError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    /**
     * Codes are compared first as ints, then message and domain with null-tolerant equality, so
     * two errors that share a code and both have null messages can still be equal.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ApiError)) {
            return false;
        }
        ApiError apiError = (ApiError) other;
        if (this.code != apiError.code) {
            return false;
        }
        if (!Preconditions2.areEqualNullable(this.message, apiError.message)) {
            return false;
        }
        if (!Preconditions2.areEqualNullable(this.domain, apiError.domain)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int hash = HashHelper.combine(Integer.hashCode(this.code) * 31, this.message);
        return this.domain.hashCode() + hash;
    }

    public final String toString() {
        // A new registry and serializer are built on every call, with null serialization on so a
        // null message or domain still appears as a JSON key.
        TypeAdapterRegistry registry = new TypeAdapterRegistry();
        NumberPolicy policy = NumberPolicy.DEFAULT;
        Objects.requireNonNull(policy);
        registry.numberPolicy = policy;
        registry.serializeNulls = true;
        return new GsonContext(registry).toJson(this);
    }

    public final Integer getCode() {
        return Integer.valueOf(this.code);
    }

    public final String getDomain() {
        return this.domain;
    }

    public final String getMessage() {
        return this.message;
    }
}
