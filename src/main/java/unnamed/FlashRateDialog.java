package unnamed;

import com.nordavik.flashlight.R;

/**
 * The flashes-per-second and flashes-per-minute dialogs of the interval pages (by dialogId): a
 * number above 0 and up to 100 per second or 6000 per minute.
 */
public final class FlashRateDialog extends NumberInputDialogFragment {
    public final boolean isPerMinute() {
        return requireArguments().getInt("dialogId") == R.id.dialog_flashes_per_minute;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.flash_rate_dialog;
    }

    @Override
    public final String getDecimalPattern() {
        return isPerMinute() ? "#0.#" : "#0.##";
    }

    @Override
    public final int getMaxValue() {
        return isPerMinute() ? 6000 : 100;
    }
}
