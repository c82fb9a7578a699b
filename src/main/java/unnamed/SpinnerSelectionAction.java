package unnamed;

import android.graphics.Paint;

import com.nordavik.flashlight.service.model.FlashScreenStrokeAlign;

import kotlin.jvm.functions.Function1;

/**
 * What a pick in a spinner of the stroke page does, by tag: 0 sets the stroke align, 1 the line
 * cap, 2 the line join of the selected cells. Answers whether the cells changed.
 */
public final class SpinnerSelectionAction implements Function1<Integer, Boolean> {
    public final StrokePropertiesFragment fragment;
    public final byte tag;

    public SpinnerSelectionAction(StrokePropertiesFragment fragment, byte tag) {
        this.fragment = fragment;
        this.tag = tag;
    }

    @Override
    public Boolean invoke(Integer position) {
        switch (tag) {
            case 0:
                return fragment.getColorEditView().setStrokeAlign(FlashScreenStrokeAlign.values()[position]);
            case 1:
                return fragment.getColorEditView().setLineCap(Paint.Cap.values()[position]);
            default:
                return fragment.getColorEditView().setLineJoin(Paint.Join.values()[position]);
        }
    }
}
