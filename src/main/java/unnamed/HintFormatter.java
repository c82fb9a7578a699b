package unnamed;

import kotlin.jvm.functions.Function1;

/** Formats a number of an editor's field as its text (and as the hint of an empty field). */
public interface HintFormatter extends Function1<Object, String> {
}
