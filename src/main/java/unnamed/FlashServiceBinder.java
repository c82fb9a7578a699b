package unnamed;

import android.content.Context;
import android.content.Intent;

import com.nordavik.flashlight.service.model.FlashType;

public abstract class FlashServiceBinder extends LifecycleComponent {
    public final iz2 serviceRef = gi3.a(null);
    public final FlashServiceConnection connection = new FlashServiceConnection(this);

    public FlashServiceBinder(FlashType flashType) {
        Context context = AppContexts.get();
        context.bindService(new Intent(context, flashType.getServiceClass()), connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public final void unbind() {
        FlashService flashService = (FlashService) serviceRef.g();
        if (flashService != null) {
            AppContexts.get().unbindService(connection);
            serviceRef.h(null);
        }
    }
}
