/*
 * Zero-argument factory whose kind byte, fixed at construction, picks what invoke returns. It
 * returns an empty unmodifiable list, a preference or setting with its resource key and default,
 * or an object fetched from app-wide helpers. Cases that construct an object build a new one on
 * every call.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import com.nordavik.flashlight.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Provider;

public final class DefaultSettingsFactory implements Function0 {
    public final byte kind;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 2: {
                return Collections.unmodifiableList(new ArrayList(0));
            }

            case 4: {
                return new BooleanPreference(R.string.pref_allow_landscape, true);
            }

            case 5: {
                return new BooleanPreference(R.string.pref_analytics_ads_personalization, true);
            }

            case 6: {
                return new BooleanPreference(R.string.pref_analytics_consent_done, false);
            }

            case 7: {
                return new BooleanPreference(R.string.pref_analytics_storage, true);
            }

            case 8: {
                return new LongPreference(R.string.full_screen_inactivity_hide_delay, 8000L);
            }

            case 10: {
                // The default color is read from the app's resources when invoke runs, not when
                // the factory is made.
                return new IntSetting(R.string.setting_key_last_user_color, MultiTypeHelper.getApp().getColor(R.color.colorSecondary));
            }

            case 12: {
                return new IntegerArrayChoice(R.string.setting_key_recent_colors, 12, (List) null);
            }

            case 13: {
                return new IntSetting(R.string.pref_screen_light_display_sleep, 5);
            }

            case 15: {
                return new BooleanPreference(R.string.app_show_ads, true);
            }

            case 0: {
                // Kind 0 asks the app component's provider for the repository on each call.
                return (ActivatedRepository) ((Provider) MultiTypeHelper.getAppComponent().activatedRepositoryProvider).get();
            }

            // Any kind not listed above, such as 1, 3 or 14, lands here.
            default: {
                return MultiTypeHelper.getFeatureProvider();
            }
        }
    }

    public DefaultSettingsFactory(Object frameDescriptor) {
        // This constructor always sets kind 2, so invoke returns an empty unmodifiable list.
        this.kind = (byte) 2;
    }

    public DefaultSettingsFactory(byte value) {
        this.kind = value;
    }
}
