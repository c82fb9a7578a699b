package unnamed;

import kotlin.ResultKt;

/** Kotlin's ResultKt.throwOnFailure under the name the colour coroutines call. */
public final class CoroutineUtils {
    private CoroutineUtils() {
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
