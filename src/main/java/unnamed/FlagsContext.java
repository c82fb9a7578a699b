/*
 * Value holder pairing a Context with an optional OverridesSource, with equals, hashCode and
 * toString based on both fields.
 */
package unnamed;

import android.content.Context;

public final class FlagsContext {
    public final Context context;
    public final OverridesSource overrides;

    public FlagsContext(Context a, OverridesSource b) {
        context = a;
        overrides = b;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (obj != this) {
            if (obj instanceof FlagsContext) {
                FlagsContext other = (FlagsContext) obj;
                if (context.equals(other.context)) {
                    OverridesSource b = other.overrides;
                    OverridesSource b2 = overrides;
                    // overrides may be null on either side, and two nulls count as equal, while
                    // context is dereferenced as non-null.
                    if (b2 == null ? b == null : b2.equals(b)) {
                        return z;
                    }
                }
            }
            z = false;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        // Combines the fields as ((context hash ^ 1000003) * 1000003) ^ overrides hash, using 0
        // for a null overrides.
        int hashCode = (context.hashCode() ^ 1000003) * 1000003;
        OverridesSource b = overrides;
        return hashCode ^ (b == null ? 0 : b.hashCode());
    }

    @Override
    public final String toString() {
        String valueOf = context.toString();
        String valueOf2 = String.valueOf(overrides);
        // The capacity is exact: the two literal pieces total 45 characters (21 + 24), plus 1 for
        // the closing brace.
        StringBuilder sb = new StringBuilder(valueOf.length() + 45 + valueOf2.length() + 1);
        CollectionUtils.appendAll(sb, "FlagsContext{context=", valueOf, ", hermeticFileOverrides=", valueOf2);
        sb.append('}');
        return sb.toString();
    }
}
