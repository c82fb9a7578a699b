/*
 * Kotlin three-argument callback that records a drawn cell on a ColorEditView. It takes a
 * FlashScreen and two ints, builds a cell id from them and adds the id to the view's drawnCellKeys
 * set. Only when the id is new does it pass the set's hash code to drawScheduler, and it always
 * returns Unit. Every kind value takes the same path.
 */
package unnamed;

import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import com.nordavik.flashlight.colorview.ColorEditView;
import com.nordavik.flashlight.service.model.FlashScreen;

import java.util.HashSet;

public final class ColorEditCellSelector implements Function3 {
    public final byte kind;
    public final ColorEditView view;

    public ColorEditCellSelector(ColorEditView view, byte kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Unit unit = Unit.INSTANCE;
        ColorEditView colorEditView = view;
        FlashScreen flashScreen = (FlashScreen) obj;
        // A null Integer throws NullPointerException on unboxing, and an argument of the wrong
        // type throws ClassCastException.
        int intValue = (Integer) obj2;
        int intValue2 = (Integer) obj3;
        switch (kind) {
            case 0: {
                int state = ColorEditView.INITIAL_STATE;
                // getClass() throws NullPointerException at once when the screen is null.
                flashScreen.getClass();
                HashSet cellKeys = colorEditView.drawnCellKeys;
                // HashSet.add returns false for a duplicate id, so a repeated cell does not notify
                // drawScheduler again.
                if (cellKeys.add(flashScreen.getCellId(intValue, intValue2))) {
                    colorEditView.drawScheduler.setValue(cellKeys.hashCode());
                }
                return unit;
            }
            default: {
                int state = ColorEditView.INITIAL_STATE;
                flashScreen.getClass();
                HashSet cellKeys = colorEditView.drawnCellKeys;
                if (cellKeys.add(flashScreen.getCellId(intValue, intValue2))) {
                    colorEditView.drawScheduler.setValue(cellKeys.hashCode());
                }
                return unit;
            }
        }
    }
}
