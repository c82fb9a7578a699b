package unnamed;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.Preference;

import com.nordavik.flashlight.main.App;

/**
 * The settings' change listeners, by variant: the microphone gain (5), the unused-app switch (6),
 * the analytics-storage consent (7), the allow-landscape switch (25) and the ads-personalization
 * consent (others). Split by use
 * from CryptoRegistryHandler, where R8 had merged it.
 */
public final class SettingsChangeListener implements Preference.OnPreferenceChangeListener {
    public final byte variant;

    public SettingsChangeListener(byte variant) {
        this.variant = variant;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object serializable) {
        // Variant 5 sets the frequency factor, 6 rejects every change, 7 updates consent type 2
        // through the first flag, and any other value updates type 1 through the second flag.
        switch (this.variant) {
            case 5:
                // The new value must be an Integer, or the cast throws ClassCastException.
                int intValue = ((Integer) serializable).intValue();
                FlashUtils companion = FlashService.companion;
                // Halves in floating point and adds 1: 0 gives 1.0, 3 gives 2.5, 10 gives 6.0.
                FlashService.micGain = (intValue / 2.0d) + 1.0d;
                return true;
            case 6:
                // Returning false tells the preference framework not to store the new value.
                return false;
            case 25:
                // The allow-landscape switch: the main activity re-reads the setting when the local
                // broadcast arrives, which is after the new value is stored.
                LocalBroadcastManager.getInstance(preference.getContext())
                        .sendBroadcast(new Intent("ACTION_ALLOW_LANDSCAPE_CHANGE"));
                return true;
            case 7:
                boolean booleanValue = ((Boolean) serializable).booleanValue();
                App app = App.instance;
                MultiTypeHelper.updateConsent(2, booleanValue, false);
                return true;
            default:
                boolean booleanValue2 = ((Boolean) serializable).booleanValue();
                App app2 = App.instance;
                MultiTypeHelper.updateConsent(1, false, booleanValue2);
                return true;
        }
    }
}
