package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.nordavik.flashlight.service.model.SoundItemsMode;

/**
 * Hands a sound items mode picked in the spinner to the sound settings view; selections the
 * holder makes itself (while initialized is set) are ignored.
 */
public final class SpinnerListener implements AdapterView.OnItemSelectedListener {
    public final FlashStateHolder holder;

    public SpinnerListener(FlashStateHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (holder.initialized) {
            return;
        }
        ((SoundSettingsView) holder.source).applyItemsMode((SoundItemsMode) SoundItemsMode.getEntries().get(position));
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
