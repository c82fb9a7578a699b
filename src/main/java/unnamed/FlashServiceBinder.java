package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.ViewModel;

import com.nordavik.flashlight.main.App;
import com.nordavik.flashlight.service.model.FlashType;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class FlashServiceBinder extends ViewModel {
    public final MutableStateFlow serviceRef = StateFlowKt.MutableStateFlow(null);
    public final FlashServiceConnection connection = new FlashServiceConnection(this);

    public FlashServiceBinder(FlashType flashType) {
        Context context = App.instance;
        context.bindService(new Intent(context, flashType.getServiceClass()), connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public final void onCleared() {
        FlashService flashService = (FlashService) serviceRef.getValue();
        if (flashService != null) {
            App.instance.unbindService(connection);
            serviceRef.setValue(null);
        }
    }
}
