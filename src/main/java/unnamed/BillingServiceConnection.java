package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;

/**
 * Connection to the Play Store billing service bound by BillingManager. While it is connected the
 * remove-ads item can be bought, and ads may show.
 */
public final class BillingServiceConnection implements ServiceConnection {
    public final BillingManager manager;

    public BillingServiceConnection(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        manager.billingService = IInAppBillingService.Stub.asInterface(service);
        manager.connected = true;
        manager.updateAdFreeState();
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        manager.billingService = null;
        manager.connected = false;
        manager.updateAdFreeState();
    }
}
