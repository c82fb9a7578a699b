package unnamed;

import android.content.SharedPreferences;

import java.util.Objects;

/**
 * A provider of the app graph, picked by type: 3 gives the App of its AppModule, 4 a
 * PreferenceStore over the SharedPreferences its provider gives.
 */
public final class ViewBinding implements javax.inject.Provider {
    public final byte type;
    public Object delegate;

    public ViewBinding(Object delegate, byte type) {
        this.type = type;
        this.delegate = delegate;
    }

    public ViewBinding(AppModule holder, javax.inject.Provider provider) {
        this.type = (byte) 4;
        // The holder is not stored. get() later reads preferences through the provider.
        this.delegate = provider;
    }

    @Override
    public final Object get() {
        SharedPreferences preferences;
        // Type 4 reads SharedPreferences from the provider on every call and wraps them in a new
        // PreferenceStore. Null preferences throw NullPointerException.
        switch (this.type) {
            case 3:
                AppModule holder = (AppModule) this.delegate;
                return holder.app;
            case 4:
                javax.inject.Provider provider = (javax.inject.Provider) this.delegate;
                preferences = (SharedPreferences) provider.get();
                return new PreferenceStore(Objects.requireNonNull(preferences));
            default:
                return this.delegate;
        }
    }
}
