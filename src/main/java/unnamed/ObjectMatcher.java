/*
 * Flow collector that also exposes one predicate over arbitrary objects.
 */
package unnamed;

import kotlinx.coroutines.flow.FlowCollector;

public interface ObjectMatcher extends Marker, FlowCollector {
    boolean matches(Object object);
}
