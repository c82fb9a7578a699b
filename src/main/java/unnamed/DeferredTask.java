/*
 * Packs one of two deferred actions into a Runnable so it can be posted and run later. Each
 * constructor fixes kind and fills the shared Object-typed fields, and run reads kind to cast
 * those fields back to the types that constructor stored.
 */
package unnamed;

import android.app.Service;
import android.content.Intent;

import java.io.IOException;
import java.util.Map;

public final class DeferredTask implements Runnable {
    /**
     * 0 from the response constructor and 1 from the service constructor; run treats any non-zero
     * value as the service case.
     */
    public final byte kind;
    /**
     * Typed Cloneable because it holds either a byte[] body or an Intent, both of which implement
     * it.
     */
    public final Cloneable payload;
    public final Object detail;
    public final int id;
    public final Object owner;

    public DeferredTask(ResponseHolder responseHolder, int i, IOException iOException, byte[] bArr, Map map) {
        this.kind = 0;
        this.owner = responseHolder;
        this.id = i;
        this.detail = iOException;
        this.payload = bArr;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    ResponseHolder responseHolder = (ResponseHolder) this.owner;
                    IOException error = (IOException) this.detail;
                    byte[] body = (byte[]) this.payload;
                    ((ResultHandler) responseHolder.handler).handle(this.id, error, body);
                    return;
                }
            default:
                {
                    WebViewBinding binding = (WebViewBinding) this.owner;
                    ServiceLogger slog = (ServiceLogger) this.detail;
                    Intent intent = (Intent) this.payload;
                    Service service = (Service) binding.service;
                    JobCallbacks callbacks = (JobCallbacks) service;
                    int i = this.id;
                    // Logging and onHandleIntent happen only when cancelJob accepts this start id;
                    // a false result ends run with no other effect.
                    if (callbacks.cancelJob(i)) {
                        slog.log.logWithValue(i, "Local AppMeasurementService processed last upload request. StartId");
                        ServiceLogger slog2 = MeasurementService.getInstance(service, null, null, null).logger;
                        MeasurementService.initialize(slog2);
                        slog2.log.logMessage("Completed wakeful intent.");
                        callbacks.onHandleIntent(intent);
                    }
                    return;
                }
        }
    }

    public DeferredTask(WebViewBinding webViewBinding, int i, ServiceLogger serviceLogger, Intent intent) {
        this.kind = 1;
        this.owner = webViewBinding;
        this.id = i;
        this.detail = serviceLogger;
        this.payload = intent;
    }
}
