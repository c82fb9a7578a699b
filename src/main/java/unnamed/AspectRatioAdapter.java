package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.service.model.AspectRatio;
import com.nordavik.flashlight.service.model.AspectRatioPreset;

import java.util.ArrayList;

/**
 * Adapter of an aspect ratio spinner: none, then the preset ratios, then moreItem when there is one;
 * another ratio shows in the custom slot.
 */
public class AspectRatioAdapter extends SpinnerAdapterB {
    public AspectRatioAdapter(Context context, SpinnerOptions options, Bundle bundle) {
        // No "more" row: a null moreItem would be the None row's, drawn as "…" and taken for "more",
        // so an object of no row stands for it, out of the list.
        this(context, new Object(), options, bundle);
        getItems().remove(moreItem);
    }

    protected AspectRatioAdapter(Context context, Object moreItem, SpinnerOptions options, Bundle bundle) {
        super(context, moreItem, options, bundle, () -> {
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
