package unnamed;

import androidx.preference.Preference;
import androidx.preference.TwoStatePreference;

import com.google.common.util.concurrent.ListenableFuture;
import com.nordavik.flashlight.R;

/**
 * Shows the unused-app-restrictions status in the settings (tag 20). Where the system has no such
 * feature (status 0 error, 1 not available) the "manage app if unused" entry is removed; otherwise
 * its switch shows whether the restrictions are on (status 3, 4 or 5; 2 means off).
 */
public final class FragmentTask implements Runnable {
    public final FlashlightSettingsFragment fragment;
    public final ListenableFuture<Integer> statusFuture;
    public final byte tag;

    public FragmentTask(FlashlightSettingsFragment fragment, ListenableFuture<Integer> statusFuture, byte tag) {
        this.fragment = fragment;
        this.statusFuture = statusFuture;
        this.tag = tag;
    }

    @Override
    public final void run() {
        int status;
        try {
            status = statusFuture.get();
        } catch (Exception e) {
            AppLog.log(e);
            status = 0;
        }
        if (!fragment.isAdded()) {
            return;
        }
        Preference preference = fragment.findPreference(fragment.getString(R.string.pref_manage_app_if_unused));
        if (preference == null || preference.getParent() == null) {
            return;
        }
        if (status < 2) {
            preference.getParent().removePreference(preference);
        } else if (preference instanceof TwoStatePreference) {
            ((TwoStatePreference) preference).setChecked(status > 2);
        }
    }
}
