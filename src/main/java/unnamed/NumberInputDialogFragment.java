/*
 * Builds a non-cancellable alert dialog for entering a positive number up to a maximum that the
 * subclass gives. onCreateDialog inflates the subclass layout and prefills the field from the
 * flashRate argument, formatted with the subclass pattern. It also sets a hint showing the range
 * and wires the OK and show listeners. isValidRate checks the range, and parseValue parses with
 * the same pattern, returning -1 for text it cannot parse. Subclasses supply the layout, the
 * pattern and the maximum.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;

import androidx.appcompat.app.AppCompatDialogFragment;

import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

public abstract class NumberInputDialogFragment extends AppCompatDialogFragment {
    public EditText editText;
    public TextInputLayout inputLayout;
    public Button positiveButton;
    public final AngleTextWatcher listener = new AngleTextWatcher(this, (byte) 4);

    public abstract int getLayoutResId();

    public abstract String getDecimalPattern();

    public abstract int getMaxValue();

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        View inflate = View.inflate(getContext(), getLayoutResId(), null);
        View requireViewById = inflate.requireViewById(com.nordavik.flashlight.R.id.flashRate);
        requireViewById.getClass();
        this.editText = (EditText) requireViewById;
        View requireViewById2 = inflate.requireViewById(com.nordavik.flashlight.R.id.textInputLayout);
        requireViewById2.getClass();
        this.inputLayout = (TextInputLayout) requireViewById2;
        Bundle arguments = getArguments();
        // -1 marks a missing flashRate, so the field then stays empty. An actual stored value of
        // -1 is treated as missing too.
        Double valueOf = arguments.getDouble("flashRate", -1.0);
        if (Intrinsics.areEqual(valueOf, -1.0)) {
            valueOf = null;
        }
        if (valueOf != null) {
            double doubleValue = valueOf.doubleValue();
            // US symbols keep a dot as the decimal separator whatever the device locale, matching
            // parseValue. For example, with pattern 0.## the value 2.5 shows as 2.5.
            NumberFormat decimalFormat = new DecimalFormat(getDecimalPattern(), DecimalFormatSymbols.getInstance(Locale.US));
            String format = decimalFormat.format(doubleValue);
            format.getClass();
            EditText editText = this.editText;
            if (editText == null) {
                Intrinsics.throwUninitializedPropertyAccessException("editText");
                throw null;
            }
            editText.setText(format);
            EditText editText2 = this.editText;
            if (editText2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("editText");
                throw null;
            }
            // Selecting all lets the first keystroke replace the prefilled value.
            editText2.selectAll();
        }
        EditText editText3 = this.editText;
        if (editText3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editText");
            throw null;
        }
        // The hint shows the accepted range, from 0 exclusive up to the subclass maximum.
        editText3.setHint(getString(com.nordavik.flashlight.R.string.value_range_greater_than_to_max_hint, "0", String.valueOf(getMaxValue())));
        EditText editText4 = this.editText;
        if (editText4 != null) {
            EditTextValidator.attachClearButton(editText4, requireContext(), null);
            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
            builder.setView(inflate);
            // The title argument is read as a string resource id for the message. The arguments
            // bundle is read without a null check, so it must be set.
            builder.setMessage(arguments.getInt("title"));
            builder.setPositiveButton(com.nordavik.flashlight.R.string.ok, new PositiveClickListener(this, arguments, (byte) 0));
            AlertDialog create = builder.create();
            // Neither touching outside the dialog nor cancelling it closes the dialog.
            create.setCanceledOnTouchOutside(false);
            setCancelable(false);
            create.setOnShowListener(new ShowListener(this, create, (byte) 3));
            // The soft input mode is set only on first creation, not when the dialog is rebuilt
            // from saved state.
            if (bundle == null) {
                Window window = create.getWindow();
                if (window != null) {
                    window.setSoftInputMode(4);
                }
            }
            return create;
        }
        Intrinsics.throwUninitializedPropertyAccessException("editText");
        throw null;
    }

    public final boolean isValidRate(double d) {
        // The valid range is above 0 up to the maximum, inclusive. For example, with a maximum of
        // 10 it accepts 0.5 and 10 and rejects 0 and 10.1.
        if (d <= 0.0d || d > ((double) getMaxValue())) {
            return false;
        }
        return true;
    }

    public final double parseValue(String str) {
        str = StringUtils.trim(str).toString();
        // Blank or whitespace-only input returns 0, which isValidRate rejects.
        if (str.length() == 0) {
            return 0.0d;
        }
        NumberFormat decimalFormat = new DecimalFormat(getDecimalPattern(), DecimalFormatSymbols.getInstance(Locale.US));
        try {
            Number parse = decimalFormat.parse(str);
            // NumberFormat.parse reads the longest valid prefix, so 2.5x gives 2.5. Text that
            // cannot be parsed is logged and gives -1, which isValidRate also rejects.
            return parse != null ? parse.doubleValue() : -1.0d;
        } catch (ParseException e) {
            AppLog.logger.error(e);
            return -1.0d;
        }
    }
}
