package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/** kotlinx-coroutines' default dispatcher under the name its callers use. */
public final class DefaultDispatchers {
    public static final CoroutineDispatcher instance = Dispatchers.getDefault();

    private DefaultDispatchers() {
    }
}
