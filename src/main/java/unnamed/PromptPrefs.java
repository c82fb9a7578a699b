package unnamed;

import com.nordavik.flashlight.R;

/** Whether the user has already rated and shared the app from the main menu. */
public final class PromptPrefs {
    public static final BooleanPreference appRated = new BooleanPreference(R.string.pref_app_rated, false);
    public static final BooleanPreference appShared = new BooleanPreference(R.string.pref_app_shared, false);

    private PromptPrefs() {
    }
}
