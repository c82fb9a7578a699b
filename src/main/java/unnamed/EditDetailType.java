package unnamed;

import androidx.fragment.app.Fragment;

import com.nordavik.flashlight.R;

/**
 * The tabs of the slide editor's slide page: the slide's own settings. FlashScreenEditFragment2
 * keeps the last one per edit type and opens Monitor (the slide's page and caption) by default.
 */
public enum EditDetailType implements AdapterEntry {
    Monitor(R.string.flash_screen_detail_monitor) {
        @Override
        public Fragment createFragment() {
            return new MonitorPageEditFragment();
        }
    },
    Grid(R.string.flash_screen_detail_grid) {
        @Override
        public Fragment createFragment() {
            return new FlashScreenGridFragment();
        }
    },
    AlternateOrientation(R.string.alternate_orientation_type_desc) {
        @Override
        public Fragment createFragment() {
            return new AlternateOrientationFragment();
        }
    },
    Skew(R.string.flash_screen_detail_skew) {
        @Override
        public Fragment createFragment() {
            return new EditSkewFragment();
        }
    },
    Translate(R.string.flash_screen_detail_translate) {
        @Override
        public Fragment createFragment() {
            return new TranslateFragment();
        }
    };

    /** The tabs in order; a tab's position is its ordinal. */
    public static final TabStyle<EditDetailType> ENTRIES = new TabStyle<>(values());

    public final int titleRes;

    EditDetailType(int titleRes) {
        this.titleRes = titleRes;
    }

    @Override
    public int getTitleRes() {
        return titleRes;
    }
}
