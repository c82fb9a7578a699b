package unnamed;

import android.view.View;

import com.nordavik.flashlight.R;

import java.util.concurrent.TimeUnit;

/**
 * What the interval pages redraw while their light runs: the frequency read-out once a second, or
 * the light progress marker once per drawn pixel of the cycle (at most once a frame).
 */
public enum ScheduledUpdate implements ProgressSource {
    Frequency,
    LightProgress;

    @Override
    public int getIndex() {
        return ordinal();
    }

    @Override
    public String getLabel() {
        return name();
    }

    @Override
    public int getIntervalMs(BaseActivatedFragment fragment) {
        if (this == Frequency) {
            return 1000;
        }
        View view = progressView(fragment);
        FlashService service = fragment.flashService;
        int width = view == null ? 0 : view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        if (service == null || width <= 0) {
            return 16;
        }
        // Time per drawable pixel, floored at one frame: a 1 s cycle over 500 px gives 2 ms, so 16.
        return Math.max((int) TimeUnit.NANOSECONDS.toMillis(service.getLight().getCycleTimeNanos() / width), 16);
    }

    @Override
    public void update(BaseActivatedFragment fragment) {
        if (this == Frequency) {
            ((LifecycleCallbacks) fragment).updateFrequencyText();
            return;
        }
        View view = progressView(fragment);
        if (view != null) {
            view.invalidate();
        }
    }

    private static View progressView(BaseActivatedFragment fragment) {
        View root = fragment.getView();
        return root == null ? null : root.findViewById(R.id.lightProgress);
    }
}
