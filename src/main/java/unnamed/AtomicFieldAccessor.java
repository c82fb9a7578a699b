/*
 * Implements CoroutineLauncher's low-level field operations with five reflective updaters supplied
 * by the caller. Two methods make lazy writes to WaiterNode fields, and three compare-and-set
 * reference fields of a FutureState. Each method uses only its own updater. An updater built for
 * the wrong class or field therefore fails only when that method is called.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicFieldAccessor extends CoroutineLauncher {
	public final AtomicReferenceFieldUpdater threadUpdater;
	public final AtomicReferenceFieldUpdater nextUpdater;
	public final AtomicReferenceFieldUpdater prevUpdater;
	public final AtomicReferenceFieldUpdater stateUpdater;
	public final AtomicReferenceFieldUpdater valueUpdater;

	public AtomicFieldAccessor(AtomicReferenceFieldUpdater threadUpdater, AtomicReferenceFieldUpdater nextUpdater, AtomicReferenceFieldUpdater prevUpdater, AtomicReferenceFieldUpdater stateUpdater, AtomicReferenceFieldUpdater valueUpdater) {
		super((byte) 4);
		this.threadUpdater = threadUpdater;
		this.nextUpdater = nextUpdater;
		this.prevUpdater = prevUpdater;
		this.stateUpdater = stateUpdater;
		this.valueUpdater = valueUpdater;
	}

	@Override
	public final void lazySetNext(WaiterNode node, WaiterNode next) {
		// lazySet makes an ordered write that other threads may see later, without the full fence
		// of a volatile set.
		this.nextUpdater.lazySet(node, next);
	}

	@Override
	public final void lazySetThread(WaiterNode node, Thread thread) {
		this.threadUpdater.lazySet(node, thread);
	}

	@Override
	public final boolean casState(FutureState target, ListenerNode expect, ListenerNode update) {
		AtomicReferenceFieldUpdater updater;
		do {
			updater = this.stateUpdater;
			// On failure the loop rereads the field and retries while it still equals expect, so
			// false is returned only once another thread has changed it.
			if (updater.compareAndSet(target, expect, update)) {
				return true;
			}
		} while (updater.get(target) == expect);

		return false;
	}

	@Override
	public final boolean casValue(FutureState target, Object expect, Object update) {
		AtomicReferenceFieldUpdater updater;
		do {
			updater = this.valueUpdater;
			if (updater.compareAndSet(target, expect, update)) {
				return true;
			}
		} while (updater.get(target) == expect);

		return false;
	}

	@Override
	public final boolean casPrev(FutureState target, WaiterNode expect, WaiterNode update) {
		AtomicReferenceFieldUpdater updater;
		do {
			updater = this.prevUpdater;
			if (updater.compareAndSet(target, expect, update)) {
				return true;
			}
		} while (updater.get(target) == expect);

		return false;
	}

}
