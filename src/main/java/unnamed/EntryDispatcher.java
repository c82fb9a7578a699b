/*
 * For each name and AdsEventBase in entries, wraps the name, the event and the given bundle in a
 * new ads_mobile_sdk.d3 and passes it with scope to ads_mobile_sdk.sy3.a, then returns
 * Unit.INSTANCE.
 */
package unnamed;

import kotlin.Unit;
import android.os.Bundle;

import java.util.Map;
import java.util.Set;

public final class EntryDispatcher extends PendingQuery implements BundleProcessor {
    public EntryDispatcher(ConfigProvider coroutineScope, Map map, ads_mobile_sdk.kh3 kh3) {
        super(coroutineScope, map, kh3);
    }

    @Override
    public final Object process(Bundle bundle, e30 continuation) {
        // An empty map makes no calls.
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) entries).entrySet()) {
            String name = (String) entry.getKey();
            AdsEventBase adsEvent = (AdsEventBase) entry.getValue();
            ConfigProvider configProvider = (ConfigProvider) scope;
            ads_mobile_sdk.sy3.a(configProvider, null, new ads_mobile_sdk.d3(name, adsEvent, null, bundle, (byte) 19), 3);
        }
        return Unit.INSTANCE;
    }
}
