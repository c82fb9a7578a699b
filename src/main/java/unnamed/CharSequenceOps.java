package unnamed;

import kotlin.text.StringsKt;

/** Kotlin's CharSequence.trim() under the callers' name. */
public final class CharSequenceOps {

    private CharSequenceOps() {
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }
}
