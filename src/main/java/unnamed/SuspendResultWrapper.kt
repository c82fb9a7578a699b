/*
 * Loads the view state, turning any thrown error into a TerminalState that carries the failure
 * counter's reading, and always pairs the result with true.
 */
package unnamed

import ads_mobile_sdk.v53

suspend fun suspendResultWrapper(loader: StateRepository): Pair<ViewState, Boolean> {
    val result: ViewState = try {
        loader.loadState(true)
    } catch (exception: Throwable) {
        val mode = loader.failureCounter().read()
        TerminalState(exception, mode)
    }
    return Pair(result, true)
}

suspend fun suspendResultWrapperDelayed(source: v53, initializerFactory: suspend () -> TimeSpan) {
    val total = TimeSpan.combine(initializerFactory().rawValue, source.f())
    v53.a(total, source)
}
