/*
 * On call(), maps selector through EditTextUtils.switchOrdinal to one of four source fields and
 * returns that field's get() result as a CallResult; any other case reports it through
 * CryptoRegistryHandler and returns null.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class TypedResultCallable implements Callable {
    public final ads_mobile_sdk.op3 source;
    public final int selector;

    public TypedResultCallable(ads_mobile_sdk.op3 source, int selector) {
        this.source = source;
        this.selector = selector;
    }

    @Override
    public final Object call() {
        switch (EditTextUtils.switchOrdinal(selector)) {
            case 1:
                return (CallResult) source.a.get();
            case 2:
                return (CallResult) source.b.get();
            case 3:
                return (CallResult) source.c.get();
            case 4:
                return (CallResult) source.d.get();
            default:
                CryptoRegistryHandler.reportUnexpected();
                return null;
        }
    }
}
