/*
 * Logs events for a measurement host and records counts of dropped parameters. logEvent hands the
 * event to the host's executor only when an app id is present. Otherwise it only warns, and only
 * if the host has a measurement service.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

public final class EventLogger implements EventLogSink, ParamDropListener {
    public final MeasurementHost service;

    public EventLogger(MeasurementHost service) {
        this.service = service;
    }

    @Override
    public final void logEvent(String appId, String eventName, Bundle bundle) {
        // Both a null and an empty app id take the warning path and drop the event.
        if (TextUtils.isEmpty(appId)) {
            final MeasurementService measurementService = service.measurementService;
            if (measurementService != null) {
                ServiceLogger serviceLogger = measurementService.serviceLogger;
                MeasurementService.ensureInitialized(serviceLogger);
                serviceLogger.warnings.warn(eventName, "AppId not known when logging event");
            }
            return;
        }
        service.getExecutor().execute(new EventTask(this, appId, eventName, bundle, (byte) 9));
    }

    public final void sendLog(int logLevel, String value, String defaultPropertyKey, String logValue) {
        // A null value or log value becomes an empty string before recording. The key is passed as
        // it is, with a final argument of zero.
        if (value == null) {
            value = "";
        }
        if (logValue == null) {
            logValue = "";
        }
        final MeasurementHelper measurementHelper = service.measurementHelper;
        MeasurementHost.validate(measurementHelper);
        measurementHelper.recordLog(value, defaultPropertyKey, logValue, logLevel, 0L);
    }

    @Override
    public final void onParamDropped(String value, String logValue) {
        // A dropped parameter is recorded at level 1 under the param_dropped_count key.
        sendLog(1, value, "param_dropped_count", logValue);
    }
}
