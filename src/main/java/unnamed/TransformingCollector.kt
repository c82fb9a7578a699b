/*
 * A flow collector packs two behaviours into shared fields whose meaning depends on mode. In mode
 * 0, flagOrContext is a BooleanFlag, collectorOrCount is the downstream collector and block is the
 * predicate. In mode 1 they hold the CoroutineContext, the count from
 * ThreadContextUtil.countElements and a SuspendBlock of kind 14 wrapping the downstream. Mode 0's
 * emit is a state machine that keeps its position in a DropWhileEmitContinuation frame, so it can
 * resume after either the predicate or the downstream emit suspends.
 */
package unnamed

/**
 * Mode 0 drops values while the predicate holds and forwards everything after that;
 * mode 1 emits each value to the downstream collector within the given context.
 */
class TransformingCollector : Collector {
    @JvmField
    val mode: Byte

    @JvmField
    val flagOrContext: Any?

    @JvmField
    val collectorOrCount: Any?

    @JvmField
    val block: SuspendLambda

    /**
     * In mode 1 the element count is computed once here rather than on every emit.
     */
    constructor(downstream: Collector, context: CoroutineContext) {
        mode = 1
        flagOrContext = context
        collectorOrCount = ThreadContextUtil.countElements(context)
        block = SuspendBlock(downstream, null, 14)
    }

    constructor(flag: BooleanFlag, delegate: Collector, transform: SuspendFunction2) {
        mode = 0
        flagOrContext = flag
        collectorOrCount = delegate
        block = transform
    }

    override fun emit(value: Any?, continuation: Continuation2): Any? {
        var collector: TransformingCollector = this
        var item = value
        val unit: Any? = Unit
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        when (mode.toInt()) {
            0 -> {
                val frame: DropWhileEmitContinuation
                // A frame is reused only if it has this type and the sign bit of its label is set,
                // which marks a resumption; that bit is cleared before the label is read.
                // Otherwise a new frame wraps the caller's continuation.
                if (continuation is DropWhileEmitContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
                    continuation.label = continuation.label - Int.MIN_VALUE
                    frame = continuation
                } else {
                    frame = DropWhileEmitContinuation(this, continuation)
                }
                var outcome = frame.result
                // Label 0 is the first entry, and labels 1 and 3 resume after a downstream emit.
                // Label 2 resumes after the predicate, restoring item and collector from the
                // frame.
                when (frame.label) {
                    0 -> {
                        ResultUtil.throwOnFailure(outcome)
                        // Once the flag is set, values skip the predicate and go straight
                        // downstream.
                        if ((flagOrContext as BooleanFlag).value) {
                            frame.label = 1
                            return if ((collectorOrCount as Collector).emit(item, frame) === suspended) suspended else unit
                        }
                        frame.collector = this
                        frame.value = item
                        frame.label = 2
                        outcome = (block as SuspendFunction2).invoke(item, frame)
                        if (outcome === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        ResultUtil.throwOnFailure(outcome)
                        return unit
                    }
                    2 -> {
                        item = frame.value
                        collector = frame.collector
                        ResultUtil.throwOnFailure(outcome)
                    }
                    3 -> {
                        ResultUtil.throwOnFailure(outcome)
                        return unit
                    }
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // A true predicate drops the value. The first false sets the flag, so that value
                // and all later ones are forwarded. Example: with the predicate x < 3 over 1, 2,
                // 5, 1, only 5 and 1 reach downstream.
                if (outcome as Boolean) {
                    return unit
                }
                (collector.flagOrContext as BooleanFlag).value = true
                val downstream = collector.collectorOrCount as Collector
                // The frame fields are cleared before the final emit because resuming at label 3
                // does not read them.
                frame.collector = null
                frame.value = null
                frame.label = 3
                return if (downstream.emit(item, frame) !== suspended) unit else suspended
            }
            else -> {
                // Mode 1 returns Unit unless the context-switching call suspends, in which case it
                // returns the marker.
                val outcome = CoroutineHelpers.withContextUndispatched(
                    flagOrContext as CoroutineContext,
                    item,
                    collectorOrCount,
                    block as SuspendBlock,
                    continuation
                )
                return if (outcome === suspended) outcome else unit
            }
        }
    }
}
