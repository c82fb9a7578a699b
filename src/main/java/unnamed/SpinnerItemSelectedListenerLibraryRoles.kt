package unnamed

import android.view.View
import android.widget.AdapterView

/**
 * Role 9 of the merged SpinnerItemSelectedListener: the appcompat drop-down popup's list (a copy
 * of a library internal, AnchoredDropDownPopup, which stays out). Split out by use; stays out of
 * the build.
 */
class SpinnerItemSelectedListenerLibraryRoles(val target: Any, val type: Byte) :
    AdapterView.OnItemSelectedListener {
    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long,
    ) {
        when (type) {
            9.toByte() -> {
                // Position -1 is ignored.
                if (position != -1) {
                    (target as AnchoredDropDownPopup).also {
                        it.dropDownList?.setListSelectionHidden(false)
                    }

                }
            }

            else -> Unit
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        when (type) {
            9.toByte() -> Unit
        }
    }
}
