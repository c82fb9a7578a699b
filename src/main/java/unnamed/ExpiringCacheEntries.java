/*
 * Puts a response into a LinkedHashMap under its key, wrapped in a ke entry together with the time
 * source and the delay converted to a millisecond duration.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class ExpiringCacheEntries {

    public static void putWithExpiry(LinkedHashMap cacheMap, String key, CachedResponse response, ads_mobile_sdk.we timeSource, long delay) {
        // Throws NullPointerException for a null key before the map is touched.
        key.getClass();
        TimeSpanCompanion companion = TimeSpan.COMPANION;
        long milliseconds = FirebaseSessionHelper.toDuration(delay, TimeScale.MILLISECONDS);
        cacheMap.put(key, new ads_mobile_sdk.ke(timeSource, response, milliseconds));
    }
}
