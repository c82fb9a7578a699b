/*
 * Iterates a channel's elements in two steps. hasNext finds or waits for the next element and
 * caches it in state, and next hands that element out and resets state. To receive, hasNext claims
 * an index from the channel's shared receive counter, maps it to a segment and a cell, and tries
 * that cell. If the cell has nothing yet, hasNext registers this iterator as the cell's waiter
 * with a continuation, and later code resumes it with true, false or the close cause. Callers must
 * call hasNext before each next.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class ChannelIterator implements Waiter {
    public final Channel channel;
    /**
     * Holds the element cached by the last hasNext, NO_RESULT when none is pending, or CLOSED once
     * a receive saw the channel closed.
     */
    public Object state;
    /**
     * Continuation parked while hasNext waits. It is set before the cell can hold this iterator
     * and cleared once an element or a close resumes it.
     */
    public ContinuationImpl continuation;

    public ChannelIterator(Channel channel) {
        this.channel = channel;
        // Starts with nothing pending, so calling next before hasNext fails.
        this.state = ChannelSymbols.NO_RESULT;
    }

    /**
     * Passes cancellation of the waiting cell to the parked continuation. It does nothing when no
     * hasNext is waiting.
     */
    @Override
    public final void onCancellation(InitialValue initialValue, int i) {
        ContinuationImpl cont = continuation;
        if (cont != null) {
            cont.onCancellation(initialValue, i);
        }
    }

    /**
     * Consumes the cached element. State is reset to NO_RESULT before returning, so a second next
     * without a new hasNext fails, and a cached CLOSED throws the channel's close cause for next
     * instead.
     */
    public final Object next() {
        try {
            Object obj = state;
            EmptyState emptyState = ChannelSymbols.NO_RESULT;
            if (obj != emptyState) {
                state = emptyState;
                if (obj == ChannelSymbols.CLOSED) {
                    throw channel.closeCauseForNext();
                }
                return obj;
            }
            // Reached only when state is NO_RESULT, meaning hasNext was not called since the last
            // next.
            ErrorLog.fail("`hasNext()` has not been invoked");
            return null;
        } catch (Throwable th) {
            // Rethrows the throwable unwrapped, including checked ones.
            throw rethrow(th);
        }
    }

    // Returns true or false directly, or suspends on the continuation until a sender or close resumes it.
    public final Object hasNext(Continuation completion) {
        try {
            Object current = this.state;
            boolean hasElement = true;
            // A cached element returns true without touching the channel, so repeated hasNext
            // calls do not consume more. Only NO_RESULT or CLOSED start a new receive.
            if (current == ChannelSymbols.NO_RESULT || current == ChannelSymbols.CLOSED) {
                AtomicReferenceFieldUpdater headUpdater = Channel.headUpdater;
                Channel channel = this.channel;
                // Lookups start at the current head segment. The loop keeps the last segment it
                // reached, so later lookups move forward from there.
                ChannelSegment channelSegment = (ChannelSegment) headUpdater.get(channel);
                while (true) {
                    // Closed is checked before any index is claimed. A close with a cause throws
                    // that cause, while a plain close caches CLOSED and returns false.
                    if (channel.isClosedForReceive()) {
                        this.state = ChannelSymbols.CLOSED;
                        Throwable closeCause = channel.closeCause();
                        if (closeCause != null) {
                            throw closeCause;
                        }
                        hasElement = false;
                        break;
                    }
                    // Each attempt claims its own receive index. For example, if SEGMENT_SIZE were
                    // 32, index 70 would map to segment id 2 and cell 6.
                    long andIncrement = Channel.receiveIndexUpdater.getAndIncrement(channel);
                    int segmentSize = ChannelSymbols.SEGMENT_SIZE;
                    long id = andIncrement / segmentSize;
                    int index = (int) (andIncrement % segmentSize);
                    ChannelSegment segment;
                    if (channelSegment.id != id) {
                        // A null result means no segment is usable for this id, so the loop claims
                        // a fresh index.
                        segment = channel.findSegmentReceive(id, channelSegment);
                        if (segment == null) {
                            continue;
                        }
                    } else {
                        segment = channelSegment;
                    }
                    // The first try passes no waiter, so the cell answers with an element, FAILED,
                    // or SUSPEND_NO_WAITER when the caller has to wait.
                    Object obj = channel.updateCellReceive(segment, index, andIncrement, null);
                    EmptyState suspend = ChannelSymbols.SUSPEND;
                    ValueWrapper undeliveredHandler = null;
                    if (obj != suspend) {
                        EmptyState failed = ChannelSymbols.FAILED;
                        if (obj == failed) {
                            // A failed cell is skipped and the loop claims the next index.
                            // cleanPrev runs only when the failed index is below the channel's
                            // send counter.
                            if (andIncrement < channel.getSendCounter()) {
                                segment.cleanPrev();
                            }
                            channelSegment = segment;
                            continue;
                        }
                        if (obj == ChannelSymbols.SUSPEND_NO_WAITER) {
                            // Waiting path: it wraps the intercepted completion in a cancellable
                            // continuation and retries the same cell, this time passing this
                            // iterator as the waiter.
                            ContinuationImpl cont = ContinuationSupport.getOrCreateContinuation(CoroutineIntrinsics.intercepted(completion));
                            resumed:
                            {
                                try {
                                    // The continuation is stored before the cell can hold this
                                    // iterator, so onCancellation and the close path below can
                                    // find it.
                                    this.continuation = cont;
                                    Object obj2 = channel.updateCellReceive(segment, index, andIncrement, this);
                                    Function1 onUndeliveredElement = channel.onUndeliveredElement;
                                    if (obj2 == suspend) {
                                        // This iterator is now the cell's waiter. The segment and
                                        // cell index are handed to the continuation's cancellation
                                        // hook, and the continuation is left to be resumed later.
                                        onCancellation(segment, index);
                                    } else {
                                        Boolean value;
                                        if (obj2 == failed) {
                                            if (andIncrement < channel.getSendCounter()) {
                                                segment.cleanPrev();
                                            }
                                            // Retry from the head after the cell failed.
                                            ChannelSegment retrySegment = (ChannelSegment) Channel.headUpdater.get(channel);
                                            // This loop repeats the outer receive loop but always
                                            // passes this iterator as the waiter. It ends in one
                                            // of three ways: it resumes with false or the close
                                            // cause, it leaves the waiter parked, or it takes an
                                            // element.
                                            while (true) {
                                                if (channel.isClosedForReceive()) {
                                                    // On close, the parked continuation is cleared and
                                                    // CLOSED is cached before resuming, so a later next
                                                    // throws the close cause.
                                                    ContinuationImpl waiting = this.continuation;
                                                    waiting.getClass();
                                                    this.continuation = null;
                                                    this.state = ChannelSymbols.CLOSED;
                                                    Throwable closeCause = channel.closeCause();
                                                    if (closeCause == null) {
                                                        waiting.resumeWith(Boolean.FALSE);
                                                        break resumed;
                                                    }
                                                    waiting.resumeWith(new Failure(closeCause));
                                                    break resumed;
                                                }
                                                long andIncrement2 = Channel.receiveIndexUpdater.getAndIncrement(channel);
                                                long size = ChannelSymbols.SEGMENT_SIZE;
                                                long id2 = andIncrement2 / size;
                                                int index2 = (int) (andIncrement2 % size);
                                                if (retrySegment.id != id2) {
                                                    ChannelSegment nextSegment = channel.findSegmentReceive(id2, retrySegment);
                                                    if (nextSegment == null) {
                                                        continue;
                                                    }
                                                    retrySegment = nextSegment;
                                                }
                                                Object obj3 = channel.updateCellReceive(retrySegment, index2, andIncrement2, this);
                                                if (obj3 == ChannelSymbols.SUSPEND) {
                                                    onCancellation(retrySegment, index2);
                                                    break resumed;
                                                }
                                                if (obj3 == ChannelSymbols.FAILED) {
                                                    if (andIncrement2 < channel.getSendCounter()) {
                                                        retrySegment.cleanPrev();
                                                    }
                                                    continue;
                                                }
                                                if (obj3 == ChannelSymbols.SUSPEND_NO_WAITER) {
                                                    // The waiter was already passed here, so the cell
                                                    // asking for one again is treated as an error.
                                                    throw new IllegalStateException("unexpected");
                                                }
                                                retrySegment.cleanPrev();
                                                // Element taken: it is cached for next, the waiter
                                                // is cleared, and the continuation is resumed with
                                                // true.
                                                this.state = obj3;
                                                this.continuation = null;
                                                value = Boolean.TRUE;
                                                // If the channel has an undelivered-element
                                                // function, it is paired with the element and passed
                                                // to tryResume.
                                                if (onUndeliveredElement != null) {
                                                    undeliveredHandler = new ValueWrapper(onUndeliveredElement, obj3);
                                                }
                                                break;
                                            }
                                        } else {
                                            segment.cleanPrev();
                                            this.state = obj2;
                                            this.continuation = null;
                                            value = Boolean.TRUE;
                                            if (onUndeliveredElement != null) {
                                                undeliveredHandler = new ValueWrapper(onUndeliveredElement, obj2);
                                            }
                                        }
                                        // Both element paths reach this call. The close path skips
                                        // it through break resumed, and the suspend path never
                                        // gets here.
                                        cont.tryResume(value, undeliveredHandler);
                                    }
                                } catch (Throwable th) {
                                    // Any failure while registering or resuming cancels the
                                    // continuation before the failure propagates.
                                    cont.cancel();
                                    throw th;
                                }
                            }
                            // Returns the continuation's result, both when it was resumed above
                            // and when it was left waiting.
                            return cont.getResult();
                        }
                        // Element received without waiting: it is cached for next and the loop
                        // exits with true.
                        segment.cleanPrev();
                        this.state = obj;
                        break;
                    }
                    // A SUSPEND answer when no waiter was passed is treated as impossible.
                    ErrorLog.fail("unreachable");
                    return null;
                }
            }
            // hasElement is false only after a close without a cause.
            return hasElement;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type parameter lets any throwable escape without a throws clause, so the
        // declared return is never reached.
        throw (T) thrown;
    }
}
