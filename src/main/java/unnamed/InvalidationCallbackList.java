/*
 * When a registered callback's process dies, removes that client from the service's client name
 * map. The registration cookie is used as the key, so it must be the Integer client id.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteCallbackList;

import androidx.room.MultiInstanceInvalidationService;

public final class InvalidationCallbackList extends RemoteCallbackList {
    public final MultiInstanceInvalidationService service;

    public InvalidationCallbackList(MultiInstanceInvalidationService service) {
        super();
        this.service = service;
    }

    @Override
    public final void onCallbackDied(IInterface callback, Object cookie) {
        final Integer clientId = (Integer) cookie;
        service.getClientNames$room_runtime_release().remove(clientId);
    }
}
