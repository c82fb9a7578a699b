/*
 * Takes a snapshot of the four maps held by an ActivatedItemInfoBinding.
 */
package unnamed;

import java.util.HashMap;

public final class CopiedMaps {
    public final HashMap primaryMap;
    public final HashMap secondaryMap;
    public final HashMap tertiaryMap;
    public final HashMap quaternaryMap;

    /**
     * Each map is copied shallowly into a new HashMap, so later changes to the source maps are not
     * seen here; a source map that is not a HashMap makes the cast throw ClassCastException.
     */
    public CopiedMaps(ActivatedItemInfoBinding source) {
        primaryMap = new HashMap((HashMap) source.primaryMap);
        secondaryMap = new HashMap((HashMap) source.secondaryMap);
        tertiaryMap = new HashMap((HashMap) source.tertiaryMap);
        quaternaryMap = new HashMap((HashMap) source.quaternaryMap);
    }
}
