/*
 * Binder interface of a measurement service. Most calls take app details identifying the caller
 * and cover sessions, events, user and conditional properties, flags, payload upload and raw byte
 * requests.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public interface IMeasurementService extends IInterface {
    void beginSession(AppDetails metadata);

    void clearDebugFlags(AppDetails metadata);

    void disconnect(AppDetails metadata);

    void endSession(AppDetails metadata);

    void flushQueue(AppDetails metadata);

    String getAppInstanceId(AppDetails metadata);

    List getConditionalUserProperties(String first, String second, AppDetails metadata);

    List getUserProperties(String first, String second, boolean flag, AppDetails metadata);

    void getSessionProperties(AppDetails metadata, SessionRequest request);

    TestConfig getTestConfig(AppDetails metadata);

    void logEvent(EventParcel event, AppDetails metadata);

    /**
     * Unlike most calls here, this takes no app details; the session event is given by a time and
     * three strings.
     */
    void logSessionEvent(long time, String first, String second, String third);

    /**
     * Also takes no app details; it sends a named payload and returns the reply as bytes.
     */
    byte[] performRequestBytes(String name, PayloadParcel payload);

    void resetAnalyticsData(AppDetails metadata);

    void resetSession(AppDetails metadata);

    void setDefaultEventParameters(Bundle bundle, AppDetails metadata);

    void setEventListener(AppDetails metadata, ParcelableIntList list, EventCallback2 callback);

    void setUserProperties(AppDetails metadata, List list);

    void storeFlag(FlagParcel flag, AppDetails metadata);

    void uploadPayload(PayloadParcel payload, AppDetails metadata);

    void onStart(AppDetails metadata);
}
