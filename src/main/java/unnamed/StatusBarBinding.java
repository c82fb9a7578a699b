/*
 * Holds the slide editor status bar views, set once by the constructor and kept in final fields.
 * The class does no drawing or updating itself.
 */
package unnamed;

import android.widget.Spinner;
import android.widget.TextView;

import com.nordavik.flashlight.colorview.ColorView;

/** The slide editor's status bar: current cell, its colors, grid and span, and the templates spinner. */
public final class StatusBarBinding {
    public final TextView curCell;
    /**
     * fillColor and strokeColor are ColorView swatches, while curCell, gridInfo and spanInfo are
     * plain TextViews.
     */
    public final ColorView fillColor;
    public final TextView gridInfo;
    public final TextView spanInfo;
    public final ColorView strokeColor;
    public final Spinner templatesSpinner;

    public StatusBarBinding(TextView curCell, ColorView fillColor, TextView gridInfo, TextView spanInfo,
            ColorView strokeColor, Spinner templatesSpinner) {
        this.curCell = curCell;
        this.fillColor = fillColor;
        this.gridInfo = gridInfo;
        this.spanInfo = spanInfo;
        this.strokeColor = strokeColor;
        this.templatesSpinner = templatesSpinner;
    }
}
