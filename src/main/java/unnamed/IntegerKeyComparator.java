package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A number typed into an editor's field and found valid, handed to the editor; the tag picks the
 * field: 8 the cell corner radius, 9 the star's inner radius percent, 17 the rotation angle.
 */
public final class IntegerKeyComparator implements Function1 {
    public final Object target;
    public final byte tag;

    public IntegerKeyComparator(Object target, byte tag) {
        this.target = target;
        this.tag = tag;
    }

    @Override
    public final Object invoke(Object value) {
        Float number = (Float) value;
        switch (tag) {
            case 8:
                ((CornerRadiusEditFragment) target).getColorEditView().setCellCornerRadius(number);
                break;
            case 9:
                ((StarShapeAttrFragment) target).getColorEditView().setShapeAttrStarInnerRadiusPercent(number);
                break;
            default:
                ((RotationEditorBase) target).setRotationAngle(number);
                break;
        }
        return Unit.INSTANCE;
    }
}
