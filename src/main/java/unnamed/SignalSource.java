/*
 * Exposes a state, a nullable score and flag, and a convert call that takes a Continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface SignalSource {

    public SignalState getState();
    public Double getScore();
    public Boolean getFlag();
    public Object convert(Continuation continuation);
}
