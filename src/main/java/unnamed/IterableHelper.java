package unnamed;

import javax.inject.Provider;

import androidx.preference.PreferenceManager;

import com.nordavik.flashlight.main.App;

/**
 * Provider of the app module that needs the App: tags 0 and 1 give the app's default
 * SharedPreferences.
 */
public final class IterableHelper implements Provider {
    public final AppModule module;
    public final Provider appProvider;
    public final byte tag;

    public IterableHelper(AppModule module, Provider appProvider, byte tag) {
        this.module = module;
        this.appProvider = appProvider;
        this.tag = tag;
    }

    @Override
    public Object get() {
        return PreferenceManager.getDefaultSharedPreferences((App) appProvider.get());
    }
}
