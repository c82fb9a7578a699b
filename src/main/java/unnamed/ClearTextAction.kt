package unnamed

import android.graphics.drawable.Drawable
import android.widget.EditText

/**
 * Shows the clear icon of a field while it has focus and holds text, at the end of a
 * start-aligned field and at the start otherwise; without it the field's own drawables show.
 */
class ClearTextAction(
    @JvmField val atEnd: Boolean,
    @JvmField val editText: EditText,
    @JvmField val clearDrawable: Drawable?,
    @JvmField val startDrawable: Drawable?,
    @JvmField val endDrawable: Drawable?
) : () -> Unit {
    override fun invoke() {
        val show = editText.hasFocus() && editText.text.isNotEmpty()
        val drawables = editText.compoundDrawablesRelative
        editText.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (show && !atEnd) clearDrawable else startDrawable,
            drawables[1],
            if (show && atEnd) clearDrawable else endDrawable,
            drawables[3]
        )
    }
}
