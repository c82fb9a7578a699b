/*
 * Routes each Function1 call to one of several unrelated one-argument operations, chosen by the
 * kind byte fixed at construction. Most branches cast the argument, check it and return a value
 * built from it. The default branch instead rewrites a MutablePrefs store in place and returns
 * null. No state is kept between calls apart from kind.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import android.util.Log;

import com.nordavik.flashlight.colorview.ColorEditView;
import com.nordavik.flashlight.service.model.FlashLayer;
import com.nordavik.flashlight.service.model.FlashLayerMaterialDeserializer;
import com.nordavik.flashlight.service.model.FlashScreen;
import com.nordavik.flashlight.service.model.FlashScreenCellInfo;
import com.nordavik.flashlight.service.model.FlashScreenCellInfoOverride;
import com.nordavik.flashlight.service.model.FlashScreenCellKey;
import com.nordavik.flashlight.service.model.FlashScreenCellShapeAttr;
import com.nordavik.flashlight.service.model.FlashScreenCellShapeInfo;
import com.nordavik.flashlight.service.model.FlashScreenPathDashEffect;
import com.nordavik.flashlight.service.model.FlashScreenPathDashInterval;
import com.nordavik.flashlight.service.model.FlashScreenRotationRepeat;
import com.nordavik.flashlight.service.model.FlashScreenShapeRepeat;
import com.nordavik.flashlight.service.model.FlashScreensType;
import com.nordavik.flashlight.service.model.FlashTransform;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The kinds of DispatchFunction that nothing in the app creates, split off by use: library
 * internals (11 a key cast, 12 a Firebase sessions DataStore fallback, 24 and 26 view-model
 * initializers from creation extras, 29 a DataStore migration of launch dates) and 16 to 20, 22 and
 * 23, whose model and formatting helpers are absent.
 */
public final class DispatchFunctionLibraryRoles implements Function1 {
    /**
     * Selects the switch branch. Any value without its own case, 29 among them, falls to the
     * default branch.
     */
    public final byte kind;

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 11:
                HasKey hasKey = (HasKey) obj;
                // Returns the argument only when it is an x30; any other key, or null, gives null.
                return hasKey instanceof x30 ? (x30) hasKey : null;
            case 12:
                SessionParseException it12 = (SessionParseException) obj;
                // Works as a null check: a null argument throws NullPointerException before
                // anything is logged.
                it12.getClass();
                Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", it12);
                // The same fallback value is returned for every corruption, whatever the exception
                // says.
                return KeyFactory2.DEFAULT;
            case 16:
                return FlashLayerMaterialDeserializer.isEmptyCellInfoEntry((Map.Entry) obj);
            case 17:
                return FlashScreen.layerDistinctColors((FlashLayer) obj);
            case 18:
                return FlashScreen.isExtensionScreen((FlashScreen) obj);
            case 19:
                return FlashScreen.layerUserDistinctColors((FlashLayer) obj);
            case 20:
                return FlashScreen.Extension.isNotOverridden((Map.Entry) obj);
            case 22:
                // Unboxing the Float throws NullPointerException on a null argument.
                float percent = (Float) obj;
                int percentId = PercentSettings.ID;
                return ImageEditor2.formatPercent(percent);
            case 23:
                float amount = (Float) obj;
                int amountId = ValueSettings.ID;
                return ImageEditor2.formatDoubleLong(amount);
            case 24:
                ExtrasReader scope = (ExtrasReader) obj;
                scope.getClass();
                Object screenKey = AttrHolder.SCREEN_KEY;
                Object screenValue = scope.get(AttrHolder.SCREEN_KEY);
                List list = null;
                // A missing screen entry in the extras fails here with NullPointerException, not
                // later in AttrHolder.
                screenValue.getClass();
                FlashScreen flashScreen = (FlashScreen) screenValue;
                // For the Templates type the list stays null. For any other type it is the extras'
                // list, or a new empty list when the extras hold none.
                if (scope.get(AttrHolder.TYPE_KEY) != FlashScreensType.Templates) {
                    list = (List) scope.get(AttrHolder.LIST_KEY);
                    if (list == null) {
                        list = new ArrayList();
                    }
                }
                return new AttrHolder(flashScreen, list);
            case 26:
                ExtrasReader scope2 = (ExtrasReader) obj;
                scope2.getClass();
                // As in case 24, the screen entry is required; getClass throws if it is absent.
                Object screenValue2 = scope2.get(ScreenHolder.SCREEN_KEY);
                screenValue2.getClass();
                return new ScreenHolder((FlashScreen) screenValue2);
            default:
                MutablePrefs prefs = (MutablePrefs) obj;
                Map snapshot = prefs.asMap();
                Map map = prefs.entries;
                long j = 0;
                // Only Set-valued entries are touched. Example: with three such sets, two holding
                // the formatted current time, those two become one-element sets, the third is
                // removed, and j ends at 2.
                for (Map.Entry entry : (Set<Map.Entry>) snapshot.entrySet()) {
                    if (entry.getValue() instanceof Set) {
                        PrefKey entryKey = (PrefKey) entry.getKey();
                        Set<String> dates = (Set) entry.getValue();
                        String firstLaunchDate = LaunchCounter.formatDate(System.currentTimeMillis());
                        if (dates.contains(firstLaunchDate)) {
                            prefs.set(entryKey, Set.of(firstLaunchDate));
                            j++;
                        } else {
                            entryKey.getClass();
                            // Removal goes straight to the entries map rather than through set, so
                            // ensureMutable is called first.
                            prefs.ensureMutable();
                            map.remove(entryKey);
                        }
                    }
                }
                PrefKey key = LaunchCounter.COUNT_KEY;
                // A zero count removes the count key instead of storing 0.
                if (j == 0) {
                    key.getClass();
                    prefs.ensureMutable();
                    map.remove(key);
                } else {
                    prefs.set(key, Long.valueOf(j));
                }
                return null;
        }
    }

    public DispatchFunctionLibraryRoles(byte b) {
        this.kind = b;
    }

    public DispatchFunctionLibraryRoles(LaunchCounter launchCounter) {
        // Fixes kind at 29, which sends every call to the default migration branch.
        this.kind = (byte) 29;
    }
}
