/*
 * Bundles the fill colour page's root layout with eight child slots, which the constructor sets
 * once and nothing here changes.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;

/** View slots of the fill colour page (flash_screen_edit_detail_fill_color_fragment). */
public final class FlashScreenFillColorBinding {
    public final ConstraintLayout root;
    /**
     * Typed as Object, so a caller must cast each slot to its concrete view type before use; the
     * compiler checks nothing here.
     */
    public final Object colorBEdit;
    public final Object colorGEdit;
    public final Object colorHex;
    public final Object colorPickerView;
    public final Object colorREdit;
    public final Object presetColors;
    public final Object recentColors;
    public final Object toolbar;

    /**
     * Parameters run in alphabetical order, not red, green, blue; swapping two Object arguments
     * still compiles, so callers must keep this order.
     */
    public FlashScreenFillColorBinding(ConstraintLayout root, Object colorBEdit, Object colorGEdit, Object colorHex,
            Object colorPickerView, Object colorREdit, Object presetColors, Object recentColors, Object toolbar) {
        this.root = root;
        this.colorBEdit = colorBEdit;
        this.colorGEdit = colorGEdit;
        this.colorHex = colorHex;
        this.colorPickerView = colorPickerView;
        this.colorREdit = colorREdit;
        this.presetColors = presetColors;
        this.recentColors = recentColors;
        this.toolbar = toolbar;
    }
}
