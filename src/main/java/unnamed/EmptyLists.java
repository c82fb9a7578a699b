package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

/** Kotlin's shared empty list (emptyList()) under the names the callers use. */
public final class EmptyLists {

    public static final List EMPTY = CollectionsKt.emptyList();
    public static final List INSTANCE = EMPTY;
    public static final List a = EMPTY;

    private EmptyLists() {
    }
}
