/*
 * A two-argument suspend lambda has two roles chosen by mode. Mode 1 calls
 * CoroutineHelpers.repeatOnLifecycle on the MainViewModel with state RESUMED and a fresh mode-0
 * instance as the repeated block. Mode 0 collects model.model.state through Flows.collect into a
 * SuspendFunction2 of kind 11 bound to the same model. The started flag records that the single
 * suspending call was made, so a later invokeSuspend only checks the resumed result instead of
 * starting again.
 */
package unnamed

class ModelLoadCoroutine(
    @JvmField val model: MainViewModel,
    continuation: Continuation2?,
    @JvmField val mode: Byte
) : SuspendLambda(2, continuation), Invokable2 {

    @JvmField
    var started: Boolean = false

    /**
     * Any mode other than 0 yields a mode-1 copy, and the value argument is ignored.
     */
    override fun create(value: Any?, completion: Continuation2): Continuation2 {
        return when (mode.toInt()) {
            0 -> ModelLoadCoroutine(model, completion, 0)
            else -> ModelLoadCoroutine(model, completion, 1)
        }
    }

    /**
     * Both modes return the body's own result, so the caller gets Unit when the inner call
     * completed without suspending and the marker when it suspended.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        val unit = Unit
        val continuation = second as Continuation2
        return when (mode.toInt()) {
            0 -> (create(first, continuation) as ModelLoadCoroutine).invokeSuspend(unit)
            else -> (create(first, continuation) as ModelLoadCoroutine).invokeSuspend(unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        var outcome: Any? = Unit
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        when (mode.toInt()) {
            0 -> {
                if (started) {
                    if (started) {
                        ResultUtil.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultUtil.throwOnFailure(result)
                    val modelState = model.model.state
                    val block = SuspendFunction2(model, null, 11)
                    started = true
                    // Returns the suspended marker only when collection suspends; otherwise
                    // outcome stays Unit.
                    if (Flows.collect(modelState, block, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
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
                    // This inner instance has no continuation of its own and serves only as the
                    // block handed to repeatOnLifecycle.
                    val inner = ModelLoadCoroutine(model, null, 0)
                    started = true
                    if (CoroutineHelpers.repeatOnLifecycle(model, LifecycleState.RESUMED, inner, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
        }
    }
}
