package unnamed;

import kotlin.jvm.functions.Function0;

/** A no-argument action: Kotlin's Function0 under the name the app's lambda classes implement. */
public interface ActionCallback extends Function0<Object> {
}
