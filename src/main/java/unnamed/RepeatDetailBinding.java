package unnamed;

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
    public Provider activatedItemRegistryProvider;
    public Provider preferenceStoreProvider;
    public Provider linkedComponentProvider;
    public Provider iconResourceProvider;
    public Provider componentProvider;
}
