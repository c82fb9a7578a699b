package unnamed;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import javax.inject.Provider;

/**
 * The app's component: one singleton provider per binding, each assigned once in App.onCreate
 * before the graph is published as App.components.
 */
public final class RepeatDetailBinding {
    /** The App itself. */
    public Provider rootProvider;
    /** The app's default SharedPreferences. */
    public Provider iterableHelperProvider;
    /** The Gson used for the app's JSON. */
    public Provider messagesProvider;
    public Provider activatedRepositoryProvider;
    /** activatedRepositoryProvider under the name the detail editors read. */
    public Provider repositoryProvider;
    public Provider activatedItemRegistryProvider;
    public Provider preferenceStoreProvider;
    public Provider linkedComponentProvider;
    public Provider iconResourceProvider;
    public Provider componentProvider;
    /** The app database (Room). */
    public Provider databaseProvider;

    public com.nordavik.flashlight.service.persistence.room.AppDatabase getDatabase() {
        return (com.nordavik.flashlight.service.persistence.room.AppDatabase) databaseProvider.get();
    }

    /** The default SharedPreferences, under the name the repository reads. */
    @SuppressWarnings("unchecked")
    public Provider<SharedPreferences> getPrefsProvider() {
        return iterableHelperProvider;
    }

    @SuppressWarnings("unchecked")
    public Provider<Gson> getGsonProvider() {
        return messagesProvider;
    }

    /** The widget store (PreferenceStore), under the name the repository reads. */
    @SuppressWarnings("unchecked")
    public Provider<PreferenceStore> getToggleWidgetProvider() {
        return preferenceStoreProvider;
    }
}
