/*
 * After d$4(), passes w61.Z(cache).f() to w61.c0 when w61.Z(cache).d() is false, then clears
 * w61.Z(cache), where cache is the inherited b cast to w61.
 */
package unnamed;

import ads_mobile_sdk.v01;
import ads_mobile_sdk.v01$a;
import ads_mobile_sdk.w61;

public final class AdCacheClearer extends v01$a {
    public AdCacheClearer(v01 baseObject) {
        super(baseObject);
    }

    public final void clearLoadedItems() {
        d$4();

        w61 cache = (w61) this.b;

        if (!w61.Z(cache).d()) {
            w61.c0(cache, w61.Z(cache).f());
        }
        w61.Z(cache).clear();
    }
}
