package unnamed

/** A state value under the name the full screen uses. */
typealias MutableValueFlow = StateValue

fun StateValue.updateState(expected: Any?, value: Any?) = update(expected, value)
