package unnamed;

import com.nordavik.flashlight.R;

/**
 * The styleable attribute arrays of the app's custom views; each view reads its attributes by
 * index in the array's order (res/values/attrs.xml).
 */
public final class ColorViewStyleable {
    public static final int[] attrs = R.styleable.ColorView;
    public static final int[] CYCLE_VIEW = R.styleable.CycleView;
    public static final int[] LIGHT_PROGRESS = R.styleable.LightProgress;
    public static final int[] SoundVolumeMeter = R.styleable.SoundVolumeMeter;

    private ColorViewStyleable() {
    }
}
