package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

/** Bundle reads of API 33 and later, typed by the element class. */
public final class BundleUtils {
    private BundleUtils() {
    }

    public static <T extends Parcelable> T[] getParcelableArray(Bundle bundle, String key, Class<T> clazz) {
        return bundle.getParcelableArray(key, clazz);
    }
}
