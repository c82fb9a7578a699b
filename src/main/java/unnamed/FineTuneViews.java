package unnamed;

import android.view.View;
import android.widget.TextView;

/** A fine-tune tab of a mode page: the tab's view and its text. */
public final class FineTuneViews {
    public final View view;
    public final TextView textView;

    public FineTuneViews(View view, TextView textView) {
        this.view = view;
        this.textView = textView;
    }
}
