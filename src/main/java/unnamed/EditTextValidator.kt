/*
 * Converts the text of numeric EditText fields into numbers and formats numbers back into text.
 * The per-field parse methods first read a ValueTag from the view's tag so they can skip text they
 * have already handled. They then call one of the parseNumberAs helpers, which parse with a
 * US-locale DecimalFormat and set or clear the error on the field or on its TextInputLayout. On
 * success they store the new text and value in a fresh ValueTag before passing the value on, and
 * on invalid input they pass nothing on. The format methods use the same '.' separator that the
 * parsers read, and the aliases and extensions at the end only delegate to these helpers.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.view.Gravity
import android.widget.EditText
import androidx.appcompat.content.res.AppCompatResources
import com.google.android.material.textfield.TextInputLayout
import com.nordavik.flashlight.R
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.ParseException
import java.util.Locale

/**
 * Helpers of the numeric EditText fields: parsing with the field's error shown, the cached parse
 * state kept in the field's tag, the clear button and number formatting.
 */
object EditTextValidator {
    @JvmStatic
    fun validateIntegerInput(
        editText: EditText,
        editable: Editable,
        callback: (Any?) -> Any?
    ) {
        val text = editable.toString()
        val numeric = text.trim().hashCode()
        val data = editText.tag as? ValueTag
        // Text equal to the cached tag text has already been handled, so a repeated text-change
        // event for the same string does nothing here.
        if (data?.text != editable.toString()) {
            moveCursorToEnd(editText)
            val value = numeric
            editText.tag = ValueTag(value, value, editable.toString())
            // The callback runs only when the value differs from the cached one, so a change that
            // yields the same value is stored in the tag but not reported.
            if (data?.value != value) {
                callback.invoke(value)
            }
        }
    }

    /**
     * A per cent field (see formatPercent): parses with emptyAsZero off, so an empty field reports
     * null rather than 0f, and hands on the ratio, the per cent over 100, which the tag caches too.
     */
    @JvmStatic
    fun bindFloatValidation(
        editText: EditText,
        editable: Editable,
        counterView: TextInputLayout,
        onValid: (Any?) -> Any?
    ) {
        // The lambda runs only after validateFloat's own tag check. For example, an entry of "25"
        // parses to 25 and is passed on as 0.25f.
        validateFloat(editText, editable, onValid) {
            val (percent, invalid) = parseNumberAsFloat(editText, editable, counterView, false)
            Pair(percent?.let { it.toFloat() / 100f }, invalid)
        }
    }

    /**
     * The ValueTag on the view caches the last text and value, and unchanged text is
     * skipped. A null return covers three cases: unchanged text, invalid input, or a value
     * that did not change. Invalid input leaves the tag as it was.
     */
    @JvmStatic
    fun parseDoubleInput(
        info: EditTextInfo,
        editable: Editable
    ): Double? {
        val editText = info.editText
        val layout = info.layout
        val data = editText.tag as? ValueTag
        // Parsing and the error update run only for new text, so a second event with the same
        // string neither touches the error nor returns a value.
        if (data?.text != editable.toString()) {
            moveCursorToEnd(editText)
            val (first, second) = parseNumberAsDouble(
                editText,
                editable,
                layout
            )
            val parsed = (first as Double?)
            // A value is stored and returned only when the input is valid and differs from the
            // cached value. For example, editing "2.0" to "2" parses to 2.0 both times, so the new
            // text is not cached and null is returned.
            if (!(second || (data?.value as Double?) == parsed)) {
                editText.tag = ValueTag(
                    parsed,
                    parsed,
                    editable.toString()
                )
                return parsed
            }
        }
        return null
    }

    @JvmStatic
    fun parseFloatInput(
        info: EditTextInfo,
        editable: Editable
    ): Float? {
        val editText = info.editText
        val layout = info.layout
        val data = editText.tag as? ValueTag
        if (data?.text != editable.toString()) {
            moveCursorToEnd(editText)
            val (first, second) = parseNumberAsFloat(
                editText,
                editable,
                layout,
                false
            )
            // Invalid input clears the cache through resetTagState, so whatever the user types
            // next is compared against an empty cache. This differs from parseDoubleInput, which
            // keeps the old tag.
            if (second == true) {
                resetTagState(editText)
            } else if (data?.value != first) {
                val parsed = (first as Float?)
                editText.tag = ValueTag(
                    parsed,
                    parsed,
                    editable.toString()
                )
                return parsed
            }
        }
        return null
    }

    @JvmStatic
    fun parseNumberAsDouble(
        editText: EditText,
        editable: Editable,
        textInputLayout: TextInputLayout?
    ): Pair<Number?, Boolean> {
        // The value is trimmed twice, and the second trim has no further effect.
        val text = editable.toString().trim()
        val trimmed = text.trim()
        val result: Pair<Number?, Boolean> = when {
            // An empty field is neither a number nor an error.
            trimmed.length == 0 -> Pair(null, false)

            // A lone sign, a lone point or a sign and point are partly typed numbers. They give no
            // value but do not count as invalid, so no error appears while the user is still
            // typing.
            trimmed == "-" || trimmed == "." || trimmed == "-." ->
                Pair(null, false)

            else -> {
                try {
                    // DecimalFormat.parse returns a Long for whole values and a Double otherwise,
                    // so "42" comes back as 42L and becomes 42.0 below. Parsing stops at the first
                    // character it cannot use and throws only when nothing at the start can be
                    // read, so "3.5x" gives 3.5 with no error.
                    Pair(
                        DecimalFormat("#0.#########", DecimalFormatSymbols.getInstance(Locale.US))
                            .parse(trimmed),
                        false
                    )
                } catch (e: ParseException) {
                    AppLog.logError(e)
                    Pair(null, true)
                }
            }
        }
        val parsed = result.first
        val invalid = result.second
        val value = parsed?.toDouble()
        val error = if (invalid) editText.context.getString(R.string.invalid_number) else null
        // The error goes on the EditText only when no layout is given. It is reassigned only when
        // it changes, so repeated valid input does not reset the error view on every keystroke.
        if (textInputLayout == null) {
            if (editText.error != error) {
                editText.error = error
                moveCursorToEnd(editText)
            }
        } else if (textInputLayout.error != error) {
            textInputLayout.error = error
            moveCursorToEnd(editText)
        }
        return Pair(value, invalid)
    }

    @JvmStatic
    fun parseNumberAsFloat(
        editText: EditText,
        editable: Editable,
        textInputLayout: TextInputLayout?,
        emptyAsZero: Boolean
    ): Pair<Number?, Boolean> {
        val text = editable.toString().trim()
        val trimmed = text.trim()
        val result: Pair<Number?, Boolean> = when {
            // With emptyAsZero on, an empty field gives 0f. With it off, the field gives null, as
            // bindFloatValidation and parseFloatInput request.
            trimmed.length == 0 -> Pair(if (emptyAsZero) 0f else null, false)

            trimmed == "-" || trimmed == "." || trimmed == "-." ->
                Pair(null, false)

            else -> {
                try {
                    Pair(
                        DecimalFormat("#0.#########", DecimalFormatSymbols.getInstance(Locale.US))
                            .parse(trimmed),
                        false
                    )
                } catch (e: ParseException) {
                    AppLog.logError(e)
                    Pair(null, true)
                }
            }
        }
        val parsed = result.first
        val invalid = result.second
        // The result is narrowed to Float, so digits beyond float precision are lost. For example,
        // "0.123456789" keeps only about seven significant digits.
        val value = parsed?.toFloat()
        val error = if (invalid) editText.context.getString(R.string.invalid_number) else null
        if (textInputLayout == null) {
            if (editText.error != error) {
                editText.error = error
                moveCursorToEnd(editText)
            }
        } else if (textInputLayout.error != error) {
            textInputLayout.error = error
            moveCursorToEnd(editText)
        }
        return Pair(value, invalid)
    }

    @JvmStatic
    fun parseFloatString(value: String): Pair<Float?, Boolean> {
        // This variant only parses and touches no view: no error, no cursor change and no tag.
        val trimmed = value.trim()
        val result: Pair<Number?, Boolean> = when {
            // An empty string counts as 0f here. This differs from the view-based parsers, which
            // give null unless they are asked for zero.
            trimmed.length == 0 -> Pair(0f, false)

            trimmed == "-" || trimmed == "." || trimmed == "-." ->
                Pair(null, false)

            else -> {
                try {
                    Pair(
                        DecimalFormat("#0.#########", DecimalFormatSymbols.getInstance(Locale.US))
                            .parse(trimmed),
                        false
                    )
                } catch (e: ParseException) {
                    AppLog.logError(e)
                    Pair(null, true)
                }
            }
        }
        val parsed = result.first
        val invalid = result.second
        return Pair(
            parsed?.toFloat() as Float?,
            invalid
        )
    }

    /** Bit 0 of [mask] set means no [TextInputLayout] was passed. */
    @JvmStatic
    fun parseFloatFromText(
        editText: EditText,
        textInputLayout: TextInputLayout?,
        mask: Int
    ): Pair<Float?, Boolean> {
        var textInputLayout = textInputLayout
        val text: String
        val result: Pair<Number?, Boolean>
        // With bit 0 set, any layout passed in is ignored and the error is shown on the EditText
        // itself.
        if ((mask and 1) != 0) {
            textInputLayout = null
        }
        // The text is read from the view's current content rather than from an Editable passed in.
        // An empty field gives null, with no zero option.
        text = editText.text.toString().trim().trim()
        if (text.isEmpty()) {
            result = Pair<Number?, Boolean>(null, false)
        } else if (text == "-" || text == "." || text == "-.") {
            result = Pair<Number?, Boolean>(null, false)
        } else {
            result = try {
                Pair<Number?, Boolean>(
                    DecimalFormat("#0.#########", DecimalFormatSymbols.getInstance(Locale.US))
                        .parse(text),
                    false
                )
            } catch (e: ParseException) {
                AppLog.logError(e)
                Pair<Number?, Boolean>(null, true)
            }
        }
        val parsed = result.first
        val invalid = result.second
        val value = parsed?.toFloat()
        val error = if (invalid) editText.context.getString(R.string.invalid_number) else null
        if (textInputLayout == null) {
            if (editText.error != error) {
                editText.error = error
                moveCursorToEnd(editText)
            }
        } else if (textInputLayout.error != error) {
            textInputLayout.error = error
            moveCursorToEnd(editText)
        }
        return Pair(value, invalid)
    }

    @JvmStatic
    fun parseIntString(value: String): Pair<Int?, Boolean> {
        // Integers follow different rules from the decimal parsers: the text is trimmed, an empty
        // string gives 0, and a lone "-" gives null without error.
        val trimmed = value.trim()
        var result: Int? = null
        var invalid = false
        if (trimmed.isEmpty()) {
            result = 0
        } else if (trimmed != "-") {
            try {
                // Integer.valueOf rejects decimals, stray characters and anything outside the Int
                // range, so "12a" and "3000000000" both end up here as invalid with a null result.
                result = Integer.valueOf(trimmed)
            } catch (e: NumberFormatException) {
                AppLog.logError(e)
                invalid = true
            }
        }
        return Pair(result, invalid)
    }

    @JvmStatic
    fun isNonSafeMethod(method: String): Boolean =
        method != "GET" && method != "HEAD"

    @JvmStatic
    fun moveCursorToEnd(v: EditText) {
        // The selection end is read now and reapplied after the pending view work, which collapses
        // any selection into a caret at that spot. It does not jump to the end of the text. This
        // keeps the caret in place after the error or text changes that come before each call.
        val offset = v.selectionEnd
        v.post { v.setSelection(offset) }
    }

    @JvmStatic
    fun clearError(editText: EditText) {
        // The error is cleared only when one is shown, so fields without an error are not touched.
        if (editText.error != null) {
            editText.error = null
        }
    }

    @JvmStatic
    fun setErrorIfChanged(
        textInputLayout: TextInputLayout,
        error: String?
    ) {
        if (textInputLayout.error != error) {
            textInputLayout.error = error
        }
    }

    @JvmStatic
    fun hashWithList(i: Int, list: List<*>): Int {
        // The result is list.hashCode() plus i, times 31, with Int overflow wrapping. For example,
        // an empty list has hash code 1 by the List contract, so i = 2 gives (1 + 2) × 31 = 93.
        return (list.hashCode() + i) * 31
    }

    @JvmStatic
    fun formatFloatFull(value: Float): String {
        // The pattern always shows at least one decimal and at most five. For example, 2f gives
        // "2.0", and 0.123456 gives "0.12346" under DecimalFormat's default half-even rounding.
        val format = DecimalFormat("#0.0####", DecimalFormatSymbols.getInstance(Locale.US))
        return format.format(value.toDouble())
    }

    @JvmStatic
    fun formatPercent(ratio: Float): String {
        // The ratio is scaled to a per cent and shown with one to four decimals. For example,
        // 0.125f gives "12.5" and 1f gives "100.0".
        val format = DecimalFormat("#0.0###", DecimalFormatSymbols.getInstance(Locale.US))
        return format.format((ratio * 100f).toDouble())
    }

    /** A size as the share-as-image fields show it: whole pixels without a decimal, as formatDoubleLong. */
    @JvmStatic
    fun formatFloat(value: Float): String = formatDoubleLong(value.toDouble())

    @JvmStatic
    fun formatFloatShort(value: Float): String {
        // Shows between one and six decimals, so 3f gives "3.0".
        val format = DecimalFormat("#0.0#####", DecimalFormatSymbols.getInstance(Locale.US))
        return format.format(value.toDouble())
    }

    @JvmStatic
    fun formatDouble(value: Double): String {
        // Decimals are optional, up to four. For example, 2.0 gives "2" and 1.23456 gives
        // "1.2346".
        val format = DecimalFormat("#0.####", DecimalFormatSymbols.getInstance(Locale.US))
        return format.format(value)
    }

    @JvmStatic
    fun formatDoubleLong(value: Double): String {
        // Like formatDouble but with up to five decimals, so 3.0 gives "3" and 1.234567 gives
        // "1.23457".
        val format = DecimalFormat("#0.#####", DecimalFormatSymbols.getInstance(Locale.US))
        return format.format(value)
    }

    @JvmStatic
    fun formatInt(value: Int): String {
        // Locale.US keeps the digits ASCII regardless of the device locale, and %d adds no
        // grouping, so 1234567 gives "1234567".
        return String.format(Locale.US, "%d", value)
    }

    @JvmStatic
    fun getRequiredBundle(
        bundle: Bundle,
        key: String
    ): Bundle? {
        // Only a nested Bundle stored under the key is returned. A missing key or a value of
        // another type both fall through to the error.
        val value = bundle.getBundle(key)
        if (value != null) {
            return value
        }
        Errors.raise(
            StringConcat.concat(
                "No valid saved state was found for the key '",
                key,
                "'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly."
            )
        )
        // This is reached only if Errors.raise returns, in which case the caller gets null.
        return null
    }

    @JvmStatic
    fun attachClearButton(
        editText: EditText,
        context: Context,
        onClear: ((Any?, Any?) -> Any?)?
    ) {
        // The check tests the START bits of the gravity and is passed on both to the clear action
        // and to the touch listener.
        val isStarted = (editText.gravity and Gravity.START) == Gravity.START
        // In the relative compound drawables, index 0 is the start drawable and index 2 is the end
        // drawable. Both are captured before the clear drawable is set up, so the existing icons
        // can be handed to ClearTextAction.
        val startDrawable =
            editText.compoundDrawablesRelative[0]
        val endDrawable =
            editText.compoundDrawablesRelative[2]
        val clearDrawable = context.getDrawable(R.drawable.ic_clear_edittext)
        editText.compoundDrawablePadding =
            context.resources.getDimension(R.dimen.clear_drawable_padding).toInt()
        val clearAction = ClearTextAction(
            isStarted,
            editText,
            clearDrawable,
            startDrawable,
            endDrawable
        )
        // The action runs once immediately, so the field is set up at attach time rather than only
        // after its first text or focus change.
        clearAction.invoke()
        val clearCallback = EditTextCallback(editText, 2.toByte())
        editText.setOnTouchListener(
            DrawableClickListener(editText, isStarted, clearCallback)
        )
        // The same clearAction instance is shared by the text watcher and the focus listener, so
        // both drive one piece of state.
        editText.addTextChangedListener(DispatchingTextWatcher(clearAction, 2.toByte()))
        editText.onFocusChangeListener = FocusListener(onClear, clearAction)
    }

    /** Lets only hex digits into a colour's hex field, beside the filters it has. */
    @JvmStatic
    fun applyHexFilter(editText: EditText) {
        // The new filter is appended to the existing array rather than replacing it. Returning
        // null accepts the source unchanged when every character is a hex digit. Otherwise only
        // the hex digits are kept, so pasting "1g2" inserts "12".
        editText.filters = editText.filters + InputFilter { source, start, end, _, _, _ ->
            val hex = source.subSequence(start, end).filter { Character.digit(it, 16) >= 0 }
            if (hex.length == end - start) null else hex
        }
    }

    @JvmStatic
    fun setDoneActionListener(editText: EditText) {
        editText.setOnEditorActionListener(DoneActionListener())
    }

    @JvmStatic
    fun parseDoubleField(
        info: EditTextInfo,
        editable: Editable
    ): Double? {
        val editText = info.editText
        val layout = info.layout
        val data = editText.tag as? ValueTag
        // Same flow as parseDoubleInput, except that invalid input resets the tag instead of
        // leaving it.
        if (data?.text != editable.toString()) {
            moveCursorToEnd(editText)
            val (first, second) = parseNumberAsDouble(
                editText,
                editable,
                layout
            )
            val parsed = (first as Double?)
            // On invalid input the cache is emptied and null is returned, with the error already
            // set by parseNumberAsDouble.
            if (second) {
                resetTagState(editText)
            } else if (data?.value != parsed) {
                editText.tag = ValueTag(
                    parsed,
                    parsed,
                    editable.toString()
                )
                return parsed
            }
        }
        return null
    }

    @JvmStatic
    fun validateFloat(
        editText: EditText,
        editable: Editable,
        onValid: (Any?) -> Any?,
        parser: () -> Any?
    ) {
        val data = editText.tag as? ValueTag
        if (data?.text != editable.toString()) {
            moveCursorToEnd(editText)
            // The parser lambda must return a Pair of Float? and Boolean. The cast is not checked
            // at this point, so a Pair holding another number type fails only when its first value
            // is used as a Float.
            val (first, second) = parser.invoke() as Pair<Float?, Boolean>
            val parsed = first
            // Invalid input empties the cache and returns without calling onValid, so listeners
            // keep the last valid value.
            if (second) {
                resetTagState(editText)
                return
            }
            // An unchanged value, including null after null, updates neither the tag nor the
            // listener.
            if ((data?.value as Float?) != parsed) {
                editText.tag = ValueTag(parsed, parsed, editable.toString())
                onValid.invoke(parsed)
            }
        }
    }

    @JvmStatic
    fun resetTagState(editText: EditText) {
        // Acts only when a ValueTag is already present. After the reset, an empty field
        // matches the cached "" text and is skipped on the next check.
        if (editText.tag as? ValueTag != null) {
            editText.tag = ValueTag(null, null, "")
        }
    }

    // The same helpers under the names other editors call them by.
    @JvmStatic
    fun setError(textInputLayout: TextInputLayout, error: String?) = setErrorIfChanged(textInputLayout, error)

    @JvmStatic
    fun resetError(editText: EditText) = clearError(editText)

    @JvmStatic
    fun P(editText: EditText) = clearError(editText)

    /**
     * These three aliases only restore the caret through moveCursorToEnd. They do not change the
     * text, the tag or the error.
     */
    @JvmStatic
    fun resetEditText(editText: EditText) = moveCursorToEnd(editText)

    @JvmStatic
    fun markCleared(editText: EditText) = moveCursorToEnd(editText)

    @JvmStatic
    fun clearTag(editText: EditText) = moveCursorToEnd(editText)

    /**
     * These three aliases reset the cached ValueTag and leave the field's text and hint as they
     * are.
     */
    @JvmStatic
    fun refreshEditText(editText: EditText) = resetTagState(editText)

    @JvmStatic
    fun refreshState(editText: EditText) = resetTagState(editText)

    @JvmStatic
    fun clearHint(editText: EditText) = resetTagState(editText)

    /**
     * The nullable Editable is forced with !!, so a null argument throws a NullPointerException
     * before any parsing.
     */
    @JvmStatic
    fun parseNumber(info: EditTextInfo, editable: Editable?): Float? = parseFloatInput(info, editable!!)

    @JvmStatic
    fun parseFloat(info: EditTextInfo, editable: Editable): Float? = parseFloatInput(info, editable)

    @JvmStatic
    fun parseDouble(info: EditTextInfo, editable: Editable): Double? = parseDoubleInput(info, editable)

    @JvmStatic
    fun formatNumber(value: Double): String = formatDoubleLong(value)

    /**
     * The float is widened before it is formatted, and the five-decimal limit hides the widening
     * noise. For example, 0.1f becomes about 0.10000000149 as a double and is shown as "0.1".
     */
    @JvmStatic
    fun formatNumber(value: Float): String = formatDoubleLong(value.toDouble())

    @JvmStatic
    fun formatSize(value: Float): String = formatDoubleLong(value.toDouble())

    @JvmStatic
    fun configureLastInput(editText: EditText) = setDoneActionListener(editText)
}

// The same helpers as extensions, as the Kotlin editors call them.

fun Double.formatDoubleLong(): String = EditTextValidator.formatDoubleLong(this)

fun Float.formatFloatFull(): String = EditTextValidator.formatFloatFull(this)

fun EditText.setDoneActionListener() = EditTextValidator.setDoneActionListener(this)

fun EditText.clearError() = EditTextValidator.clearError(this)

fun TextInputLayout.setErrorIfChanged(error: String?) = EditTextValidator.setErrorIfChanged(this, error)

/**
 * AppCompatResources resolves vector and themed drawables on older API levels as well, and returns
 * null when none can be loaded.
 */
fun Context.getDrawableCompat(resId: Int): Drawable? = AppCompatResources.getDrawable(this, resId)
