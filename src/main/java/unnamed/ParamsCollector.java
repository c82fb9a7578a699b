/*
 * Fills a caller-supplied map with general, view-with-context and device parameters.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.HashMap;

public interface ParamsCollector {
    void addParams(HashMap map);

    void addViewParams(HashMap map, Context context, View view);

    void addDeviceParams(HashMap map);
}
