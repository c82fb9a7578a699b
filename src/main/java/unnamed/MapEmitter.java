/*
 * Delivers a PendingQuery's entries, keyed by string with AdLoader values. emit splits the entries
 * in two: the first group goes straight to the sink as one ef object per entry carrying the
 * payload. The second group, and every entry in the two flush methods, is passed to sy3.a with the
 * provider, each path building its own object type and byte code. All three methods return Unit.
 */
package unnamed;

import kotlin.Unit;
import java.util.Map;
import java.util.Set;

public final class MapEmitter extends PendingQuery implements QueryCallbacks {
    public MapEmitter(ConfigProvider configProvider, Map map, ads_mobile_sdk.kh3 sink) {
        super(configProvider, map, sink);
    }

    @Override
    public final Object emit(QueryPayload payload, Continuation continuation) {
        // splitEntries returns the two groups as the first and second of a pair.
        ObjectPair entryPair = PendingQuery.splitEntries((Map) this.entries);
        Map map = (Map) entryPair.first;
        Map map2 = (Map) entryPair.second;
        if (!map.isEmpty()) {
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                String key = (String) entry.getKey();
                AdLoader value = (AdLoader) entry.getValue();
                ads_mobile_sdk.kh3 target = (ads_mobile_sdk.kh3) this.sink;
                ads_mobile_sdk.ef event = new ads_mobile_sdk.ef(key, value, null, payload);
                // getClass() only forces a NullPointerException if the sink is null.
                target.getClass();
                target.b.l(event);
            }
        }
        for (Map.Entry entry2 : (Set<Map.Entry>) map2.entrySet()) {
            String str = (String) entry2.getKey();
            AdLoader value2 = (AdLoader) entry2.getValue();
            ads_mobile_sdk.sy3.a((ConfigProvider) this.provider, null, new ads_mobile_sdk.d3(str, value2, null, payload, (byte) 20), 3);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object flushPending(Continuation continuation) {
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) this.entries).entrySet()) {
            ads_mobile_sdk.sy3.a((ConfigProvider) this.provider, null, new ads_mobile_sdk.b3((String) entry.getKey(), (AdLoader) entry.getValue(), null, (byte) 15), 3);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object flushRetained(Continuation continuation) {
        // Same as flushPending but built with code 17 instead of 15.
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) this.entries).entrySet()) {
            ads_mobile_sdk.sy3.a((ConfigProvider) this.provider, null, new ads_mobile_sdk.b3((String) entry.getKey(), (AdLoader) entry.getValue(), null, (byte) 17), 3);
        }
        return Unit.INSTANCE;
    }
}
