/*
 * A single Function1 whose constructor byte picks which predicate or selector invoke runs. Most
 * kinds take a cell key and answer true, kind 5 tests an override for path data, and kinds 13 to
 * 28 hand the argument to static helpers on the model classes. Kinds with no case throw
 * IllegalStateException, so callers must only construct the kinds handled here.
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

public final class DispatchFunction implements Function1 {
    /**
     * Set once at construction; each call to invoke switches on it, and the argument type invoke
     * expects depends on it.
     */
    public final byte kind;

    @Override
    public final Object invoke(Object obj) {
        FlashScreenCellShapeAttr.PathAttr pathAttr;
        switch (this.kind) {
            case 0:
                // Kinds 0 to 4 and 6 to 10 have identical bodies: each casts to
                // FlashScreenCellKey, so any other argument type throws ClassCastException.
                FlashScreenCellKey it = (FlashScreenCellKey) obj;
                int initialState = ColorEditView.INITIAL_STATE;
                // getClass() acts as a null check: a null key throws NullPointerException before
                // true is returned, so these kinds reject null but accept any non-null key.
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
                // Kind 5 expects a FlashScreenCellInfoOverride and, like the key kinds, throws
                // NullPointerException when given null.
                FlashScreenCellInfoOverride it6 = (FlashScreenCellInfoOverride) obj;
                int initialState6 = ColorEditView.INITIAL_STATE;
                it6.getClass();
                FlashScreenCellShapeInfo shapeInfo = it6.getShapeInfo();
                // A missing shape info leaves shapeAttr null, which fails the instanceof test
                // below and ends in false rather than an exception.
                FlashScreenCellShapeAttr shapeAttr = null;
                if (shapeInfo != null) {
                    shapeAttr = shapeInfo.getShapeAttr();
                }
                if (shapeAttr instanceof FlashScreenCellShapeAttr.PathAttr) {
                    pathAttr = (FlashScreenCellShapeAttr.PathAttr) shapeAttr;
                } else {
                    pathAttr = null;
                }
                // True only for a PathAttr with non-null path data; a PathAttr whose getPathData()
                // returns null gives false, as does any other attribute type.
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
            // Kinds 13 to 28 cast the argument to the type each helper takes and return the
            // helper's result unchanged; a wrong argument type throws ClassCastException.
            case 13:
                return FlashLayer.cellInfoSelector((FlashScreenCellInfo) obj);
            case 14:
                return FlashLayer.Extension.entrySelector((Map.Entry) obj);
            case 15:
                return FlashLayer.Extension.entryFilter((Map.Entry) obj);
            case 21:
                return FlashScreenCellInfo.isInvalidShapeRepeat((FlashScreenShapeRepeat) obj);
            case 25:
                return FlashScreenPathDashEffect.isIntervalNotValid((FlashScreenPathDashInterval) obj);
            case 27:
                return FlashTransform.Material.rotationRepeatSelector((FlashScreenRotationRepeat) obj);
            case 28:
                return FlashTransform.Material.Companion.rotationRepeatFilter((FlashScreenRotationRepeat) obj);
            // Kinds 11, 12, 16 to 20, 22, 23, 24, 26 and 29 (the old default) are in
            // DispatchFunctionLibraryRoles: nothing in the app creates them.
            default:
                // A kind with no case, including those listed above, fails here when invoke is
                // called, not at construction.
                throw new IllegalStateException();
        }
    }

    public DispatchFunction(byte b) {
        this.kind = b;
    }
}
