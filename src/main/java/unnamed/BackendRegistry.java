/*
 * Hands out transport backends by name. Each backend is created on first request from a factory
 * looked up in registry, then served from the backends map.
 */
package unnamed;

import unnamed.library.MultiStateHolder;

import android.content.Context;

import com.google.android.datatransport.cct.CctBackendFactory;

import java.util.HashMap;

/**
 * A backend registry that lazily creates and caches backends by name.
 */
public final class BackendRegistry {
    public final VariablePool config;
    public final HashMap backends;
    public final MultiStateHolder registry;

    public BackendRegistry(Context context, VariablePool b) {
        MultiStateHolder k = new MultiStateHolder(context, (byte) 8);
        backends = new HashMap();
        registry = k;
        config = b;
    }

    public final TransportBackend getBackend(String s) {
        TransportBackend q = null;
        synchronized (this) {
            // The whole check, create and store sequence runs under this object's lock, so
            // concurrent first requests for one name create at most one backend.
            if (!this.backends.containsKey(s)) {
                CctBackendFactory factory = registry.getBackendFactory(s);
                // An unknown name returns null and caches nothing, so a later call looks the
                // factory up again.
                if (factory == null) return null;
                Context d = (Context) this.config.fourth;
                AppUtilsHolder b = (AppUtilsHolder) this.config.second;
                AppUtilsHolder c = (AppUtilsHolder) this.config.third;
                q = factory.create(new BackendParams(d, b, c, s));
                // Whatever create returns is cached, and later calls return it from the map
                // without calling the factory.
                this.backends.put(s, q);
            } else {
                q = (TransportBackend) this.backends.get(s);
            }
        }
        return q;
    }
}
