package unnamed;

import android.content.SharedPreferences;

/** The preferences where the drawer keeps its open folders and sample-light category. */
public final class NavPreferences {
    private final SharedPreferences sharedPreferences;

    public NavPreferences(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    public final SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }
}
