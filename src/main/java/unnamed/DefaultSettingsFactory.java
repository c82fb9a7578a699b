package unnamed;

import kotlin.jvm.functions.Function0;
import com.nordavik.flashlight.R;

import java.util.ArrayList;
import java.util.List;

public final class DefaultSettingsFactory implements Function0 {
    public final byte kind;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 1: {
                return Preconditions.checkNotNull(null);
            }

            case 9: {
                return new LongPreference(R.string.full_screen_inactivity_hide_delay_short, 4000L);
            }

            case 2: {
                return AppState.unmodifiable(new ArrayList(0));
            }

            case 4: {
                return new BooleanPreference(R.string.pref_allow_landscape, true);
            }

            case 5: {
                return new BooleanPreference(R.string.pref_analytics_ads_personalization, true);
            }

            case 3: {
                return new SettingsRepository(IoDispatcher.INSTANCE);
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

            case 11: {
                return new ColorPalette();
            }

            case 10: {
                return new IntSetting(R.string.setting_key_last_user_color, AppAccess.getApp().getColor(R.color.colorSecondary));
            }

            case 12: {
                return new IntegerArrayChoice(R.string.setting_key_recent_colors, 12, (List) null);
            }

            case 13: {
                return new IntSetting(R.string.pref_screen_light_display_sleep, 5);
            }

            case 14: {
                return new IntegerArrayChoice(R.string.setting_key_share_as_image_sizes, 8, R.array.flash_screen_share_as_size_quick_list);
            }

            case 15: {
                return new BooleanPreference(R.string.app_show_ads, true);
            }

            case 0: {
                return (ClipboardRepository) ((ValueProvider) AppAccess.getAppComponent().clipboardRepositoryProvider).get();
            }

            case 16: {
                return Boolean.TRUE;
            }

            default: {
                return AppAccess.getFeatureProvider();
            }
        }
    }

    public DefaultSettingsFactory(FrameDescriptor frameDescriptor) {
        this.kind = (byte) 2;
    }

    public DefaultSettingsFactory(byte value) {
        this.kind = value;
    }
}
