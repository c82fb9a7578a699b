package unnamed;

import android.content.Context;
import android.os.Bundle;

/**
 * Adapter of a monitor page's aspect ratio spinner: an AspectRatioAdapter with a "more" item last
 * that asks for a custom ratio (AspectRatioDialogFragment).
 */
public final class AspectRatioSpinnerAdapter extends AspectRatioAdapter {
    public AspectRatioSpinnerAdapter(Context context, SpinnerOptions options, Bundle bundle, byte kind) {
        super(context, CellStyleEditor.MORE, options, bundle);
    }
}
