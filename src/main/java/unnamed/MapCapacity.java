package unnamed;

import kotlin.collections.MapsKt;

/** Kotlin's mapCapacity(expectedSize) under the callers' name. */
public final class MapCapacity {

    private MapCapacity() {
    }

    public static int mapCapacity(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }
}
