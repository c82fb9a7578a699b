package unnamed;

import android.view.View;

public final class FlashScreenViewHolder extends BaseViewHolder2 {
    public FlashScreenViewHolder(View view) {
        super(view);
    }
}
