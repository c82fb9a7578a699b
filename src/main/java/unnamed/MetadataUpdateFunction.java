/*
 * Chooses one of three asynchronous steps by kind, using first and second as that step's operands
 * and never reading the chained input.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public final class MetadataUpdateFunction implements AsyncFunction {
    public final byte kind;
    public final Object first;
    public final Object second;

    public MetadataUpdateFunction(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final AsyncResult apply(Object input) {
        byte b = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (b) {
            // Kinds 0 and 1 do the same work and differ only in casting the input to List or to
            // Void; an input of the other type fails the cast.
            case 0: {
                ads_mobile_sdk.yr3 storage = (ads_mobile_sdk.yr3) first;
                ads_mobile_sdk.zx2 metadata = (ads_mobile_sdk.zx2) second;
                List list = (List) input;
                ads_mobile_sdk.oy3 eventLogger = storage.d;
                ads_mobile_sdk.ir0 eventId = ads_mobile_sdk.ir0.EVENT_ID_ORCAS_STORAGE_UPDATE_METADATA;
                // The future from the call on the storage's field a is passed with the event id to
                // its field d, then returned as this step's result.
                CallableFuture future = storage.a.a(metadata);
                eventLogger.a(eventId, (CompatWrapper) future);
                return future;
            }
            case 1: {
                ads_mobile_sdk.yr3 storage = (ads_mobile_sdk.yr3) first;
                ads_mobile_sdk.zx2 metadata = (ads_mobile_sdk.zx2) second;
                Void ignored = (Void) input;
                ads_mobile_sdk.oy3 eventLogger = storage.d;
                ads_mobile_sdk.ir0 eventId = ads_mobile_sdk.ir0.EVENT_ID_ORCAS_STORAGE_UPDATE_METADATA;
                CallableFuture future = storage.a.a(metadata);
                eventLogger.a(eventId, (CompatWrapper) future);
                return future;
            }
            // Any kind other than 0 or 1 lands here and returns the result of loadAd on the
            // provider taken from adLoader, with context.
            default: {
                ads_mobile_sdk.ua adLoader = (ads_mobile_sdk.ua) first;
                Context context = (Context) second;
                Void ignored = (Void) input;
                AdProvider2 adProvider = (AdProvider2) adLoader.b.f.get();
                return adProvider.loadAd(context);
            }
        }
    }
}
