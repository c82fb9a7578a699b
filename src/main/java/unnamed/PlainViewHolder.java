package unnamed;

import android.view.View;

public final class PlainViewHolder extends BaseViewHolder2 {
    public PlainViewHolder(View itemView) {
        super(itemView);
    }
}
