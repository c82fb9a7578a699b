/*
 * Inflates the count page layout without a parent and collects its toolbar, cell type spinner,
 * colour view, count spinner and base side spinner. The points and sides fields both hold the one
 * count spinner, so star pages and polygon pages each read it by their own name.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.colorview.ColorView;
import com.nordavik.flashlight.edit.CustomIntSpinner;

/**
 * View binding of a star's points page and a regular polygon's sides page: the cell type spinner,
 * the host screen's colour view, the count spinner (points or sides) and the base side spinner.
 */
public final class FragmentBinding {
    public final ConstraintLayout root;
    public final Toolbar toolbar;
    public final Spinner firstSpinner;
    public final ColorView colorView;
    public final CustomIntSpinner pointsSpinner;
    public final CustomIntSpinner sidesSpinner;
    public final Spinner secondSpinner;

    public FragmentBinding(ConstraintLayout root, Toolbar toolbar, Spinner cellType, ColorView colorView,
                           CustomIntSpinner countSpinner, Spinner baseSide) {
        this.root = root;
        this.toolbar = toolbar;
        this.firstSpinner = cellType;
        this.colorView = colorView;
        this.pointsSpinner = countSpinner;
        this.sidesSpinner = countSpinner;
        this.secondSpinner = baseSide;
    }

    public static FragmentBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root gets no layout params from a
        // container and is left for the caller to attach.
        View view = inflater.inflate(R.layout.flash_screen_edit_shape_attr_count_fragment, null, false);
        Toolbar toolbar = ViewFinder.findChildViewById(view, R.id.toolbar);
        Spinner cellType = ViewFinder.findChildViewById(view, R.id.cellType);
        ColorView colorView = ViewFinder.findChildViewById(view, R.id.colorView);
        CustomIntSpinner countSpinner = ViewFinder.findChildViewById(view, R.id.countSpinner);
        Spinner baseSide = ViewFinder.findChildViewById(view, R.id.alignSpinner);
        // All five views are required. If any lookup misses, the error is reported and inflate
        // returns null rather than a partial binding, so callers must check the result.
        if (toolbar == null || cellType == null || colorView == null || countSpinner == null || baseSide == null) {
            ErrorLog.raise("Missing required view in flash_screen_edit_shape_attr_count_fragment");
            return null;
        }
        // The layout's root is cast to ConstraintLayout, so the layout must keep that root type.
        return new FragmentBinding((ConstraintLayout) view, toolbar, cellType, colorView, countSpinner, baseSide);
    }
}
