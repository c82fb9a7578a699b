package unnamed;

import androidx.fragment.app.Fragment;

import com.nordavik.flashlight.R;

import java.util.Arrays;
import java.util.List;

/**
 * The pages of the slide editor's detail pager: the slide's own settings and the current layer's
 * (its grid and its cells). Each page is a pager of its own that keeps its last tab.
 */
public enum DetailType {
    Slide(R.string.flash_screen_detail_type_slide) {
        @Override
        public Fragment createFragment() {
            return new FlashScreenEditFragment2();
        }
    },
    Layer(R.string.layer_label) {
        @Override
        public Fragment createFragment() {
            return new FlashScreenFragment();
        }
    };

    private static final List<DetailType> ENTRIES = Arrays.asList(values());

    public final int titleRes;

    DetailType(int titleRes) {
        this.titleRes = titleRes;
    }

    public abstract Fragment createFragment();

    public static List<DetailType> getEntries() {
        return ENTRIES;
    }
}
