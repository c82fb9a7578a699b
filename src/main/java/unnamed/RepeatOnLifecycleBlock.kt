/*
 * Suspends the caller while an observer registered on the lifecycle reacts to the start and cancel
 * events for the given state. However the wait ends, including by cancellation, the finally block
 * cancels whatever job is in launchedJob and unregisters the observer, since both holders are
 * shared with that observer.
 */
package unnamed

import kotlinx.coroutines.Job

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

suspend fun RepeatOnLifecycleBlock(
    lifecycle: ConfigProvider,
    state: LifecycleState,
    scope: WorkScope,
    block: suspend WorkScope.() -> Unit
) {

    // A lifecycle already in DESTROYED returns at once, so nothing is ever registered.
    if (lifecycle.config === LifecycleState.DESTROYED) {
        return
    }

    val launchedJob = Holder()
    val observer = Holder()
    try {
        // The caller stays suspended here until continuation is resumed, and only then does the
        // finally block run.
        suspendCoroutineUninterceptedOrReturn<Unit> { uCont ->
            val continuation = CancellableResume(1, interceptContinuation(uCont))
            continuation.prepare()
            // Events that start and cancel the work for the given state
            val startEvent = when (state.ordinal) {
                2 -> LifecycleEvent.ON_CREATE
                3 -> LifecycleEvent.ON_START
                4 -> LifecycleEvent.ON_RESUME
                else -> null
            }
            // Ordinals 2, 3 and 4 pair each start event with its opposite; any other ordinal
            // leaves both events null.
            val cancelEvent = when (state.ordinal) {
                2 -> LifecycleEvent.ON_DESTROY
                3 -> LifecycleEvent.ON_STOP
                4 -> LifecycleEvent.ON_PAUSE
                else -> null
            }
            val mutex = WorkMutex()
            val workObserver = WorkObserver(startEvent, launchedJob, scope, cancelEvent, continuation, mutex, block)
            // This is stored before addObserver so that the finally block can still remove it if a
            // later step throws.
            observer.value = workObserver
            lifecycle.addObserver(workObserver)
            continuation.result()
        }
    } finally {
        (launchedJob.value as Job?)?.cancel(null)
        (observer.value as LifecycleWatcher?)?.let { lifecycle.removeObserver(it) }
    }
}
