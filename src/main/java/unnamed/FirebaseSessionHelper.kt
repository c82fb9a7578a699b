package unnamed

/**
 * Builds the app's number picker dialogs. The Firebase sessions and crash reporting pieces R8 had
 * merged into this class are in FirebaseSessionHelperLibraryRoles.
 */
class FirebaseSessionHelper(val variant: Byte) {
    companion object {
        @JvmStatic
        fun newNumberPickerDialog(dialogId: Int, title: Int, numberHint: String? = null,
                                  numberHintRes: Int? = null, minValue: Int = 1, maxValue: Int = 9999,
                                  id: Int?): IntInputDialogFragment {
            // Optional keys are written only when non-null, so readers can tell them apart from
            // unset values. The min and max are always written.
            val args = StringFormat.bundleOf(dialogId, title, "dialogId", "title")
            numberHint?.let { args.putString("numberHint", numberHint) }
            numberHintRes?.let { args.putInt("numberHintRes", numberHintRes) }
            id?.let { args.putInt("id", id) }
            args.putInt("minValue", minValue)
            args.putInt("maxValue", maxValue)
            val f = IntInputDialogFragment()
            f.arguments = args
            return f
        }

        /**
         * The call as Java callers make it: bits 4, 8, 16 and 32 of mask leave numberHint,
         * numberHintRes, minValue and maxValue at their defaults.
         */
        @JvmStatic
        fun newNumberPickerDialog(dialogId: Int, title: Int, numberHint: String?, numberHintRes: Int?,
                                  minValue: Int, maxValue: Int, id: Int?, mask: Int): IntInputDialogFragment =
            newNumberPickerDialog(dialogId, title, if (mask and 4 != 0) null else numberHint,
                if (mask and 8 != 0) null else numberHintRes, if (mask and 16 != 0) 1 else minValue,
                if (mask and 32 != 0) 9999 else maxValue, id)
    }
}
