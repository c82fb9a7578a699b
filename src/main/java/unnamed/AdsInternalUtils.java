package unnamed;

import android.content.Context;

import com.nordavik.flashlight.main.App;

import java.io.File;

/**
 * The app's small helpers: a DataStore file's place, null-safe equality and a colour of the app's
 * resources. The library pieces R8 had merged into this class are in AdsInternalUtilsLibraryRoles.
 */
public abstract class AdsInternalUtils {

    public static final File getDataStoreFile(Context context, String str) {
        // Resolves to filesDir/datastore/<str> of the application; a null str throws
        // NullPointerException from concat.
        return new File(context.getApplicationContext().getFilesDir(), "datastore/".concat(str));
    }


    /**
     * Two nulls are equal, and a null with a non-null is not; non-null values rely on a.equals.
     */
    public static boolean equalsNullable(Object a, Object b) {
        if (a == b)
            return true;
        if (a == null || !a.equals(b))
            return false;
        return true;
    }


    public static final int getColor2(int colorResId) {
        App app = App.instance;
        return MultiTypeHelper.getApp().getColor(colorResId);
    }
}
