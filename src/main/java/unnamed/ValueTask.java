/*
 * Deferred computation chosen by a kind byte over a target object: three kinds build stepped float
 * lists from scale settings or state, one resolves a shortcut's action, one notifies the host
 * activity callback of a flash update.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.nordavik.flashlight.service.model.Shortcut;

import java.util.Arrays;
import java.util.List;

public final class ValueTask implements Function0 {
    public final byte kind;
    public final Object target;

    public ValueTask(Object obj, byte kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        int i = 0;
        Object obj = this.target;
        switch (kind) {
            case 0:
                ScaleSettings scaleSettings = (ScaleSettings) obj;
                int value = scaleSettings.value;
                int divisor = 100;
                // A value of 1 adds a 101st entry so the list ends at exactly 2.0 (1*100/100 + 1);
                // value 2 gives 100 entries 1.00, 1.02 up to 2.98.
                int extra = value == 1 ? 1 : 0;
                Float[] values = new Float[extra + 100];
                while (i < values.length) {
                    int next = i + 1;
                    values[i] = (((float) (value * i)) / ((float) divisor)) + 1.0f;
                    i = next;
                    divisor = 100;
                }
                List<Float> asList = Arrays.asList(values);
                asList.getClass();
                return asList;
            case 2:
                return Shortcut.resolveAction((Shortcut) obj);
            case 3:
                SliderState sliderState = (SliderState) obj;
                Float[] values2 = new Float[51];
                while (i < 51) {
                    // 51 steps of 0.05 span 0 to 2.5 times the scale; scale 2 gives 0, 0.1 up to
                    // 5.0.
                    values2[i] = (((float) i) * 0.05f) * sliderState.scale;
                    i++;
                }
                List<Float> asList2 = Arrays.asList(values2);
                asList2.getClass();
                return asList2;
            case 4:
                // Case 4 only notifies when the fragment has an activity callback; it always
                // returns Unit.
                ViewHandle viewHandle = ((FlashScreensItemNavFragment) obj).getActivityCallback();
                if (viewHandle != null) {
                    ((BaseActivatedFragment) viewHandle).onFlashUpdated();
                }
                return Unit.INSTANCE;
            // No case handles kind 1, so it and any other unlisted kind reach this branch and need
            // a ScaleState target.
            default:
                ScaleState scaleState = (ScaleState) obj;
                Float[] values3 = new Float[101];
                while (i < 101) {
                    // 101 entries from 0 to scale inclusive; scale 0.5 gives 0, 0.005 up to 0.5.
                    values3[i] = (scaleState.scale * i) / 100.0f;
                    i++;
                }
                List<Float> asList3 = Arrays.asList(values3);
                asList3.getClass();
                return asList3;
        }
    }
}
