/*
 * Dialog fragment that asks for an integer. onCreateDialog inflates a layout with a text field,
 * builds a non-cancelable AlertDialog titled from the arguments, and passes the fragment and
 * arguments to handlers for the OK button and for showing. The hint comes from the numberHint
 * string or the numberHintRes resource argument. isInRange checks a value against lazily held
 * minValue and maxValue, and getIntOrZero turns entered text into a number.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;

import androidx.appcompat.app.AppCompatDialogFragment;

import androidx.viewbinding.ViewBindings;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.nordavik.flashlight.R;

public final class IntInputDialogFragment extends AppCompatDialogFragment {
    public TypedHolder binding;
    public final LazyValue minValue = new LazyValue(new BoundArgumentReader(this, (byte) 0));
    public final LazyValue maxValue = new LazyValue(new BoundArgumentReader(this, (byte) 1));
    public final DispatchingTextWatcher dismissListener = new DispatchingTextWatcher(this, (byte) 1);
    public Button button;

    /**
     * Delegates straight to getIntOrZero, so the results match: 0 for blank text and -1 for
     * non-numeric text.
     */
    public static int parseTrimmedInt(String value) {
        return getIntOrZero(value);
    }

    // Trims whitespace (chars <= ' ') from both ends; empty text gives 0, unparsable text gives -1.
    public static int getIntOrZero(String value) {
        // Scans inward from the start until a non-space, then from the end. For example, "  42 "
        // gives start 2 and end 3, so the trimmed text is "42". An all-space or empty string
        // leaves an empty range and yields 0.
        int end = value.length() - 1;
        int start = 0;
        boolean startFound = false;
        while (start <= end) {
            boolean isWhitespace = value.charAt(!startFound ? start : end) <= ' ';
            if (!startFound) {
                if (!isWhitespace) {
                    startFound = true;
                } else {
                    start++;
                }
            } else {
                if (!isWhitespace) {
                    break;
                }
                end--;
            }
        }
        String trimmed = value.subSequence(start, end + 1).toString();
        if (trimmed.length() == 0) {
            return 0;
        }
        try {
            // Integer.valueOf accepts an optional sign. Text outside int range, such as
            // "3000000000", also throws and gives -1.
            return Integer.valueOf(trimmed).intValue();
        } catch (NumberFormatException e) {
            AppLog.INSTANCE.logException(e);
            return -1;
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        View inflate = LayoutInflater.from(requireContext()).inflate(R.layout.custom_int_dialog, null, false);
        // i holds the view ID currently being looked up, so the failure message at the end names
        // the ID that was missing.
        int i = R.id.edit;
        TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(inflate, R.id.edit);
        if (textInputEditText != null) {
            i = R.id.textInputLayout;
            TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(inflate, R.id.textInputLayout);
            if (textInputLayout != null) {
                TypedHolder binding2 = new TypedHolder((FrameLayout) inflate, textInputEditText, textInputLayout, (byte) 13);
                this.binding = binding2;
                Bundle arguments = requireArguments();
                // The optional id argument reaches the OK handler as null when it is absent.
                Integer valueOf = arguments.containsKey("id") ? Integer.valueOf(arguments.getInt("id")) : null;
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireActivity());
                dialogBuilder.setView((FrameLayout) inflate);
                dialogBuilder.setMessage(arguments.getInt("title"));
                dialogBuilder.setPositiveButton(R.string.ok, new PositiveClickHandler(this, arguments, valueOf, (byte) 1));
                AlertDialog create = dialogBuilder.create();
                create.setCanceledOnTouchOutside(false);
                // setCanceledOnTouchOutside blocks taps outside the dialog, and setCancelable on
                // the fragment blocks back-key dismissal.
                setCancelable(false);
                create.setOnShowListener(new DialogShowHandler(this, create, (byte) 2));
                // Mode 4 is SOFT_INPUT_STATE_VISIBLE. It raises the keyboard on first creation
                // only, not when the dialog is restored from a saved bundle.
                if (bundle == null) {
                    Window window = create.getWindow();
                    if (window != null) {
                        window.setSoftInputMode(4);
                    }
                }
                String string = arguments.getString("numberHint", null);
                if (string != null) {
                    TypedHolder typedHolder = this.binding;
                    if (typedHolder != null) {
                        ((TextInputEditText) typedHolder.primary).setHint(string);
                    } else {
                        Preconditions2.throwUninitializedProperty("binding");
                        throw null;
                    }
                }
                // The resource ID must be positive to count, so the -1 default skips it. When both
                // hints are given, this one wins because it is set second.
                int i2 = arguments.getInt("numberHintRes", -1);
                if (i2 > 0) {
                    TypedHolder typedHolder2 = this.binding;
                    if (typedHolder2 != null) {
                        ((TextInputEditText) typedHolder2.primary).setHint(i2);
                    } else {
                        Preconditions2.throwUninitializedProperty("binding");
                        throw null;
                    }
                }
                TypedHolder typedHolder3 = this.binding;
                if (typedHolder3 != null) {
                    TextInputEditText textInputEditText2 = (TextInputEditText) typedHolder3.primary;
                    EditTextValidator.attachClearButton(textInputEditText2, requireActivity(), null);
                    return create;
                }
                Preconditions2.throwUninitializedProperty("binding");
                throw null;
            }
        }
        // Reached when either child view is missing from the inflated layout. The message names
        // the resource held in i.
        ErrorLog.fail("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        return null;
    }

    /**
     * Both bounds are inclusive. With min 1 and max 10, the values 1 and 10 pass and 11 fails.
     */
    public final boolean isInRange(int i) {
        int min = ((Number) this.minValue.getValue()).intValue();
        return i <= ((Number) this.maxValue.getValue()).intValue() && min <= i;
    }
}
