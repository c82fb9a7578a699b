package unnamed;

import com.nordavik.flashlight.R;

/** The image sizes the share-as-image dialog offers, the last chosen first. */
public final class ShareImageSizes {
    public static final LazyValue setting = new LazyValue(() -> new IntegerArrayChoice(
            R.string.setting_key_share_as_image_sizes, 8, R.array.flash_screen_share_as_size_quick_list));

    private ShareImageSizes() {
    }
}
