/*
 * Builder-style wrapper over a v01 that writes a name and a priority into the wrapped ku1, calling
 * d$4 before each write.
 */
package unnamed;

import ads_mobile_sdk.ku1;
import ads_mobile_sdk.v01;
import ads_mobile_sdk.v01$a;

public final class ConfigWrapper extends v01$a {
    public ConfigWrapper(v01 adsBaseObject) {
        super(adsBaseObject);
    }

    public final void setName(String str) {
        d$4();
        ((ku1) b).b(str);
    }

    public final void setPriority(int i) {
        d$4();
        ku1.Y((ku1) b, i);
    }
}
