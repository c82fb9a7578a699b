/*
 * Binds the app to the Play Store billing service when it is built, and turns that connection into
 * purchase intents and an ad state. The constructor starts the bind with a
 * BillingServiceConnection that holds this manager. buyRemoveAdsIntent returns null while
 * billingService is null. The connected and restoring flags feed updateAdFreeState, which writes
 * one value to both adsActive and the adFreeState flow. A buy request answered with code 7 clears
 * connected and publishes that state again.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;
import com.nordavik.flashlight.R;
import com.nordavik.flashlight.main.App;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Binds to the Play Store in-app billing service and creates purchase intents for the ad-free item.
 */
public final class BillingManager {
    /**
     * Coroutine scope on the default dispatcher, created with the manager; the field is final, so
     * it is never swapped.
     */
    public final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault());
    public final BillingServiceConnection serviceConnection;

    public boolean restoring, connected;
    /** Whether ads are shown: billing is connected and the page shown allows them. */
    public boolean adsActive;
    public IInAppBillingService billingService = null;

    public final AtomicBoolean initialized;
    /**
     * Starts false, so collectors see false until updateAdFreeState first runs.
     */
    public final MutableStateFlow<Boolean> adFreeState = StateFlowKt.MutableStateFlow(false);

    public BillingManager(final App context) {
        super();
        final var defaultDispatcher = DefaultDispatchers.instance;
        initialized = new AtomicBoolean(false);


        serviceConnection = new BillingServiceConnection(this);

        // Bind to the Play Store in-app billing service.
        final var serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        // Limits the intent to the Play Store package, because bindService needs an explicit
        // target.
        serviceIntent.setPackage("com.android.vending");
        try {
            context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        } catch (SecurityException e) {
            // When bindService throws SecurityException, the connection is unbound and
            // billingService cleared before the error is reported, so later buy requests return
            // null.
            context.unbindService(serviceConnection);
            billingService = null;

            // Report the failure as a non-fatal error.
            final var core = CrashReporter.getInstance().core;
            final Map map = Collections.EMPTY_MAP;
            ((TaskQueue) core.worker.queue).submit(new RecordExceptionTask(core, e));
        }
    }

    public void updateAdFreeState() {
        // True only when connected and not restoring; with both flags at their default of false,
        // the result is false.
        final var enabled = connected && !restoring;
        adsActive = enabled;
        adFreeState.setValue(enabled);
    }

    public PendingIntent removeAdsIntent() {
        return buyRemoveAdsIntent();
    }

    public PendingIntent buyRemoveAdsIntent() {
        final var billingService = this.billingService;

        try {
            if (billingService == null) {
                return null;
            } else {
                final App app = App.instance;
                final var skuRemoveAds = MultiTypeHelper.getApp().getString(R.string.sku_no_ads);
                // Asks the service for a buy intent for the in-app item whose id comes from
                // R.string.sku_no_ads, under the app's own package name.
                final var response = billingService.getBuyIntent(3, MultiTypeHelper.getApp().getPackageName(), skuRemoveAds, "inapp", null);
                final var responseCode = response.getInt("RESPONSE_CODE");
                switch (responseCode) {
                    case 0 -> {
                        return response.getParcelable("BUY_INTENT");
                    }

                    // Code 7 marks the service as not connected and publishes the state again,
                    // which then reads false whatever restoring holds.
                    case 7 -> {
                        connected = false;
                        updateAdFreeState();

                        return null;
                    }

                    default -> {
                        return null;
                    }
                }
            }
        } catch (RemoteException e) {
            // A failed remote call is logged and handled like a missing service.
            AppLog.INSTANCE.error(e);
            return null;
        }
    }
}
