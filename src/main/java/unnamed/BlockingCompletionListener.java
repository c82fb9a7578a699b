/*
 * Finishes a completion source once c is called. An exception goes straight to the source's b.
 * Otherwise the stored result goes to the source's c, after an optional wait. When
 * awaitBeforeComplete is set, that wait lasts up to two seconds on a latch handed to a new thread
 * along with the dependency.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public final class BlockingCompletionListener implements u63 {
	public final boolean awaitBeforeComplete;
	public final i33 completionSource;
	public final ei2 dependency;
	public final cj result;

	public BlockingCompletionListener(ei2 dependency, i33 completionSource, boolean awaitBeforeComplete, cj result) {
		super();
		this.dependency = dependency;
		this.completionSource = completionSource;
		this.awaitBeforeComplete = awaitBeforeComplete;
		this.result = result;
	}

	public final void c(Exception exception) {
		if (exception != null) {
			completionSource.b(exception);
			return;
		}

		// The wait ends when the latch reaches zero or the time runs out. Completion follows
		// either way, since the await result is not checked.
		if (awaitBeforeComplete) {
			CountDownLatch latch = new CountDownLatch(1);
			new Thread(new v9(dependency, latch, (byte) 17)).start();
			ExecutorService executor = xa3.a;

			// wait up to two seconds, ignoring interrupts until done
			boolean interrupted = false;
			try {
				long remaining = 2000000000L;
				long deadline = System.nanoTime() + remaining;
				while (true) {
					try {
						latch.await(remaining, TimeUnit.NANOSECONDS);
						break;
					} catch (InterruptedException e) {
						// After an interrupt the wait resumes with only the time left before the
						// deadline, so a 2 s wait interrupted at 0.5 s resumes for about 1.5 s.
						remaining = deadline - System.nanoTime();
						interrupted = true;
					}
				}
			} finally {
				// Restores the interrupt flag that the loop swallowed, so code up the stack still
				// sees it.
				if (interrupted) {
					Thread.currentThread().interrupt();
				}
			}
		}

		completionSource.c(result);
	}
}
