package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * The items of a value spinner adapter (tag 0), made on first use: its values, then its "more"
 * item; a custom value saved in the bundle is put back.
 */
public final class ItemsSupplier implements Function0 {
    public final CustomValueSpinnerAdapter adapter;
    public final Bundle bundle;
    public final byte kind;

    public ItemsSupplier(CustomValueSpinnerAdapter adapter, Bundle bundle, byte kind) {
        this.adapter = adapter;
        this.bundle = bundle;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        List items = new ArrayList(adapter.createValues(adapter.settings));
        if (adapter.moreItem != null) {
            items.add(adapter.moreItem);
        }
        if (bundle != null) {
            adapter.restoreState(bundle);
            if (adapter.customValue != null) {
                adapter.indexDelegate.value = Integer.valueOf(Math.max(0, items.size() - 1));
            }
        }
        return items;
    }
}
