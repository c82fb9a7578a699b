/*
 * Two boolean preferences, each keyed by a string resource and defaulting to false when unset.
 */
package unnamed;

import com.nordavik.flashlight.R;

public abstract class SettingsKeys {
    public static final BooleanPreference RATE_APP_VISITED = new BooleanPreference(R.string.setting_key_rate_app_visited, false);
    public static final BooleanPreference SHARE_APP_VISITED = new BooleanPreference(R.string.setting_key_share_app_visited, false);
}
