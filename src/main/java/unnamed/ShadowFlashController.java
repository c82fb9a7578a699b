package unnamed;

import android.content.Context;

/**
 * The light of the shadow service on a device with a flash: the torch of the camera its service
 * picked, driven like any camera torch.
 */
public final class ShadowFlashController extends CameraLedFlash {
    public ShadowFlashController(Context context, String cameraId) {
        super(context, cameraId);
    }
}
