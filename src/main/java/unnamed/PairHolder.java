/*
 * Binds the translate editor's layout: inflates it without a parent, then looks up its toolbar, X
 * and Y text inputs, four seek bars and frame, failing at once if any is absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.nordavik.flashlight.R;

/** View binding of the translate editor (flash_screen_edit_detail_translate_fragment). */
public final class PairHolder {
    public final ConstraintLayout root;
    public final Toolbar toolbar;
    public final TextInputLayout inputLayoutX;
    public final TextInputEditText editX;
    public final TextInputLayout inputLayoutY;
    public final TextInputEditText editY;
    public final SeekBar seekBarHorizontalNegative;
    public final SeekBar seekBarHorizontal;
    public final SeekBar seekBarVerticalNegative;
    public final SeekBar seekBarVertical;
    public final FrameLayout frame;

    private PairHolder(View v) {
        // The inflated root must itself be a ConstraintLayout; any other root type throws
        // ClassCastException here.
        root = (ConstraintLayout) v;
        toolbar = find(v, R.id.toolbar);
        inputLayoutX = find(v, R.id.inputLayoutX);
        editX = find(v, R.id.editX);
        inputLayoutY = find(v, R.id.inputLayoutY);
        editY = find(v, R.id.editY);
        seekBarHorizontalNegative = find(v, R.id.seekBarHorizontalNegative);
        seekBarHorizontal = find(v, R.id.seekBarHorizontal);
        seekBarVerticalNegative = find(v, R.id.seekBarVerticalNegative);
        seekBarVertical = find(v, R.id.seekBarVertical);
        frame = find(v, R.id.frame);
    }

    /**
     * Every view is required: a missing id throws NullPointerException naming the resource, so a
     * layout change shows up at inflation rather than as a later null access.
     */
    private static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    public static PairHolder inflate(LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes from the XML are dropped, since there
        // is no parent to build layout params from; the caller attaches the returned root itself.
        return new PairHolder(inflater.inflate(R.layout.flash_screen_edit_detail_translate_fragment, null, false));
    }
}
