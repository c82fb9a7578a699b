/*
 * Drives one camera's torch and shares each camera id with other instances through the holders
 * map. open registers a torch callback, claims the camera, tells any displaced holder, and can
 * light the torch. close turns the torch off, gives up the claim and unregisters. On API 33 and
 * later, strength levels are read from the camera characteristics once per instance.
 */
package unnamed;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The camera torch of one camera, switched with CameraManager.setTorchMode, or at a strength
 * level with turnOnTorchWithStrengthLevel where the camera reports levels.
 */
public class CameraLedFlash implements LedFlash {
    /**
     * A camera's torch is one for the whole app: of each camera id, only the CameraLedFlash that
     * opened it last switches it; the others' switches leave it as it is. An open takes the torch
     * over at its own state and tells the one that held it that its light was taken away.
     */
    private static final Map<String, CameraLedFlash> holders = new ConcurrentHashMap<>();
    public final CameraManager cameraManager;
    public final String cameraId;
    public volatile boolean open;
    public volatile boolean torchOn;
    public Listener listener;
    private Integer maxLevel;
    private Integer defaultLevel;
    private boolean levelsRead;

    /**
     * The callback hears every camera. It acts only for this id while open, and reads listener
     * once so the null check and the call use the same value.
     */
    private final CameraManager.TorchCallback torchCallback = new CameraManager.TorchCallback() {
        @Override
        public void onTorchModeUnavailable(String id) {
            Listener current = listener;
            if (open && cameraId.equals(id) && current != null) {
                current.onUnavailable();
            }
        }
    };

    public CameraLedFlash(Context context, String cameraId) {
        this.cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        this.cameraId = cameraId;
    }

    @Override
    public void open(OpenCallback callback, Listener listener, boolean torchOn, Integer level) {
        AppLog.debug("Led flash: open camera %s, torch %s", cameraId, OnOffText.of(torchOn));
        // Only the first open sets the listener and registers the callback. A repeated open keeps
        // the first listener and does not register twice.
        if (!open) {
            this.listener = listener;
            cameraManager.registerTorchCallback(torchCallback, new Handler(Looper.getMainLooper()));
            open = true;
        }
        // put returns the previous holder. A different instance loses the torch, and its listener
        // is told.
        CameraLedFlash previous = holders.put(cameraId, this);
        Listener taken = previous != null && previous != this ? previous.listener : null;
        if (taken != null) {
            // The displaced holder may have left the torch lit. This instance now holds it, so
            // this switch really turns the torch off.
            if (!torchOn) {
                switchTorch(false, null);
            }
            taken.onUnavailable();
        }
        // If lighting fails, close drops the claim and callback is told of the failure.
        if (torchOn && !setTorch(true, level)) {
            close();
            callback.onFailure();
            return;
        }
        callback.onSuccess();
    }

    @Override
    public void close() {
        if (!open) {
            return;
        }
        AppLog.debug("Led flash: close camera %s", cameraId);
        if (torchOn) {
            switchTorch(false, null);
        }
        // The two-argument remove drops the entry only if this instance still holds it, so closing
        // a displaced instance keeps the new holder's claim.
        holders.remove(cameraId, this);
        open = false;
        listener = null;
        cameraManager.unregisterTorchCallback(torchCallback);
    }

    @Override
    public boolean isOpen() {
        return open;
    }

    @Override
    public boolean setTorch(boolean on, Integer level) {
        if (!open) {
            return false;
        }
        return switchTorch(on, level);
    }

    private boolean switchTorch(boolean on, Integer level) {
        synchronized (holders) {
            // A non-holder touches no camera and reports success. Switches from all instances run
            // under the map's monitor.
            return holders.get(cameraId) != this || switchHeldTorch(on, level);
        }
    }

    private boolean switchHeldTorch(boolean on, Integer level) {
        try {
            // The strength path needs an on request with a positive level, strength support and
            // API 33 or later. The level is capped at the maximum: 7 with a maximum of 5 gives 5.
            if (on && level != null && level > 0 && isStrengthSupported() && Build.VERSION.SDK_INT >= 33) {
                cameraManager.turnOnTorchWithStrengthLevel(cameraId, Math.min(level, getMaxLevel()));
            } else {
                cameraManager.setTorchMode(cameraId, on);
            }
            // Set only after the camera call succeeds, so close turns the torch off only when it
            // is on.
            torchOn = on;
            return true;
        } catch (CameraAccessException | RuntimeException e) {
            AppLog.error(e, "Led flash: failed to turn torch %s on camera %s", OnOffText.of(on), cameraId);
            return false;
        }
    }

    private synchronized void readLevels() {
        if (levelsRead) {
            return;
        }
        // Set before reading, so a failed or skipped read is not tried again. maxLevel and
        // defaultLevel then stay null, and strength counts as unsupported.
        levelsRead = true;
        if (Build.VERSION.SDK_INT < 33) {
            return;
        }
        try {
            CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
            maxLevel = characteristics.get(CameraCharacteristics.FLASH_INFO_STRENGTH_MAXIMUM_LEVEL);
            defaultLevel = characteristics.get(CameraCharacteristics.FLASH_INFO_STRENGTH_DEFAULT_LEVEL);
        } catch (CameraAccessException | RuntimeException e) {
            AppLog.error(e, "Led flash: failed to read strength levels of camera %s", cameraId);
        }
    }

    @Override
    public boolean isStrengthSupported() {
        Integer max = getMaxLevel();
        // A maximum of 1 is treated as no strength control.
        return max != null && max > 1;
    }

    @Override
    public Integer getDefaultLevel() {
        readLevels();
        return isStrengthSupported() ? defaultLevel : null;
    }

    /**
     * The level of a light with no strength of its own (ActivatedItem.getFlashStrengthLevel): the
     * default, as FlashService keeps the default level as no strength.
     */
    @Override
    public Integer getMinLevel() {
        return getDefaultLevel();
    }

    @Override
    public Integer getMaxLevel() {
        readLevels();
        return maxLevel;
    }

    @Override
    public Integer getLevel() {
        // Reports the maximum level where strength is supported, and null otherwise.
        return isStrengthSupported() ? getMaxLevel() : null;
    }
}
