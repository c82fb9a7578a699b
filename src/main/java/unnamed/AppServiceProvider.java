/*
 * Supplies one of two objects on demand, chosen by the scope byte fixed at construction: an
 * AppContextHolder built from the module's application and the provider's value, or a
 * DynamicProvider built from the same application and a settings source. Each call to get builds a
 * new object.
 */
package unnamed;

import android.app.Application;

public final class AppServiceProvider implements ValueSupplier {
    public final byte scope;
    public final ApplicationModule applicationModule;
    public final DependencyProvider dependencyProvider;

    public AppServiceProvider(
            ApplicationModule applicationModule,
            DependencyProvider dependencyProvider,
            byte scope) {
        this.scope = scope;
        this.applicationModule = applicationModule;
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public final Object get() {
        // Scope 0 builds the AppContextHolder; any other value, for example 1, falls through to
        // createStore.
        switch (this.scope) {
            case 0:
                ApplicationModule applicationModule = this.applicationModule;
                Application application = (Application) applicationModule.application;
                DependencyProvider dependencyProvider = this.dependencyProvider;
                Dao dao = (Dao) dependencyProvider.get();
                AppContextHolder appContextHolder = new AppContextHolder(application, dao);

                return appContextHolder;
            default:
                return createStore();
        }
    }

    public final DynamicProvider createStore() {
        ApplicationModule applicationModule = this.applicationModule;
        Application application = (Application) applicationModule.application;
        // The same dependency provider serves both branches, so its result is cast to Dao for
        // scope 0 and to SettingsSource here; a value of the wrong type fails with
        // ClassCastException.
        SettingsSource settingsSource = (SettingsSource)
                dependencyProvider.get();
        return new DynamicProvider(application, settingsSource, (byte) 0);
    }
}
