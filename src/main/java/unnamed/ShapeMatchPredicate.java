package unnamed;

import com.nordavik.flashlight.colorview.ColorEditView;
import com.nordavik.flashlight.service.model.FlashScreenCellShape;

import kotlin.jvm.functions.Function1;

/** Cell predicates of the slide view's selectCells; tag 9: the cell's effective shape is this shape. */
public final class ShapeMatchPredicate implements Function1<Integer, Boolean> {
    public final Object value;
    public final ColorEditView view;
    public final byte tag;

    public ShapeMatchPredicate(Object value, ColorEditView view, byte tag) {
        this.value = value;
        this.view = view;
        this.tag = tag;
    }

    @Override
    public Boolean invoke(Integer cellIndex) {
        FlashScreenCellShape shape = (FlashScreenCellShape) value;
        return view.getEffectiveShape(cellIndex) == shape;
    }
}
