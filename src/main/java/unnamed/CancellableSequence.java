/*
 * Extends Sequence with a cancel call taking its cause and a channel iterator.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public interface CancellableSequence extends Sequence {
    CancelSentinel EMPTY = CancelSentinel.INSTANCE;

    void cancel(CancellationException cancellationException);

    ChannelIterator iterator();
}
