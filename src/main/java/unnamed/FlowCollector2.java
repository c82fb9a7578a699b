package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Receives both the collector and the continuation, and returns an unchecked Object.
 */
public interface FlowCollector2 {
    Object collect(Collector collector, Continuation continuation);
}
