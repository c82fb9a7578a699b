package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Where the screens find the app's shared objects: the component and the allow-landscape
 * setting.
 */
public final class AppLocator {
    private static final Lazy allowLandscape = LazyKt.lazy(new DefaultSettingsFactory((byte) 4));

    private AppLocator() {
    }

    public static BooleanPreference allowLandscape() {
        return (BooleanPreference) allowLandscape.getValue();
    }

    public static RepeatDetailBinding getAppComponent() {
        return IconResourceHelper.components();
    }
}
