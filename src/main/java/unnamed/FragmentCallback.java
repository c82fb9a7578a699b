package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.nordavik.flashlight.service.model.AspectRatio;

/**
 * The value callback of the monitor page's aspect ratio spinner (kind 22): it shows the slide's
 * aspect ratio and sets the one picked on the slide.
 */
public final class FragmentCallback implements ValueStore {
    public final Object fragment;
    public final Bundle savedState;
    public final byte kind;
    public final boolean flag;

    public FragmentCallback(Object fragment, Bundle savedState, byte kind, boolean flag) {
        this.fragment = fragment;
        this.savedState = savedState;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public Integer size() {
        return null;
    }

    @Override
    public Object read(Integer index) {
        return ((MonitorPageEditFragment) fragment).getModel().flashScreen.getAttr().getAspectRatio();
    }

    @Override
    public void setAt(int position, Integer value) {
    }

    @Override
    public CustomValueSpinnerAdapter open(Context context, SpinnerOptions options) {
        MonitorPageEditFragment page = (MonitorPageEditFragment) fragment;
        if (page.aspectRatioAdapter == null) {
            page.aspectRatioAdapter = new AspectRatioSpinnerAdapter(context, options, savedState, (byte) 0);
        }
        return page.aspectRatioAdapter;
    }

    @Override
    public void put3(Integer index, Object value) {
        MonitorPageEditFragment page = (MonitorPageEditFragment) fragment;
        page.getColorEditView().setAspectRatio((AspectRatio) value);
        page.getModel().notifyChanged();
    }
}
