/*
 * String ArrayAdapter for a dropdown that highlights the row whose text equals the
 * DropdownConfig's current text. updateColors precomputes a pressed-only ripple list and a
 * selected/hovered tint list from the config's colors. getView uses them to give the matching row
 * a colored, rippling background with a focus ring, and gives other rows no background. The
 * constructor calls updateColors once, so later color changes in the config take effect only after
 * another call.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.google.android.material.focus.FocusRingDrawable;

public final class TintedArrayAdapter extends ArrayAdapter<String> {
    public final DropdownConfig config;
    /**
     * Null when the config has no ripple color; getView then leaves the selected row with a plain
     * color background.
     */
    public ColorStateList rippleColorList;
    public ColorStateList tintList;

    public TintedArrayAdapter(DropdownConfig config, Context context, int resource, String[] objects) {
        super(context, resource, (String[]) objects);
        this.config = config;
        updateColors();
    }

    public final void updateColors() {
        DropdownConfig config = this.config;
        ColorStateList rippleColor = config.selectedItemRippleColor;
        ColorStateList transferableColorList = null;
        if (rippleColor != null) {
            // Keeps only the ripple's pressed color; every other state maps to transparent.
            rippleColor = new ColorStateList(new int[][]{new int[]{android.R.attr.state_pressed}, new int[0]}, new int[]{rippleColor.getColorForState(new int[]{android.R.attr.state_pressed}, Color.TRANSPARENT), Color.TRANSPARENT});
        } else {
            rippleColor = null;
        }
        rippleColorList = rippleColor;
        // A tint list is built only when both a selected color and a ripple color exist; otherwise
        // tintList is null.
        if (config.selectedItemColor != 0 && config.selectedItemRippleColor != null) {
            int[] stateSelected = new int[]{android.R.attr.state_selected, -android.R.attr.state_pressed};
            int[] stateHovered = new int[]{android.R.attr.state_hovered, -android.R.attr.state_pressed};
            int selectedColor = config.selectedItemRippleColor.getColorForState(stateSelected, Color.TRANSPARENT);
            int hoveredColor = config.selectedItemRippleColor.getColorForState(stateHovered, Color.TRANSPARENT);
            // The selected and hovered entries both require not-pressed, so a pressed row matches
            // the last, empty state and takes the plain selectedItemColor.
            transferableColorList = new ColorStateList(
                    new int[][]{stateSelected, stateHovered, new int[0]},
                    new int[]{
                            ColorUtils.blendColors(selectedColor, config.selectedItemColor),
                            ColorUtils.blendColors(hoveredColor, config.selectedItemColor),
                            config.selectedItemColor
                    });
        }
        tintList = transferableColorList;
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows that are not TextViews are returned unchanged.
        View view = super.getView(position, convertView, parent);
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            DropdownConfig config = this.config;
            // contentEquals compares characters, so styled text matches a String with the same
            // content. A selectedItemColor of 0 turns highlighting off.
            boolean isSelected = config.getText().toString().contentEquals(textView.getText()) && config.selectedItemColor != 0;
            Drawable background = null;
            if (isSelected) {
                background = new ColorDrawable(config.selectedItemColor);
                if (rippleColorList != null) {
                    background.setTintList(tintList);
                    // The tinted color becomes the ripple's content, with no mask.
                    background = new RippleDrawable(rippleColorList, background, null);
                    // When a focus ring drawable is returned, the config's focusRingState is
                    // stored on it.
                    FocusRingDrawable focusRingDrawable = FocusRingDrawable.e(getContext(), (RippleDrawable) background, null);
                    if (focusRingDrawable != null) {
                        focusRingDrawable.o.x = config.focusRingState;
                    }
                }
            }
            // Setting null for non-matching rows clears a background left on a recycled
            // convertView.
            textView.setBackground(background);
        }
        return view;
    }
}
