package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.core.os.BundleCompat;

import com.nordavik.flashlight.service.model.FlashScreen;

import java.util.ArrayList;
import java.util.List;

/** Typed reads of the slide editor's arguments and results. */
public final class BundleHelper {
    private BundleHelper() {
    }

    public static <T extends Parcelable> T getParcelable(Bundle bundle, String key, Class<T> clazz) {
        return BundleCompat.getParcelable(bundle, key, clazz);
    }

    /** The templates an editor hands back with its slide, or null when none were. */
    public static ArrayList<FlashScreen.Material> getParcelableList(Bundle bundle) {
        return BundleCompat.getParcelableArrayList(bundle, "templates", FlashScreen.Material.class);
    }

    /** The templates passed along with a slide, or null when none were. */
    public static List<FlashScreen.Material> getMaterials(Bundle bundle) {
        return BundleCompat.getParcelableArrayList(bundle, "templates", FlashScreen.Material.class);
    }
}
