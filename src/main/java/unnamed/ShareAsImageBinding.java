/*
 * Holds the share-as-image dialog's views in mutable public fields that start as null, so whatever
 * builds the dialog must assign each one before use.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.nordavik.flashlight.colorview.ColorView;
import com.nordavik.flashlight.edit.CustomIntSpinner;
import com.nordavik.flashlight.edit.flashscreen.monitor.page.CustomAspectRatioSpinner;

/** The views of the share-as-image dialog (flash_screen_share_as_image_format). */
public final class ShareAsImageBinding {
    public CoordinatorLayout root;
    public CustomAspectRatioSpinner aspectRatio;
    public ColorView colorView;
    public TextInputEditText height;
    /**
     * Only the height field has its TextInputLayout held here; the width field is held by its edit
     * text alone.
     */
    public TextInputLayout heightInputLayout;
    public ProgressBar progressBar;
    public CustomIntSpinner sizeSpinner;
    public Toolbar toolbar;
    public CheckBox useAlternateFlashScreen;
    public TextInputEditText width;
}
