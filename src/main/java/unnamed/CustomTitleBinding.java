/*
 * Binds the toolbar's title views by looking each one up under the given root, and builds the
 * binding only when both the text view and the card are found.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.nordavik.flashlight.R;

/**
 * View binding of the toolbar's custom title: the card and the text shown in it.
 */
public final class CustomTitleBinding {
    public final CardView titleCard;
    public final TextView titleView;

    public CustomTitleBinding(CardView titleCard, TextView titleView) {
        this.titleCard = titleCard;
        this.titleView = titleView;
    }

    /**
     * Looks up the text view first and the card only after it is found.
     */
    public static CustomTitleBinding bind(View root) {
        int id = R.id.customTitle;
        TextView text = ViewBindings.findChildViewById(root, id);
        if (text != null) {
            id = R.id.preset_name_decoration;
            CardView card = ViewBindings.findChildViewById(root, id);
            if (card != null) {
                return new CustomTitleBinding(card, text);
            }
        }
        // id still holds the last id looked up, so the message names the customTitle text view
        // when that is absent and otherwise the preset_name_decoration card.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
