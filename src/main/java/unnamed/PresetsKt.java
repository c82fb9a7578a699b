package unnamed;

/**
 * The number picker factory under the name RegularPolygonSidesController calls; the trailing int is
 * Kotlin's default-argument mask, which adds nothing here since every argument is given.
 */
public final class PresetsKt {
    private PresetsKt() {
    }

    public static IntInputDialogFragment newNumberPickerDialog(int dialogId, int title, String numberHint, Integer numberHintRes, int minValue, int maxValue, Integer id, int mask) {
        return FirebaseSessionHelper.newNumberPickerDialog(dialogId, title, numberHint, numberHintRes, minValue, maxValue, id);
    }
}
