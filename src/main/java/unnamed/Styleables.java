package unnamed;

import com.nordavik.flashlight.R;

/** The styleable attribute array of the light characteristic view (res/values/attrs.xml). */
public final class Styleables {
    public static final int[] lightCharacteristic = R.styleable.LightCharacteristic;

    private Styleables() {
    }
}
