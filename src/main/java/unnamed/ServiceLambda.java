/*
 * Builds one of two camera values, chosen by tag: for 21, a map from camera id to lens facing for
 * cameras that have a flash unit; for any other tag, the flash types that apply to the lens
 * facings FlashUtils reports, ordered by rank.
 */
package unnamed;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import com.nordavik.flashlight.main.App;
import com.nordavik.flashlight.service.model.FlashType;
import com.nordavik.flashlight.service.model.LensFacing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;

/**
 * FlashService's lazy values. Tag 21 reads the lens facing of every camera with a flash unit,
 * keyed by camera id. Tag 22 lists the flash types those cameras allow, by rank.
 */
public final class ServiceLambda implements Function0 {
    public final byte tag;

    public ServiceLambda(byte tag) {
        this.tag = tag;
    }

    @Override
    public final Object invoke() {
        if (tag == 21) {
            Map<String, LensFacing> lensFacings = new LinkedHashMap<>();
            CameraManager cameraManager = (CameraManager) App.instance.getSystemService(Context.CAMERA_SERVICE);
            try {
                for (String cameraId : cameraManager.getCameraIdList()) {
                    CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
                    Boolean flash = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                    LensFacing lensFacing = LensFacing.Companion.getFromCode(characteristics.get(CameraCharacteristics.LENS_FACING));
                    // Only the first camera id seen for each facing is kept, because containsValue
                    // skips later ones; a camera whose flash availability is null or false, or
                    // whose facing code getFromCode cannot map, is left out.
                    if (Boolean.TRUE.equals(flash) && lensFacing != null && !lensFacings.containsValue(lensFacing)) {
                        lensFacings.put(cameraId, lensFacing);
                    }
                }
            } catch (CameraAccessException | RuntimeException e) {
                // A failure while listing or reading the cameras is logged and stops the loop, so
                // the map holds only the cameras read before it, possibly none.
                AppLog.error(e, "Failed to read the cameras");
            }
            return lensFacings;
        }
        // Any tag other than 21 comes here; the set removes duplicate facings before each flash
        // type checks whether it applies to them.
        HashSet<LensFacing> lensFacings = new HashSet<>(FlashUtils.getLensFacings().values());
        List<FlashType> flashTypes = new ArrayList<>();
        for (FlashType flashType : FlashType.values()) {
            if (flashType.isApplicable(lensFacings)) {
                flashTypes.add(flashType);
            }
        }
        // Sorts by ascending rank, then wraps the list so that callers cannot change it.
        Collections.sort(flashTypes, Comparator.comparingInt(FlashType::getRank));
        return Collections.unmodifiableList(flashTypes);
    }
}
