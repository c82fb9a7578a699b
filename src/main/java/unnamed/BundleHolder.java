/*
 * Produces a Bundle from payload, with type choosing how payload is read. Type 0 writes the result
 * registry's request codes, keys, launched keys and pending results under four keys. Type 1 calls
 * markState until it returns false, then stops the host's lifecycle. Type 2 defers to an
 * AdapterContext. Any other type flattens a Holder's flows, providers and values into one bundle.
 * The payload must match the type or the cast fails with a ClassCastException.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Implementation of the {@link BundleProvider} interface that is type safe.
 */
public final class BundleHolder implements BundleProvider {

    public final Object payload;
    public final byte type;

    public BundleHolder(Object obj, byte b) {
        type = b;
        payload = obj;
    }

    @Override
    public final Bundle getBundle() {
        switch (type) {
            case 0: {
                ActivityHolder e = (ActivityHolder) payload;
                Bundle bundle = new Bundle();
                ActivityRegistry registry = e.resultRegistry;
                // getClass() makes a null registry fail with a NullPointerException before any key
                // is written.
                registry.getClass();
                // Request codes and keys are both listed from the same map, so they come out in
                // that map's iteration order.
                bundle.putIntegerArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_RCS", new ArrayList(registry.keyToRequestCode.values()));
                bundle.putStringArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_KEYS", new ArrayList(registry.keyToRequestCode.keySet()));
                bundle.putStringArrayList("KEY_COMPONENT_ACTIVITY_LAUNCHED_KEYS", new ArrayList(registry.launchedKeys));
                bundle.putBundle("KEY_COMPONENT_ACTIVITY_PENDING_RESULT", new Bundle(registry.pendingResults));
                return bundle;
            }
            case 1: {
                HostActivity host = (HostActivity) payload;
                // The empty loop body means all the work happens in the condition. ON_STOP is sent
                // only after markState returns false, and the returned bundle is always empty.
                while (HostActivity.markState(host.getSupportFragmentManager())) {
                }
                host.fragmentLifecycle.handleLifecycleEvent(LifecycleEvent.ON_STOP);
                return new Bundle();
            }
            case 2: {
                return ((AdapterContext) payload).getTitle();
            }
            default: { // 3
                Holder screenButtons = (Holder) payload;
                for (Map.Entry entry : (Set<Map.Entry>) ListUtils.toMap((LinkedHashMap) screenButtons.flows).entrySet()) {
                    String str = (String) entry.getKey();
                    iz2 flow = (iz2) entry.getValue();
                    // put2 takes the value first and the key second, so each flow contributes
                    // flow.g() under its own key.
                    screenButtons.put2(flow.g(), str);
                }
                for (Map.Entry entry : (Set<Map.Entry>) ListUtils.toMap((LinkedHashMap) screenButtons.providers).entrySet()) {
                    String str2 = (String) entry.getKey();
                    BundleProvider provider = (BundleProvider) entry.getValue();
                    screenButtons.put2(provider.getBundle(), str2);
                }
                // values is read only after both loops, so anything put2 stored there is included.
                LinkedHashMap valueMap = (LinkedHashMap) screenButtons.values;
                ObjectPair[] pairs;
                // An empty map gives a zero-length pair array and so a bundle built from no pairs.
                if (valueMap.isEmpty()) {
                    pairs = new ObjectPair[0];
                } else {
                    ArrayList arrayList = new ArrayList(valueMap.size());
                    for (Map.Entry entry : (Set<Map.Entry>) valueMap.entrySet()) {
                        String str3 = (String) entry.getKey();
                        Object value = entry.getValue();
                        arrayList.add(new ObjectPair(str3, value));
                    }
                    pairs = (ObjectPair[]) arrayList.toArray(new ObjectPair[0]);
                }
                return BundleFactory.bundleOf(Arrays.copyOf(pairs, pairs.length));
            }
        }
    }
}
