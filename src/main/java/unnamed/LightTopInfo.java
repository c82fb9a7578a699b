package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.common.LightProgress;
import com.nordavik.flashlight.edit.CustomIntSpinner;
import com.nordavik.flashlight.service.model.Light;

/**
 * The top info of the interval pages: the cycle time of the light, the progress marker of the
 * running cycle and the number of cycles (an unset count repeats for ever). The cycles dialog
 * (lightCyclesDialogId) sets the count; the service stores it as cycles minus one.
 */
public final class LightTopInfo {
    public final BaseActivatedFragment fragment;
    public final RefreshableHost host;
    public View lightTopInfo;
    public TextView cycleTime;
    public LightProgress lightProgress;
    public CustomIntSpinner cyclesSpinner;

    public LightTopInfo(BaseActivatedFragment fragment, RefreshableHost host) {
        this.fragment = fragment;
        this.host = host;
    }

    public final void bind(View lightTopInfo, Bundle savedInstanceState) {
        this.lightTopInfo = lightTopInfo;
        this.cycleTime = lightTopInfo.findViewById(R.id.cycleTime);
        this.lightProgress = lightTopInfo.findViewById(R.id.lightProgress);
        this.cyclesSpinner = lightTopInfo.findViewById(R.id.cyclesSpinner);
        if (lightProgress != null) {
            lightProgress.setCallback(this);
        }
        if (cyclesSpinner != null) {
            // Picks a count from the list, or opens the custom cycles dialog, whose result the
            // pages take by this dialog id.
            cyclesSpinner.mOptions.customValue = R.id.lightCyclesDialogId;
            cyclesSpinner.setCallback(new MultiStateHolder(this, savedInstanceState, (byte) 6));
        }
    }

    public final FlashService getService() {
        return fragment.flashService;
    }

    public final void refresh() {
        FlashService service = fragment.flashService;
        if (service == null || lightTopInfo == null) {
            return;
        }
        Light light = service.getLight();
        if (cycleTime != null) {
            cycleTime.setText(Light.Companion.formatCycleTime(lightTopInfo.getContext(), light.getStrobes()));
        }
        if (cyclesSpinner != null) {
            // Repeat 2 shows 3 cycles; no repeat shows the spinner as activated (for ever).
            Integer repeat = light.getRepeat();
            cyclesSpinner.setValue(repeat == null ? null : repeat + 1);
            cyclesSpinner.setActivated(repeat == null);
        }
        invalidateProgress();
    }

    public final void invalidateProgress() {
        if (lightProgress != null) {
            lightProgress.invalidate();
        }
    }

    public final void onDialogValues(int dialogId, Integer oldCycles, Integer newCycles) {
        FlashService service = fragment.flashService;
        if (dialogId != R.id.lightCyclesDialogId || service == null) {
            return;
        }
        service.setRepeat(newCycles == null || newCycles <= 0 ? null : newCycles - 1);
        refresh();
        host.refresh();
    }
}
