/*
 * Reports module versions: the remote version is the value given to the constructor and the local
 * version is always 0. The context, name and flag passed in are ignored.
 */
package unnamed;

import android.content.Context;

public final class FixedResourceResolver implements ModuleVersions {
    public final int fixedValue;

    public FixedResourceResolver(int fixedValue) {
        this.fixedValue = fixedValue;
    }

    @Override
    public final int resolveLocalVersion(Context context, String str, boolean z) {
        return 0;
    }

    @Override
    public final int resolveRemoteVersion(Context context, String str) {
        return this.fixedValue;
    }
}
