/*
 * Client-side binder proxy for a remote measurement service: each method writes its arguments into
 * a request parcel from obtainRequest and sends it with a fixed transaction code. Calls without a
 * result go through transactVoid; calls with a result go through transactWithReply, read the
 * reply, then recycle it. The descriptor handed to AidlProxy, each code and each write order must
 * match what the remote side reads, or arguments land in the wrong fields.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

public final class MeasurementServiceProxy extends AidlProxy implements IMeasurementService {
    public MeasurementServiceProxy(IBinder iBinder) {
        // The descriptor string names the remote interface the binder is expected to implement; it
        // is passed to AidlProxy together with the binder.
        super(iBinder, "com.google.android.gms.measurement.internal.IMeasurementService", (byte) 5);
    }

    @Override // unnamed.IMeasurementService
    public final void resetSession(AppInfoParcel appInfo) {
        Parcel obtainRequest = obtainRequest();
        // Same one-parcelable request as beginSession, endSession, onStart and several others;
        // only the transaction code tells the service which action to run.
        ParcelUtils2.writeParcelable(obtainRequest, appInfo);
        transactVoid(obtainRequest, 26);
    }

    @Override // unnamed.IMeasurementService
    public final byte[] performRequestBytes(String str, MeasurementEvent event) {
        Parcel obtainRequest = obtainRequest();
        // The event is written before the string even though str is the first parameter; the
        // remote reads in this written order.
        ParcelUtils2.writeParcelable(obtainRequest, event);
        obtainRequest.writeString(str);
        Parcel transactWithReply = transactWithReply(obtainRequest, 9);
        // The reply is read into a new array before recycle, because a recycled parcel must not be
        // read again.
        byte[] createByteArray = transactWithReply.createByteArray();
        transactWithReply.recycle();
        return createByteArray;
    }

    @Override // unnamed.IMeasurementService
    public final void disconnect(AppInfoParcel appInfo) {
        Parcel obtainRequest = obtainRequest();
        ParcelUtils2.writeParcelable(obtainRequest, appInfo);
        transactVoid(obtainRequest, 4);
    }

    @Override // unnamed.IMeasurementService
    public final List getUserProperties(String str, String str2, boolean z, AppInfoParcel appInfo) {
        Parcel obtainRequest = obtainRequest();
        obtainRequest.writeString(str);
        obtainRequest.writeString(str2);
        ClassLoader classLoader = ParcelUtils2.classLoader;
        // The boolean travels as an int, 1 for true and 0 for false, because it is written with
        // writeInt.
        obtainRequest.writeInt(z ? 1 : 0);
        ParcelUtils2.writeParcelable(obtainRequest, appInfo);
        Parcel transactWithReply = transactWithReply(obtainRequest, 14);
        // UserPropertyEntry.CREATOR rebuilds each list element from the reply.
        ArrayList createTypedArrayList = transactWithReply.createTypedArrayList(UserPropertyEntry.CREATOR);
        transactWithReply.recycle();
        return createTypedArrayList;
    }

    @Override // unnamed.IMeasurementService
    public final void setEventListener(AppInfoParcel appInfo, ParcelableIntList parcelableIntList, EventCallback2 eventCallback2) {
        Parcel obtainRequest = obtainRequest();
        ParcelUtils2.writeParcelable(obtainRequest, appInfo);
        ParcelUtils2.writeParcelable(obtainRequest, parcelableIntList);
        // The callback is written as a binder interface rather than by value, so the service can
        // call back into this process.
        ParcelUtils2.writeStrongInterface(obtainRequest, eventCallback2);
        transactVoid(obtainRequest, 29);
    }

    @Override // unnamed.IMeasurementService
    public final void setDefaultEventParameters(Bundle bundle, AppInfoParcel appInfo) {
        Parcel obtainRequest = obtainRequest();
        // The Bundle comes before appInfo, the reverse of the methods that write appInfo first.
        ParcelUtils2.writeParcelable(obtainRequest, bundle);
        ParcelUtils2.writeParcelable(obtainRequest, appInfo);
        transactVoid(obtainRequest, 19);
    }

    @Override // unnamed.IMeasurementService
    public final void beginSession(AppInfoParcel appInfo) {
        Parcel obtainRequest = obtainRequest();
        ParcelUtils2.writeParcelable(obtainRequest, appInfo);
        transactVoid(obtainRequest, 25);
    }

    @Override // unnamed.IMeasurementService
    public final void logSessionEvent(long j, String str, String str2, String str3) {
        Parcel obtainRequest = obtainRequest();
        // A long and then three strings; this request carries no AppInfoParcel.
        obtainRequest.writeLong(j);
        obtainRequest.writeString(str);
        obtainRequest.writeString(str2);
        obtainRequest.writeString(str3);
        transactVoid(obtainRequest, 10);
    }

    @Override // unnamed.IMeasurementService
    public final void endSession(AppInfoParcel appInfo) {
        Parcel obtainRequest = obtainRequest();
        ParcelUtils2.writeParcelable(obtainRequest, appInfo);
        transactVoid(obtainRequest, 33);
    }

    @Override // unnamed.IMeasurementService
    public final String getAppInstanceId(AppInfoParcel appInfo) {
        Parcel obtainRequest = obtainRequest();
        ParcelUtils2.writeParcelable(obtainRequest, appInfo);
        Parcel transactWithReply = transactWithReply(obtainRequest, 11);
        String readString = transactWithReply.readString();
        transactWithReply.recycle();
        return readString;
    }

    @Override // unnamed.IMeasurementService
    public final void setUserProperties(AppInfoParcel appInfo, List list) {
        Parcel obtainRequest = obtainRequest();
        ParcelUtils2.writeParcelable(obtainRequest, appInfo);
        // writeTypedList writes the list's elements as parcelables, in list order.
        obtainRequest.writeTypedList(list);
        transactVoid(obtainRequest, 32);
    }

    @Override // unnamed.IMeasurementService
    public final ServiceConfig getTestConfig(AppInfoParcel appInfo) {
        Parcel obtainRequest = obtainRequest();
        ParcelUtils2.writeParcelable(obtainRequest, appInfo);
        Parcel transactWithReply = transactWithReply(obtainRequest, 21);
        // createParcelable rebuilds one ServiceConfig from the reply through its CREATOR.
        ServiceConfig config = (ServiceConfig) ParcelUtils2.createParcelable(transactWithReply, ServiceConfig.CREATOR);
        transactWithReply.recycle();
        return config;
    }

    @Override // unnamed.IMeasurementService
    public final void onStart(AppInfoParcel appInfo) {
        Parcel obtainRequest = obtainRequest();
        ParcelUtils2.writeParcelable(obtainRequest, appInfo);
        transactVoid(obtainRequest, 20);
    }

    @Override // unnamed.IMeasurementService
    public final List getConditionalUserProperties(String str, String str2, AppInfoParcel appInfo) {
        Parcel obtainRequest = obtainRequest();
        obtainRequest.writeString(str);
        obtainRequest.writeString(str2);
        ParcelUtils2.writeParcelable(obtainRequest, appInfo);
        Parcel transactWithReply = transactWithReply(obtainRequest, 16);
        // Same reply shape as getUserProperties, but with ConditionalPropertyEntry elements and no
        // boolean in the request.
        ArrayList createTypedArrayList = transactWithReply.createTypedArrayList(ConditionalPropertyEntry.CREATOR);
        transactWithReply.recycle();
        return createTypedArrayList;
    }

    @Override // unnamed.IMeasurementService
    public final void storeFlag(UserPropertyEntry property, AppInfoParcel appInfo) {
        Parcel obtainRequest = obtainRequest();
        // The property goes before appInfo; logEvent and uploadPayload also write their payload
        // first and appInfo second.
        ParcelUtils2.writeParcelable(obtainRequest, property);
        ParcelUtils2.writeParcelable(obtainRequest, appInfo);
        transactVoid(obtainRequest, 2);
    }

    @Override // unnamed.IMeasurementService
    public final void logEvent(ConditionalPropertyEntry conditionalProperty, AppInfoParcel appInfo) {
        Parcel obtainRequest = obtainRequest();
        ParcelUtils2.writeParcelable(obtainRequest, conditionalProperty);
        ParcelUtils2.writeParcelable(obtainRequest, appInfo);
        transactVoid(obtainRequest, 12);
    }

    @Override // unnamed.IMeasurementService
    public final void getSessionProperties(AppInfoParcel appInfo, SessionRequest sessionRequest) {
        Parcel obtainRequest = obtainRequest();
        ParcelUtils2.writeParcelable(obtainRequest, appInfo);
        // Despite its name this sends through transactVoid and returns nothing; it only writes
        // appInfo and sessionRequest.
        ParcelUtils2.writeParcelable(obtainRequest, sessionRequest);
        transactVoid(obtainRequest, 30);
    }

    @Override // unnamed.IMeasurementService
    public final void flushQueue(AppInfoParcel appInfo) {
        Parcel obtainRequest = obtainRequest();
        ParcelUtils2.writeParcelable(obtainRequest, appInfo);
        transactVoid(obtainRequest, 27);
    }

    @Override // unnamed.IMeasurementService
    public final void uploadPayload(MeasurementEvent event, AppInfoParcel appInfo) {
        Parcel obtainRequest = obtainRequest();
        ParcelUtils2.writeParcelable(obtainRequest, event);
        ParcelUtils2.writeParcelable(obtainRequest, appInfo);
        transactVoid(obtainRequest, 1);
    }

    @Override // unnamed.IMeasurementService
    public final void resetAnalyticsData(AppInfoParcel appInfo) {
        Parcel obtainRequest = obtainRequest();
        ParcelUtils2.writeParcelable(obtainRequest, appInfo);
        transactVoid(obtainRequest, 18);
    }

    @Override // unnamed.IMeasurementService
    public final void clearDebugFlags(AppInfoParcel appInfo) {
        Parcel obtainRequest = obtainRequest();
        ParcelUtils2.writeParcelable(obtainRequest, appInfo);
        transactVoid(obtainRequest, 6);
    }
}
