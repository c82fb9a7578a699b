package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.nordavik.flashlight.R;

/** View binding of navigationview_item_preset, the drawer row of a favorite, widget, shortcut or preset. */
public final class NavigationviewItemPresetBinding {
    public final LinearLayout root;
    public final View activeIndicator;
    public final ImageView icon;
    public final TextView title;
    public final ImageView errorIcon;
    /** Shown on the active row once its lights were changed; a tap saves the changed lights into it. */
    public final ImageView modifiedIcon;
    public final Space endSpace;
    public final ImageView menuButton;

    private NavigationviewItemPresetBinding(LinearLayout root) {
        this.root = root;
        activeIndicator = ViewBindings.findChildViewById(root, R.id.activeIndicator);
        icon = ViewBindings.findChildViewById(root, R.id.icon);
        title = ViewBindings.findChildViewById(root, R.id.title);
        errorIcon = ViewBindings.findChildViewById(root, R.id.errorIcon);
        modifiedIcon = ViewBindings.findChildViewById(root, R.id.modifiedIcon);
        endSpace = ViewBindings.findChildViewById(root, R.id.endSpace);
        menuButton = ViewBindings.findChildViewById(root, R.id.menuButton);
    }

    public static NavigationviewItemPresetBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new NavigationviewItemPresetBinding((LinearLayout) inflater.inflate(R.layout.navigationview_item_preset, parent, false));
    }
}
