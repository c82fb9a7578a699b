/*
 * Declares camera-listing, characteristics-lookup and camera-opening methods without bodies, while
 * the static initializer throws NoClassDefFoundError the first time the class is initialized.
 */
package android.hardware.camera2;

import android.annotation.NonNull;
import android.annotation.Nullable;
import android.os.Handler;

public final class CameraManager {
    // Stub class: loading it always fails.
    static {
        // The always-true condition is required because Java rejects a static initializer that
        // cannot complete normally, so an unconditional throw would not compile.
        if (true) {
            throw new NoClassDefFoundError();
        }
    }

    @NonNull
    public native String[] getCameraIdList() throws CameraAccessException;

    @NonNull
    public native CameraCharacteristics getCameraCharacteristics(@NonNull String cameraId) throws CameraAccessException;

    public native void openCamera(@NonNull String cameraId, @NonNull CameraDevice.StateCallback callback, @Nullable Handler handler) throws CameraAccessException;
}
