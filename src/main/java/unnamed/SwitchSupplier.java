/*
 * SettingsCallback whose type byte selects the object that get() returns; most cases build a new
 * instance on each call, while type 7 returns the existing static value p04.a$1.
 */
package unnamed;

import android.os.Build;

import java.lang.ref.WeakReference;

public final class SwitchSupplier implements SettingsCallback{
    public final byte type;
    public SwitchSupplier(byte type) {
        this.type = type;
    }

    @Override
    public final Object get() {
        switch (this.type) {
            case 0:
                // Each of the four fields starts with a WeakReference to null rather than with a
                // null field.
                ads_mobile_sdk.ua2 refs = new ads_mobile_sdk.ua2();
                refs.a = new WeakReference<>(null);
                refs.b = new WeakReference<>(null);
                refs.c = new WeakReference<>(null);
                refs.d = new WeakReference<>(null);
                return refs;
            case 1:
                return new CloseAdAction();
            case 2:
                String str = Build.HOST;
                // Build.HOST is checked for null before it is returned as the value for type 2.
                BaseByteType.checkNotNull(str);
                return str;
            case 3:
                return new ads_mobile_sdk.vq2();
            case 4:
                return new MetricsCollector();
            case 5:
                return new ads_mobile_sdk.w4();
            case 6:
                return new ExpiringCacheEntries();
            case 7:
                return ads_mobile_sdk.p04.a$1;
            case 8:
                return new TimedTask();
            default:
                return new ads_mobile_sdk.xq3();
        }
    }
}
