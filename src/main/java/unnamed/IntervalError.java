package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** Why a list of dash intervals is not valid, by error code (the ordinal). */
public enum IntervalError {
    /** An odd count of numbers leaves the last one without a pair. */
    NotEvenNumberOfItems;

    public static final EnumEntries<IntervalError> entries = EnumEntriesKt.enumEntries(values());
}
