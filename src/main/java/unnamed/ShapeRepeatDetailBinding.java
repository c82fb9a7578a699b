/*
 * Inflates the shape repeat card and keeps direct references to its two text fields, their input
 * layouts, the flip spinner and the integer spinner. A holder can then reach them without
 * searching the view tree again.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.cardview.widget.CardView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.nordavik.flashlight.R;
import com.nordavik.flashlight.edit.CustomIntSpinner;

/** View binding of flash_screen_shape_repeat_detail (a shape repeat card, AxisEditViewHolder). */
public final class ShapeRepeatDetailBinding {
    public final CardView root;
    public final TextInputLayout xField;
    public final TextInputEditText xEdit;
    public final TextInputLayout yField;
    public final TextInputEditText yEdit;
    public final Spinner shapeFlipSpinner;
    public final CustomIntSpinner intSpinner;

    public ShapeRepeatDetailBinding(CardView root, TextInputLayout xField, TextInputEditText xEdit, TextInputLayout yField,
            TextInputEditText yEdit, Spinner shapeFlipSpinner, CustomIntSpinner intSpinner) {
        this.root = root;
        this.xField = xField;
        this.xEdit = xEdit;
        this.yField = yField;
        this.yEdit = yEdit;
        this.shapeFlipSpinner = shapeFlipSpinner;
        this.intSpinner = intSpinner;
    }

    public static ShapeRepeatDetailBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout parameters and the caller must
        // attach the card itself.
        View view = inflater.inflate(R.layout.flash_screen_shape_repeat_detail, parent, false);
        // The root is cast to CardView, so the layout's top element must be a CardView or this
        // throws ClassCastException.
        return new ShapeRepeatDetailBinding((CardView) view, view.findViewById(R.id.xField), view.findViewById(R.id.xEdit),
                view.findViewById(R.id.yField), view.findViewById(R.id.yEdit), view.findViewById(R.id.shapeFlipSpinner),
                view.findViewById(R.id.intSpinner));
    }
}
