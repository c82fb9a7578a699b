package unnamed;

import com.nordavik.flashlight.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Initializers of the merged DefaultSettingsFactory that nothing in the tree asks for (tags 1,
 * 3, 9, 11, 14 and 16). Split out by use; stays out of the build.
 */
final class DefaultSettingsFactoryLibraryRoles {
    final byte kind;

    DefaultSettingsFactoryLibraryRoles(byte kind) {
        this.kind = kind;
    }

    Object invoke() {
        switch (this.kind) {
            case 1: {
                return Preconditions.checkNotNull(null);
            }

            case 3: {
                return new SettingsRepository(IoDispatcher.INSTANCE);
            }

            case 9: {
                return new LongPreference(R.string.full_screen_inactivity_hide_delay_short, 4000L);
            }

            case 11: {
                return new ColorPalette();
            }

            case 14: {
                return new IntegerArrayChoice(R.string.setting_key_share_as_image_sizes, 8, R.array.flash_screen_share_as_size_quick_list);
            }

            case 16: {
                return Boolean.TRUE;
            }
            default:
                return null;
        }
    }
}
