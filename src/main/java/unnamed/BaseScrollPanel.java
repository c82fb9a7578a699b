/*
 * Abstract horizontal scroll view that also listens for adapter item selections; its constructor
 * passes no Context.
 */
package unnamed;

import android.widget.AdapterView;
import android.widget.HorizontalScrollView;

public abstract class BaseScrollPanel extends HorizontalScrollView implements AdapterView.OnItemSelectedListener {
    protected BaseScrollPanel() {
        super(null);
    }
}
