/*
 * Resolves one flag's value: a non-null argument is returned as is, and with no AppState.instance
 * the default is used. Off the main thread, as OmidAttestationListener.isMainThread reports it, a
 * call first refreshes cachedValue on every flag in FlagRegistry.flags, then fetches this flag's
 * source directly. On the main thread only the cached value is read.
 */
package unnamed;

import java.util.List;

public final class FlagResolver {
    /**
     * Volatile because worker-thread refreshes write it and main-thread calls read it; null,
     * whether unrefreshed or from a failed or null fetch, makes main-thread reads return
     * defaultValue.
     */
    public volatile Object cachedValue;
    public final Object defaultValue;
    public final String name;
    public final ValueSource2 source;

    public FlagResolver(String name, Object defaultValue, ValueSource2 source) {
        this.cachedValue = null;
        this.name = name;
        this.defaultValue = defaultValue;
        this.source = source;
    }

    public final Object resolve(Object obj) {
        if (obj != null) {
            return obj;
        }
        if (AppState.instance != null) {
            if (!OmidAttestationListener.isMainThread()) {
                try {
                    for (FlagResolver flagResolver : (List<FlagResolver>) FlagRegistry.flags) {
                        if (OmidAttestationListener.isMainThread()) {
                            throw new IllegalStateException("Refreshing flag cache must be done on a worker thread.");
                        }
                        ValueSource2 valueSource2 = flagResolver.source;
                        Object value = null;
                        if (valueSource2 != null) {
                            try {
                                value = valueSource2.fetch();
                            } catch (IllegalStateException unused) {
                            }
                        }
                        flagResolver.cachedValue = value;
                    }
                } catch (SecurityException unused2) {
                }
                // A SecurityException stops the refresh partway, leaving later flags with their
                // earlier cache; this flag is still fetched fresh, returning defaultValue on a
                // null source or either exception.
                ValueSource2 valueSource22 = this.source;
                if (valueSource22 == null) {
                    return this.defaultValue;
                }
                try {
                    return valueSource22.fetch();
                } catch (SecurityException | IllegalStateException unused3) {
                    return this.defaultValue;
                }
            }
            Object cached = this.cachedValue;
            if (cached != null) {
                return cached;
            }
        }
        return this.defaultValue;
    }
}
