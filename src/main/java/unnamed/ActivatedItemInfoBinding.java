/*
 * Binds a mode page's item-info layout: bind looks up five required child views of the given root
 * by resource id and passes them, with the root, to the constructor, whose fields then give direct
 * access without further lookups.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.nordavik.flashlight.R;

/**
 * View binding of a mode page's item info: the mode icon in its frame (headerIcon, with
 * bottomIcon shown while active), the item's info text block and the anchor of the item popup.
 */
public final class ActivatedItemInfoBinding {
    public final View root;
    public final FrameLayout infoContainer;
    public final ImageView headerIcon;
    public final ImageView bottomIcon;
    public final LinearLayout infoLayout;
    public final ImageView menuAnchor;

    public ActivatedItemInfoBinding(View root, FrameLayout infoContainer, ImageView headerIcon, ImageView bottomIcon,
            LinearLayout infoLayout, ImageView menuAnchor) {
        this.root = root;
        this.infoContainer = infoContainer;
        this.headerIcon = headerIcon;
        this.bottomIcon = bottomIcon;
        this.infoLayout = infoLayout;
        this.menuAnchor = menuAnchor;
    }

    public static ActivatedItemInfoBinding bind(View root) {
        // id always holds the id of the lookup in progress, so when a lookup returns null the
        // exception below names exactly that view; e.g. if activatedItemInfo is absent, the
        // message names it and menuAnchor is never searched.
        int id = R.id.activatedItemImageWrapper;
        FrameLayout container = ViewBindings.findChildViewById(root, id);
        if (container != null) {
            id = R.id.activatedItemImage;
            ImageView header = ViewBindings.findChildViewById(root, id);
            if (header != null) {
                id = R.id.activatedItemImageActive;
                ImageView bottom = ViewBindings.findChildViewById(root, id);
                if (bottom != null) {
                    id = R.id.activatedItemInfo;
                    LinearLayout info = ViewBindings.findChildViewById(root, id);
                    if (info != null) {
                        id = R.id.menuAnchor;
                        ImageView anchor = ViewBindings.findChildViewById(root, id);
                        if (anchor != null) {
                            // Reached only when all five lookups found their view.
                            return new ActivatedItemInfoBinding(root, container, header, bottom, info, anchor);
                        }
                    }
                }
            }
        }
        // Any missing view fails here with a NullPointerException rather than a null return, so
        // callers never get a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
