package unnamed

import android.view.View
import android.widget.AdapterView
import androidx.preference.DropDownPreference

/**
 * Roles of the merged SpinnerItemSelectedListener that nothing in the tree creates: androidx
 * preference's DropDownPreference selection (1), the stroke width base spinner of a WidthFragment
 * (8, which exists nowhere) and the appcompat drop-down popup's list (9, a
 * copy of a library internal, AnchoredDropDownPopup, which stays out). Split out by use; stays out of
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
            1.toByte() -> {
                (target as DropDownPreference).also { pref ->
                    if (position >= 0) {
                        val entryValue = pref.entryValues[position].toString()
                        // The value is written only if it changed and the change listener accepts
                        // it.
                        if (entryValue != pref.value && pref.callChangeListener(entryValue)) {
                            pref.value = entryValue
                        }
                    }
                }
            }

            8.toByte() -> {
                (target as WidthFragment).also {
                    val spinner = it.getWidthBaseSpinner()
                    if (spinner.getTag(R.id.spinner_pos) as? Int != position) {
                        spinner.setTag(R.id.spinner_pos, -1)

                        val widthBase = WidthBase.entries[position]
                        if (it.getModel().changeWidthBase(widthBase)) {
                            it.updatePaths()
                            it.getEditActivity().actionMode?.invalidate()
                        }
                    }
                }
            }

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
