package unnamed;

import com.nordavik.flashlight.colorview.ColorEditView;

/** The shape repeats page as a row's distance fields edit through it (AxisTextWatcher 1). */
public final class CellEditHost {
    public final ShapeRepeatFragment page;

    public CellEditHost(ShapeRepeatFragment page) {
        this.page = page;
    }

    /** The slide view, which edits the current cell. */
    public final ColorEditView getCellEditor() {
        return page.getColorEditView();
    }

    /** The page's menu follows the changed cell. */
    public final void notifyCellChanged() {
        page.refreshMenu();
    }

    /** The slide editor draws the changed cell. */
    public final void refreshPreview() {
        page.refreshParent();
    }
}
