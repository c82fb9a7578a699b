package unnamed;

import com.nordavik.flashlight.R;

/**
 * The rotation repeat angles chosen last (RotationRepeatAdapter's second lazy value, ByteConfig
 * tag 11), newest first, kept like the share-as-image sizes.
 */
public final class MutableFloatState extends ChoicePreference implements AngleValueModel {
    public MutableFloatState() {
        super(R.string.setting_key_rotation_repeat_angles, Float[].class, 8, null);
    }

    /** An angle entered in the angle dialog becomes the newest choice. */
    public final void setValue(Float angle) {
        add(angle);
    }

    @Override
    public final void setAngleValue(float angle) {
        setValue(Float.valueOf(angle));
    }
}
