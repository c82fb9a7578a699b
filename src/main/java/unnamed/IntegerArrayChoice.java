/*
 * A choice preference over Integer values, with its options given either as a list or by an
 * integer-array resource read through the app's Resources.
 */
package unnamed;

import java.util.List;

public final class IntegerArrayChoice extends ChoicePreference {

    /**
     * The Integer id is unboxed for toIntList, so null throws NullPointerException.
     */
    public IntegerArrayChoice(int titleId, int summaryId, Integer arrayResId) {
        this(titleId, summaryId, toIntList(arrayResId));
    }

    public IntegerArrayChoice(int titleId, int summaryId, List list) {
        super(titleId, Integer[].class, summaryId, list);
    }

    private static List toIntList(int arrayResId) {
        int[] values = AppInstance.getApp().getResources().getIntArray(arrayResId);
        return CollectionUtils.toList(new IntArrayWrapper(values));
    }
}
