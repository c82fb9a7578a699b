package unnamed;

import android.view.View;

/**
 * A tap on the "more colors" item of a color list asks its listener for more colors.
 */
public final class MoreColorsClickListener implements View.OnClickListener {
    public final ColorAdapter adapter;
    public final byte tag;

    public MoreColorsClickListener(ColorAdapter adapter, byte tag) {
        this.adapter = adapter;
        this.tag = tag;
    }

    @Override
    public final void onClick(View view) {
        ResultListener listener = adapter.listener.get();
        if (listener != null) {
            listener.onComplete();
        }
    }
}
