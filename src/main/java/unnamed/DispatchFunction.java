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

public final class DispatchFunction implements Function1 {
    public final byte kind;

    @Override
    public final Object invoke(Object obj) {
        FlashScreenCellShapeAttr.PathAttr pathAttr;
        switch (this.kind) {
            case 0:
                FlashScreenCellKey it = (FlashScreenCellKey) obj;
                int initialState = ColorEditView.INITIAL_STATE;
                it.getClass();
                return Boolean.TRUE;
            case 1:
                FlashScreenCellKey it2 = (FlashScreenCellKey) obj;
                int initialState2 = ColorEditView.INITIAL_STATE;
                it2.getClass();
                return Boolean.TRUE;
            case 2:
                FlashScreenCellKey it3 = (FlashScreenCellKey) obj;
                int initialState3 = ColorEditView.INITIAL_STATE;
                it3.getClass();
                return Boolean.TRUE;
            case 3:
                FlashScreenCellKey it4 = (FlashScreenCellKey) obj;
                int initialState4 = ColorEditView.INITIAL_STATE;
                it4.getClass();
                return Boolean.TRUE;
            case 4:
                FlashScreenCellKey it5 = (FlashScreenCellKey) obj;
                int initialState5 = ColorEditView.INITIAL_STATE;
                it5.getClass();
                return Boolean.TRUE;
            case 5:
                FlashScreenCellInfoOverride it6 = (FlashScreenCellInfoOverride) obj;
                int initialState6 = ColorEditView.INITIAL_STATE;
                it6.getClass();
                FlashScreenCellShapeInfo shapeInfo = it6.getShapeInfo();
                FlashScreenCellShapeAttr shapeAttr = null;
                if (shapeInfo != null) {
                    shapeAttr = shapeInfo.getShapeAttr();
                }
                if (shapeAttr instanceof FlashScreenCellShapeAttr.PathAttr) {
                    pathAttr = (FlashScreenCellShapeAttr.PathAttr) shapeAttr;
                } else {
                    pathAttr = null;
                }
                return Boolean.valueOf(((pathAttr != null ? pathAttr.getPathData() : null) != null ? 1 : 0) != 0);
            case 6:
                FlashScreenCellKey it7 = (FlashScreenCellKey) obj;
                int initialState7 = ColorEditView.INITIAL_STATE;
                it7.getClass();
                return Boolean.TRUE;
            case 7:
                FlashScreenCellKey it8 = (FlashScreenCellKey) obj;
                int initialState8 = ColorEditView.INITIAL_STATE;
                it8.getClass();
                return Boolean.TRUE;
            case 8:
                FlashScreenCellKey it9 = (FlashScreenCellKey) obj;
                int initialState9 = ColorEditView.INITIAL_STATE;
                it9.getClass();
                return Boolean.TRUE;
            case 9:
                FlashScreenCellKey it10 = (FlashScreenCellKey) obj;
                int initialState10 = ColorEditView.INITIAL_STATE;
                it10.getClass();
                return Boolean.TRUE;
            case 10:
                FlashScreenCellKey it11 = (FlashScreenCellKey) obj;
                int initialState11 = ColorEditView.INITIAL_STATE;
                it11.getClass();
                return Boolean.TRUE;
            case 11:
                HasKey hasKey = (HasKey) obj;
                return hasKey instanceof x30 ? (x30) hasKey : null;
            case 12:
                SessionParseException it12 = (SessionParseException) obj;
                it12.getClass();
                Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", it12);
                return KeyFactory2.DEFAULT;
            case 13:
                return FlashLayer.cellInfoSelector((FlashScreenCellInfo) obj);
            case 14:
                return FlashLayer.Extension.entrySelector((Map.Entry) obj);
            case 15:
                return FlashLayer.Extension.entryFilter((Map.Entry) obj);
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
            case 21:
                return FlashScreenCellInfo.isInvalidShapeRepeat((FlashScreenShapeRepeat) obj);
            case 22:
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
                screenValue.getClass();
                FlashScreen flashScreen = (FlashScreen) screenValue;
                if (scope.get(AttrHolder.TYPE_KEY) != FlashScreensType.Templates) {
                    list = (List) scope.get(AttrHolder.LIST_KEY);
                    if (list == null) {
                        list = new ArrayList();
                    }
                }
                return new AttrHolder(flashScreen, list);
            case 25:
                return FlashScreenPathDashEffect.isIntervalNotValid((FlashScreenPathDashInterval) obj);
            case 26:
                ExtrasReader scope2 = (ExtrasReader) obj;
                scope2.getClass();
                Object screenValue2 = scope2.get(ScreenHolder.SCREEN_KEY);
                screenValue2.getClass();
                return new ScreenHolder((FlashScreen) screenValue2);
            case 27:
                return FlashTransform.Material.rotationRepeatSelector((FlashScreenRotationRepeat) obj);
            case 28:
                return FlashTransform.Material.Companion.rotationRepeatFilter((FlashScreenRotationRepeat) obj);
            default:
                MutablePrefs prefs = (MutablePrefs) obj;
                Map snapshot = prefs.asMap();
                Map map = prefs.entries;
                long j = 0;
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
                            prefs.ensureMutable();
                            map.remove(entryKey);
                        }
                    }
                }
                PrefKey key = LaunchCounter.COUNT_KEY;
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

    public DispatchFunction(byte b) {
        this.kind = b;
    }

    public DispatchFunction(LaunchCounter launchCounter) {
        this.kind = (byte) 29;
    }
}
