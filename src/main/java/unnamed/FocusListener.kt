package unnamed

import android.view.View

/** Focus listener of a field with a clear button: updates the icon, then tells the field's owner. */
class FocusListener(
    @JvmField val onFocus: ((Any?, Any?) -> Any?)?,
    @JvmField val clearAction: ClearTextAction
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        clearAction.invoke()
        onFocus?.invoke(v, hasFocus)
    }
}
