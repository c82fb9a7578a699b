package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.service.model.AspectRatio;
import com.nordavik.flashlight.service.model.AspectRatioPreset;

import java.util.ArrayList;

/**
 * Adapter of a monitor page's aspect ratio spinner: none, the preset ratios, then a "more" item
 * that asks for a custom ratio (AspectRatioDialogFragment); a custom ratio shows in its own slot.
 */
public final class AspectRatioSpinnerAdapter extends SpinnerAdapterB {
    public AspectRatioSpinnerAdapter(Context context, SpinnerOptions options, Bundle bundle, byte kind) {
        super(context, CellStyleEditor.MORE, options, bundle, () -> {
            ArrayList ratios = new ArrayList();
            ratios.add(null);
            for (AspectRatioPreset preset : AspectRatioPreset.getEntries()) {
                ratios.add(preset.getAspectRatioDim());
            }
            return ratios;
        });
    }

    @Override
    public String formatValue(Object item) {
        if (item == null) {
            return context.getString(R.string.none);
        }
        AspectRatio ratio = (AspectRatio) item;
        return ratio.getMajor() + ":" + ratio.getMinor();
    }

    @Override
    public Integer getHeaderTextRes() {
        return Integer.valueOf(R.string.flash_screen_aspect_ratio_desc);
    }
}
