/*
 * Table mapping LedOpenType ordinals to switch case numbers 1 to 3, built once when the class
 * loads.
 */
package unnamed;

import com.nordavik.flashlight.service.model.LedOpenType;

public abstract class LedOpenTypeSwitchMap {
	public static final int[] $SwitchMap$com$nordavik$flashlight$service$model$LedOpenType;

	static {
		int[] ordinals = new int[LedOpenType.values().length];
		// Each entry is guarded by NoSuchFieldError, so a missing enum constant leaves its slot at
		// 0 instead of failing class initialization.
		try {
			ordinals[LedOpenType.Flashlight.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			ordinals[LedOpenType.ScreenLight.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			ordinals[LedOpenType.Interval.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$com$nordavik$flashlight$service$model$LedOpenType = ordinals;
	}
}
