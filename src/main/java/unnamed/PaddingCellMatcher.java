package unnamed;

import com.nordavik.flashlight.colorview.ColorEditView;
import com.nordavik.flashlight.service.model.FlashScreenCellPaddingPercents;

import kotlin.jvm.functions.Function1;

/** Tag 0: whether the cell at an index has the given effective padding units (select matching cells). */
public final class PaddingCellMatcher implements Function1<Integer, Object> {
    public final FlashScreenCellPaddingPercents percents;
    public final ColorEditView view;
    public final byte tag;

    public PaddingCellMatcher(FlashScreenCellPaddingPercents percents, ColorEditView view, byte tag) {
        this.percents = percents;
        this.view = view;
        this.tag = tag;
    }

    @Override
    public Object invoke(Integer cellIndex) {
        return ColorEditView.isPaddingUnitsOf(percents, view, cellIndex);
    }
}
