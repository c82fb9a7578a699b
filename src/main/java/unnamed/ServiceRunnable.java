/*
 * Runs one of two measurement requests for a dynamite service and reports to an ExtraDataCallback.
 * Kind 0 builds app info on the service client and queues a task for the remote service. Any other
 * kind sends back whether measurement is enabled.
 */
package unnamed;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class ServiceRunnable implements Runnable {
    public final byte kind;
    public final ExtraDataCallback listener;
    public final AppMeasurementDynamiteService service;

    public ServiceRunnable(AppMeasurementDynamiteService appMeasurementDynamiteService, ExtraDataCallback extraDataCallback, byte kind) {
        this.kind = kind;
        this.listener = extraDataCallback;
        this.service = appMeasurementDynamiteService;
    }

    @Override
    public final void run() {
        MeasurementHelper helper;
        switch (this.kind) {
            case 0:
                MeasurementServiceClient client = this.service.a.serviceClient();
                ExtraDataCallback listener = this.listener;
                // Both checks run before the app info is built and the task is queued.
                client.checkThread();
                client.checkInitialized();
                MeasurementAppInfo appInfo = client.buildAppInfo(false);
                // The task runnable is built with kind 26 and carries the client, the app info and
                // the callback.
                client.runOnService(new MultiTaskRunnable(client, appInfo, listener, (byte) 26, false));
                return;
            default:
                AppMeasurementDynamiteService appMeasurementDynamiteService = this.service;
                helper = appMeasurementDynamiteService.a.measurementHelper;
                // The helper is checked before it is used to reply.
                MeasurementService.checkComponent(helper);
                MeasurementService measurementService = appMeasurementDynamiteService.a;
                boolean z = false;
                // A null enabled value counts as false, so only an explicit true reports true.
                if (measurementService.enabled != null && measurementService.enabled.booleanValue()) {
                    z = true;
                }
                helper.sendBoolean(this.listener, z);
                return;
        }
    }
}
