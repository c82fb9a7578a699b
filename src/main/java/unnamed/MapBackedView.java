/*
 * Adds nothing of its own, and its constructor passes the given Map straight to SnackbarBase.
 */
package unnamed;

import java.util.Map;

public final class MapBackedView extends SnackbarBase {
    public MapBackedView(Map map) {
        super(map);
    }
}
