/*
 * Connects a PowerButtonFragment to a FlashService for strobe features. It shows or clears a
 * snackbar warning when the strobe lacks an on or off interval, adds a frequency menu item, and
 * opens rate dialogs per second or per minute. It receives the dialog result through
 * OnDialogValueListener. The service field is assigned from outside, and every method does nothing
 * while it is null. The rate shown comes from cycleTimeNanos, and an entered rate is turned back
 * into a value for setStrobeFrequency.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.service.model.Light;

/**
 * Provides presentation logic for flashes-per-second functionality.
 */
public final class FlashesPerSecondPresenter implements OnDialogValueListener {
    public final PowerButtonFragment fragment;
    public FlashService service;

    public FlashesPerSecondPresenter(PowerButtonFragment fragment) {
        this.fragment = fragment;
    }

    /** Shows a snackbar message if the strobe light has no flash-on or flash-off interval. */
    public final void updateStrobeWarning() {
        FlashService flashService = this.service;

        // Only strobe lights are checked; for other lights any snackbar already showing is left
        // alone.
        if ((flashService != null) && flashService.isStrobe()) {
            final Integer warningMessageResId;
            // A missing on-duration takes priority over a missing off interval; null means both
            // intervals are present.
            if (!flashService.hasOnDuration()) {
                warningMessageResId = R.string.strobe_has_no_flash_on_interval;
            } else {
                Light light = flashService.light;
                // An off time of zero or less counts as missing.
                if (light.getOffNanos() > 0L) {
                    warningMessageResId = null;
                } else {
                    warningMessageResId = R.string.strobe_has_no_flash_off_interval;
                }
            }

            SnackbarHelper snackbar = fragment.snackbarHelper;
            if (warningMessageResId != null) {
                // A new snackbar is shown only when none is showing or it shows a different
                // message, so repeated calls with the same warning do not show it again.
                if ((snackbar == null) || (snackbar.snackbar == null)
                        || (snackbar.messageResId == null)
                        || (snackbar.messageResId.intValue() != warningMessageResId.intValue())) {
                    snackbar = new SnackbarHelper(warningMessageResId, null, null, 6);
                    // -2: stays visible until dismissed
                    snackbar.showInFragment(fragment, -2);
                    fragment.snackbarHelper = snackbar;
                }
            } else {
                // With no warning needed, only a snackbar showing one of the two strobe warnings
                // is dismissed; other messages stay.
                if ((snackbar != null) && (snackbar.messageResId != null)
                        && (snackbar.messageResId.intValue() == R.string.strobe_has_no_flash_on_interval)) {
                    fragment.dismissSnackbar();
                }
                // The field is read again here because the dismissal above may have changed
                // fragment.snackbarHelper.
                snackbar = fragment.snackbarHelper;
                if ((snackbar != null) && (snackbar.messageResId != null)
                        && (snackbar.messageResId.intValue() == R.string.strobe_has_no_flash_off_interval)) {
                    fragment.dismissSnackbar();
                }
            }
        }
    }

    public final void addFlashesMenuItem(Menu menu) {
        FlashService flashService = this.service;
        if ((flashService != null) && flashService.getLight().isShowStrobeInfo()) {
            // Order 999 places the item after menu items that have a lower order value.
            MenuItem item = menu.add(0, R.id.action_flashes_per_second, 999,
                    R.string.frequency_flashes_per_seconds);
            item.setIcon(R.drawable.ic_flashes_per_second);
            item.setEnabled(true);
        }
    }

    public final boolean showFlashesPerSecondDialog() {
        return showRateDialog(R.id.dialog_flashes_per_second, R.string.frequency_flashes_per_seconds,
                "FLASHES_PER_SECOND_DIALOG", 1.0);
    }

    public final boolean showFlashesPerMinuteDialog() {
        return showRateDialog(R.id.dialog_flashes_per_minute, R.string.frequency_flashes_per_minutes,
                "FLASHES_PER_MINUTE_DIALOG", 60.0);
    }

    /** perSecond is 1 for flashes per second, 60 for flashes per minute. */
    public final boolean showRateDialog(int dialogId, int titleRes, String tag, double perSecond) {
        FlashService flashService = this.service;
        if (flashService != null) {
            FragmentManager fm = fragment.getChildFragmentManager();

            // An existing fragment with this tag blocks a second copy of the dialog; the method
            // then returns false.
            if (fm.findFragmentByTag(tag) == null) {
                long nanos = flashService.cycleTimeNanos;
                // For example, a cycle of 250,000,000 ns gives 4 flashes per second, or 240 per
                // minute after the multiplier; a zero cycle shows 0 rather than dividing by zero.
                double flashesPerSecond = (nanos == 0L)
                        ? 0.0
                        : (1E09 / nanos);
                FlashRateDialog dialogFragment = new FlashRateDialog();
                Bundle args = StringFormat.dialogArgs(dialogId, titleRes, "dialogId", "title");
                args.putDouble("flashRate", flashesPerSecond * perSecond);
                dialogFragment.setArguments(args);
                dialogFragment.show(fm, tag);
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onDialogValue(int dialogId, double value) {
        FlashService flashService = this.service;
        if (flashService != null) {
            // The entered rate is converted before setting: 30 per minute gives 60/30*1000 = 2000,
            // 2 per second gives 1000/2 = 500, and 0 gives 0. Other dialog ids are ignored.
            if (dialogId == R.id.dialog_flashes_per_minute) {
                flashService.setStrobeFrequency(value != 0 ? (60.0 / value * 1000.0) : 0.0);
            } else if (dialogId == R.id.dialog_flashes_per_second) {
                flashService.setStrobeFrequency(value != 0 ? (1000.0 / value) : 0.0);
            }
        }
    }
}
