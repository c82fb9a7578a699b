/*
 * Single-method contract: convert takes a Kotlin Continuation and returns an Object.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface Converter {
    Object convert(Continuation continuation);
}
