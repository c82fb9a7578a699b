package unnamed;

import androidx.concurrent.futures.AbstractResolvableFuture;

/** androidx's resolvable future (concurrent-futures) under the name the callers use. */
public final class ResultFuture<V> extends AbstractResolvableFuture<V> {
    @Override
    public final boolean set(V value) {
        return super.set(value);
    }
}
