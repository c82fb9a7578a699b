/*
 * PendingQuery subclass that only passes its source, map and settings on to the superclass.
 */
package unnamed;

import java.util.Map;

public final class ScopedHandler extends PendingQuery {
    public ScopedHandler(QueryScope source, Map map, ads_mobile_sdk.kh3 settings) {
        super(source, map, settings);
    }
}
