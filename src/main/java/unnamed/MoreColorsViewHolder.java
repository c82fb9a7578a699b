package unnamed;

import android.view.View;

/**
 * The "more colors" item at the end of a color list; it needs no description of its own.
 */
public final class MoreColorsViewHolder extends ViewHolderBase {
    public MoreColorsViewHolder(View view) {
        super(view);
    }

    @Override
    public final void bindDescription() {
    }
}
