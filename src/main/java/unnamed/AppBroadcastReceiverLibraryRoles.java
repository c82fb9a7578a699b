/*
 * Dispatches each broadcast by the type byte to the object in target. Type 1 notifies a preference
 * entry, and type 2 hands non-null intents to a callback. Type 6 follows screen on and off, type 7
 * logs and schedules measurement batches, and any other type forwards proxy-change intents to a
 * listener. The one constructor fixes type 6 with dg3.d, and both fields are final, so instances
 * built here only take the screen branch.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.chromium.net.ProxyChangeListener;

/**
 * Roles of the merged AppBroadcastReceiver that nothing in the tree registers: library internals
 * (the ads SDK's screen state, Play services measurement and Cronet's proxy changes; types 6, 7
 * and the default) and types 1 and 2. Split out by use; stays out of the build.
 */
final class AppBroadcastReceiverLibraryRoles extends BroadcastReceiver {
    /**
     * Selects the branch in onReceive; target must be of the class that branch casts it to, or the
     * cast throws ClassCastException.
     */
    final byte type;
    final Object target;

    AppBroadcastReceiverLibraryRoles() {
        this.type = 6;
        this.target = ads_mobile_sdk.dg3.d;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final Object target = this.target;
        switch (type) {
            case 1: {
                ((PreferenceEntry)target).notifyChanged();
                break;
            }
            case 2: {
                // Null intents are ignored here rather than passed on.
                if (intent != null) {
                    ((IntentCallback)target).onIntent(intent);
                }
                break;
            }
            case 6: {
                ads_mobile_sdk.dg3 handler = (ads_mobile_sdk.dg3)target;
                // Screen-off passes true and screen-on false to handler.a along with handler.c,
                // then stores the same flag in handler.b; other actions change nothing.
                if (intent.getAction().equals("android.intent.action.SCREEN_OFF")) {
                    handler.a(true, handler.c);
                    handler.b = true;
                } else if (intent.getAction().equals("android.intent.action.SCREEN_ON")) {
                    handler.a(false, handler.c);
                    handler.b = false;
                }
                break;
            }
            case 7: {
                // Every path checks that the logger, or the scheduler, is initialized before use.
                // A null intent, a null action and an unknown action are each logged as errors.
                // Only the batches-available action logs at info and schedules a BatchRunnable,
                // which is given this receiver, not the service.
                final MeasurementService service = (MeasurementService)target;
                if (intent == null) {
                    final MeasurementLogger logger = service.serviceLogger;
                    MeasurementService.checkInitialized(logger);
                    logger.errorLog.log("App receiver called with null intent");
                } else {
                    Object action2 = intent.getAction();
                    if (action2 == null) {
                        final MeasurementLogger logger = service.serviceLogger;
                        MeasurementService.checkInitialized(logger);
                        logger.errorLog.log("App receiver called with null action");
                    } else {
                        if ("com.google.android.gms.measurement.BATCHES_AVAILABLE".equals(action2)) {
                            final MeasurementLogger logger = service.serviceLogger;
                            MeasurementService.checkInitialized(logger);
                            logger.infoLog.log("[sgtm] App Receiver notified batches are available");
                            final MeasurementScheduler scheduler = service.scheduler;
                            MeasurementService.checkInitialized(scheduler);
                            scheduler.schedule(new BatchRunnable(this, (byte) 28));
                        } else {
                            final MeasurementLogger logger = service.serviceLogger;
                            MeasurementService.checkInitialized(logger);
                            logger.errorLog.log("App receiver called with unknown action");
                        }
                    }
                }
                break;
            }
            default: {
                // Calling equals on the literal keeps a null action from throwing; any action
                // other than proxy change is ignored.
                if ("android.intent.action.PROXY_CHANGE".equals(intent.getAction())) {
                    ((ProxyChangeListener)target).updateProxyConfigFromConnectivityManager(intent);
                }
                break;
            }
        }
    }
}
