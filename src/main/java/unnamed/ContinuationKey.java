package unnamed;

import kotlin.coroutines.CoroutineContext;

/** A coroutine context key; the tag tells apart the keys merged into this one class. */
public final class ContinuationKey implements CoroutineContext.Key<CoroutineContext.Element> {
    public final byte tag;

    public ContinuationKey(byte tag) {
        this.tag = tag;
    }
}
