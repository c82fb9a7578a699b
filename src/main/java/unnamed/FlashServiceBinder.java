/*
 * Binds to the service class of the given flash type as soon as it is constructed, passing a
 * FlashServiceConnection that holds this binder. The connected service is kept in serviceRef.
 * unbind releases the binding only when serviceRef holds a service, then clears it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.nordavik.flashlight.service.model.FlashType;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class FlashServiceBinder extends LifecycleComponent {
    public final MutableStateFlow serviceRef = StateFlowKt.MutableStateFlow(null);
    public final FlashServiceConnection connection = new FlashServiceConnection(this);

    public FlashServiceBinder(FlashType flashType) {
        Context context = AppContexts.get();
        // BIND_AUTO_CREATE starts the service if needed; binding happens in this constructor,
        // before any subclass constructor body runs.
        context.bindService(new Intent(context, flashType.getServiceClass()), connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public final void unbind() {
        FlashService flashService = (FlashService) serviceRef.getValue();
        // If no service has been stored yet, nothing is unbound and the pending binding stays.
        if (flashService != null) {
            AppContexts.get().unbindService(connection);
            serviceRef.setValue(null);
        }
    }
}
