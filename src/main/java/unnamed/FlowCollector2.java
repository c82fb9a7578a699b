/*
 * Declares one collect call taking a FlowCollector and a Continuation, returning Object.
 */
package unnamed;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;

public interface FlowCollector2 {
    Object collect(FlowCollector collector, Continuation continuation);
}
