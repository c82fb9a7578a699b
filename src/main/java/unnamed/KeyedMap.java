/*
 * A Map, also marked with MapMarker, that adds a getEntryValue accessor.
 */
package unnamed;

import java.util.Map;

public interface KeyedMap extends Map, MapMarker {
    Object getEntryValue();
}
