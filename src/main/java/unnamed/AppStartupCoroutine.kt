/*
 * A two-argument suspend lambda keeps a ScreenComponent subscribed to two streams while it is at
 * least STARTED, and its mode byte picks one of four roles. Modes 1 and 3 are outer bodies: each
 * calls CoroutineHelpers.repeatOnLifecycle with the STARTED state and a fresh inner instance, mode
 * 0 for mode 1 and mode 2 for mode 3. Mode 0 collects the shared events from AppServices into a
 * ScreenCollector of kind 0, and mode 2 collects the host view model's updates into one of kind 1.
 * The started flag is the only mutable state and records that the one suspending call has been
 * made.
 */
package unnamed

class AppStartupCoroutine(
    @JvmField val host: ScreenComponent,
    continuation: Continuation2?,
    @JvmField val mode: Byte
) : SuspendLambda(2, continuation), Invokable2 {

    /**
     * Set just before the suspending call in every mode. False means the body has not run yet, and
     * true makes the next invokeSuspend a resumption.
     */
    @JvmField
    var started: Boolean = false

    /**
     * Builds a fresh instance with the same host and mode, bound to the given completion. The
     * value argument is ignored, and any mode above 2 maps to 3.
     */
    override fun create(value: Any?, completion: Continuation2): Continuation2 {
        return when (mode.toInt()) {
            0 -> AppStartupCoroutine(host, completion, 0)
            1 -> AppStartupCoroutine(host, completion, 1)
            2 -> AppStartupCoroutine(host, completion, 2)
            else -> AppStartupCoroutine(host, completion, 3)
        }
    }

    /**
     * Creates a new copy through create and runs its body at once with Unit as the result. Modes 0
     * and 2 return the suspended marker whatever the body returned, while modes 1 and 3 pass the
     * body's result through.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        val unit = Unit
        val continuation = second as Continuation2
        when (mode.toInt()) {
            0 -> {
                (create(first, continuation) as AppStartupCoroutine).invokeSuspend(unit)
                return suspended
            }
            1 -> return (create(first, continuation) as AppStartupCoroutine).invokeSuspend(unit)
            2 -> {
                (create(first, continuation) as AppStartupCoroutine).invokeSuspend(unit)
                return suspended
            }
            else -> return (create(first, continuation) as AppStartupCoroutine).invokeSuspend(unit)
        }
    }

    /**
     * Each mode has a first-run branch and a resumption branch. The first-run branch checks the
     * incoming result, sets started and makes its one suspending call, and the resumption branch
     * runs when started is already true.
     */
    override fun invokeSuspend(result: Any?): Any? {
        var outcome: Any? = Unit
        val lifecycleState = LifecycleState.STARTED
        var suspended: Any? = SuspendMarker.COROUTINE_SUSPENDED
        when (mode.toInt()) {
            0 -> {
                if (started) {
                    if (started) {
                        // On resumption mode 0 does not return normally; it throws whatever
                        // CommonUtil.failureOf builds from the result.
                        throw CommonUtil.failureOf(result)
                    }
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    suspended = null
                } else {
                    ResultUtil.throwOnFailure(result)
                    val events = AppServices.get().events
                    val collector = ScreenCollector(host, 0)
                    started = true
                    // This lambda is passed as the continuation, so when collection resumes it,
                    // invokeSuspend runs again with started already true.
                    EventStream.collect(events, collector, this)
                }
                return suspended
            }
            1 -> {
                if (started) {
                    if (started) {
                        ResultUtil.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultUtil.throwOnFailure(result)
                    // This new mode-0 instance has no continuation of its own and serves only as
                    // the block handed to repeatOnLifecycle.
                    val inner = AppStartupCoroutine(host, null, 0)
                    started = true
                    // Compared by identity with the suspended marker. The body returns the marker
                    // only when repeatOnLifecycle suspends, and returns Unit otherwise.
                    if (CoroutineHelpers.repeatOnLifecycle(host, lifecycleState, inner, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            2 -> {
                if (started) {
                    if (started) {
                        throw CommonUtil.failureOf(result)
                    }
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    suspended = null
                } else {
                    ResultUtil.throwOnFailure(result)
                    val updates = host.viewModel().updates
                    val collector = ScreenCollector(host, 1)
                    started = true
                    EventStream.collect(updates, collector, this)
                }
                return suspended
            }
            else -> {
                if (started) {
                    if (started) {
                        ResultUtil.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultUtil.throwOnFailure(result)
                    // Works like mode 1 but with a mode-2 inner block, so the view model's updates
                    // are collected instead of the app events.
                    val inner = AppStartupCoroutine(host, null, 2)
                    started = true
                    if (CoroutineHelpers.repeatOnLifecycle(host, lifecycleState, inner, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
        }
    }
}
