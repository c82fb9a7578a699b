/*
 * Exposes FocusRingDrawable's float field k as a named FloatProperty for animators; each set
 * writes k and calls invalidateSelf so the drawable redraws.
 */
package unnamed;

import android.util.FloatProperty;

import com.google.android.material.focus.FocusRingDrawable;

public final class FocusRingScaleProperty extends FloatProperty<FocusRingDrawable> {

    @Override
    
    public Float get(FocusRingDrawable object) {

        return Float.valueOf(object.k);

    }

    @Override

    public void setValue(FocusRingDrawable object, float value) {

        object.k = value;

        object.invalidateSelf();

    }

    public FocusRingScaleProperty(String paramString) {

        super(paramString);

    }

}
