/*
 * Wraps a sequence so that its iterator can be taken only once. getAndSet swaps the reference to
 * null, so even concurrent callers reach the wrapped iterator at most once. Every later call goes
 * to Assertions.fail.
 */
package unnamed;

import kotlin.sequences.Sequence;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class SingleUseSequence implements Sequence {
	public final AtomicReference sourceRef;

	public SingleUseSequence(Sequence source) {
			this.sourceRef = new AtomicReference(source);
	}

	@Override
	public final Iterator iterator() {
		Sequence current = (Sequence) this.sourceRef.getAndSet(null);
		if (current == null) {
				Assertions.fail("This sequence can be consumed only once.");
				return null;
		} else {
				return current.iterator();
		}
	}
}
