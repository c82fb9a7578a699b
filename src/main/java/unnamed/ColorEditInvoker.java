package unnamed;

import com.nordavik.flashlight.colorview.ColorEditView;

import java.util.List;

public final class ColorEditInvoker implements Callback3 {

    public final byte variant;
    public final List list;
    public final ColorEditView view;

    public ColorEditInvoker(List list, ColorEditView colorEditView, byte b2) {
        this.variant = b2;
        this.list = list;
        this.view = colorEditView;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean iS;
        switch (this.variant) {
            case 0:
                iS = ColorEditView.handleColorItem(this.list, this.view, ((Integer) obj).intValue());
                break;
            default:
                iS = ColorEditView.handleAltColorItem(this.list, this.view, ((Integer) obj).intValue());
                break;
        }
        return Boolean.valueOf(iS);
    }
}
