/*
 * For each of onStart, getDefaultValue and onFinish, walks every key and event of the entries map.
 * Each pair is handed, tagged with a byte that differs per call, to sy3.a together with the config
 * provider.
 */
package unnamed;

import kotlin.Unit;
import ads_mobile_sdk.b3;
import ads_mobile_sdk.kh3;
import ads_mobile_sdk.sy3;

import java.util.Map;
import java.util.Set;

public final class EntryLauncher extends PendingQuery implements Callback {
    public EntryLauncher(ConfigProvider configProvider, Map entries, kh3 state) {
        super(configProvider, entries, state);
    }

    @Override
    public final void onStart(SuspendLambda suspendLambda) {
        // Each entry's key and event go into a new b3, with byte 6 here, 11 in getDefaultValue and
        // 9 in onFinish; an empty map does nothing.
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) entries).entrySet()) {
            String key = (String) entry.getKey();
            AdsEventBase adsBaseJobSession = (AdsEventBase) entry.getValue();
            sy3.a((ConfigProvider) provider, null, new b3(key, adsBaseJobSession, null, (byte) 6), 3);
        }
    }

    @Override
    public final Object getDefaultValue(Continuation continuation) {
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) entries).entrySet()) {
            String key = (String) entry.getKey();
            AdsEventBase adsBaseJobSession = (AdsEventBase) entry.getValue();
            sy3.a((ConfigProvider) provider, null, new b3(key, adsBaseJobSession, null, (byte) 11), 3);
        }
        // Always returns Unit once every entry has been handed on.
        return Unit.UNIT;
    }

    @Override
    public final void onFinish(SuspendLambda suspendLambda) {
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) entries).entrySet()) {
            String key = (String) entry.getKey();
            AdsEventBase adsBaseJobSession = (AdsEventBase) entry.getValue();
            sy3.a((ConfigProvider) provider, null, new b3(key, adsBaseJobSession, null, (byte) 9), 3);
        }
    }
}
