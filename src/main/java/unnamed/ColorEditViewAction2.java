package unnamed;

import com.nordavik.flashlight.colorview.ColorEditView;
import com.nordavik.flashlight.service.model.FlashScreenCellKey;

public final class ColorEditViewAction2 implements Callback3 {
    public final byte opcode;
    public final ColorEditView view;

    public ColorEditViewAction2(ColorEditView colorEditView, byte b) {
        this.opcode = b;
        this.view = colorEditView;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.opcode;
        ColorEditView colorEditView = this.view;
        FlashScreenCellKey flashScreenCellKey = (FlashScreenCellKey) obj;
        switch (b) {
            case 0:
                return ColorEditView.cellFunction0(colorEditView, flashScreenCellKey);
            case 1:
                return ColorEditView.cellFunction1(colorEditView, flashScreenCellKey);
            case 2:
                return ColorEditView.cellFunction2(colorEditView, flashScreenCellKey);
            case 3:
                return ColorEditView.cellFunction3(colorEditView, flashScreenCellKey);
            case 4:
                return ColorEditView.cellFunction4(colorEditView, flashScreenCellKey);
            case 5:
                return ColorEditView.cellFunction5(colorEditView, flashScreenCellKey);
            case 6:
                return ColorEditView.cellFunction6(colorEditView, flashScreenCellKey);
            case 7:
                return ColorEditView.cellFunction7(colorEditView, flashScreenCellKey);
            case 8:
                return ColorEditView.cellFunction8(colorEditView, flashScreenCellKey);
            case 9:
                return ColorEditView.cellFunction9(colorEditView, flashScreenCellKey);
            case 10:
                return ColorEditView.cellFunction10(colorEditView, flashScreenCellKey);
            case 11:
                return ColorEditView.cellFunction11(colorEditView, flashScreenCellKey);
            case 12:
                return ColorEditView.cellFunction12(colorEditView, flashScreenCellKey);
            case 13:
                return ColorEditView.cellFunction13(colorEditView, flashScreenCellKey);
            case 14:
                return ColorEditView.cellFunction14(colorEditView, flashScreenCellKey);
            case 15:
                return ColorEditView.cellFunction15(colorEditView, flashScreenCellKey);
            case 16:
                return ColorEditView.cellFunction16(colorEditView, flashScreenCellKey);
            case 17:
                return ColorEditView.cellFunction17(colorEditView, flashScreenCellKey);
            case 18:
                return ColorEditView.cellFunction18(colorEditView, flashScreenCellKey);
            case 19:
                return ColorEditView.cellFunction19(colorEditView, flashScreenCellKey);
            case 20:
                return ColorEditView.cellFunction20(colorEditView, flashScreenCellKey);
            case 21:
                return ColorEditView.cellFunction21(colorEditView, flashScreenCellKey);
            case 22:
                return ColorEditView.cellFunction22(colorEditView, flashScreenCellKey);
            case 23:
                return ColorEditView.cellFunction23(colorEditView, flashScreenCellKey);
            case 24:
                return ColorEditView.cellFunction24(colorEditView, flashScreenCellKey);
            case 25:
                return ColorEditView.cellFunction25(colorEditView, flashScreenCellKey);
            case 26:
                return ColorEditView.cellFunction26(colorEditView, flashScreenCellKey);
            case 27:
                return ColorEditView.cellFunction27(colorEditView, flashScreenCellKey);
            case 28:
                return ColorEditView.cellFunction28(colorEditView, flashScreenCellKey);
            default:
                return ColorEditView.cellFunction29(colorEditView, flashScreenCellKey);
        }
    }
}
