/*
 * Shows a number-entry dialog that cannot be cancelled and hands a valid entry to the parent
 * fragment. onCreateDialog inflates the layout and binds its edit field and input layout. It then
 * configures the title, hints and the OK button from the arguments bundle. On OK,
 * PositiveClickListener parses the text as a float and checks it against the minimum and maximum
 * bounds. It passes a valid value, along with the "dialogId" and optional "id" arguments, to a
 * parent that implements DialogResultListener. Out-of-range or unparsed input is not reported.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;

import androidx.appcompat.app.AppCompatDialogFragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class NumberInputDialogFragment2 extends AppCompatDialogFragment {
  /**
   * Pairs the input layout with its edit text. The OK listener reads the typed text from here, so
   * it must be set in onCreateDialog before any click.
   */
  public EditTextInfo inputFields;


  /**
   * Lower bound read by isInRange, supplied by BoundSupplier with tag 0 and held in a LazyValue;
   * maxValue below uses tag 1.
   */
  public final LazyValue minValue;

  public final LazyValue maxValue;

  public Button positiveButton;
  public final DispatchingTextWatcher textWatcher;

  public NumberInputDialogFragment2() {
    BoundSupplier minSupplier = new BoundSupplier(this, (byte) 0);
    minValue = new LazyValue(minSupplier);
    BoundSupplier maxSupplier = new BoundSupplier(this, (byte) 1);
    maxValue = new LazyValue(maxSupplier);
    textWatcher = new DispatchingTextWatcher(this, (byte) 0);
  }

  /**
   * Binding set in onCreateDialog: second is the edit text and third the input layout. Each read
   * checks it for null and reports it as uninitialized.
   */
  public IntSpinnerCallback binding;

  @Override
  public final Dialog onCreateDialog(Bundle bundle) {
    LayoutInflater layoutInflater = LayoutInflater.from(getHostContext());
    View inflate = layoutInflater.inflate(com.nordavik.flashlight.R.layout.custom_float_dialog, null, false);
    // i records which view id is being looked up, so the failure message at the end names
    // whichever child was missing.
    int i = com.nordavik.flashlight.R.id.edit;
    TextInputEditText editText = (TextInputEditText) ViewFinder.findChildView(inflate, com.nordavik.flashlight.R.id.edit);
    if (editText != null) {
      i = com.nordavik.flashlight.R.id.textInputLayout;
      TextInputLayout textInputLayout = (TextInputLayout) ViewFinder.findChildView(inflate, com.nordavik.flashlight.R.id.textInputLayout);
      if (textInputLayout != null) {
        FrameLayout rootView = (FrameLayout) inflate;
        binding = new IntSpinnerCallback(rootView, editText, textInputLayout, (byte) 13);
        rootView.getClass();
        IntSpinnerCallback current = binding;
        if (current == null) {
          Preconditions2.throwUninitialized("binding");
          throw null;
        }
        TextInputLayout textInputLayout2 = (TextInputLayout) current.third;
        if (current == null) {
          Preconditions2.throwUninitialized("binding");
          throw null;
        }
        inputFields = new EditTextInfo(textInputLayout2, (TextInputEditText) current.second);
        Bundle bundle2 = requireArguments();
        // The optional "id" becomes null when absent, so getInt's default 0 is not mistaken for a
        // real id.
        Integer num = bundle2.containsKey("id") ? Integer.valueOf(bundle2.getInt("id")) : null;
        Context context = requireContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(rootView);
        // "title" holds a string resource id, shown as the dialog message.
        builder.setMessage(bundle2.getInt("title"));
        builder.setPositiveButton(com.nordavik.flashlight.R.string.ok, new PositiveClickListener(this, bundle2, num, (byte) 0));
        AlertDialog straightforwardMode = builder.create();
        // Both an outside touch and a back press are blocked, so the dialog cannot be dismissed
        // that way.
        straightforwardMode.setCanceledOnTouchOutside(false);
        setCancelable(false);
        straightforwardMode.setOnShowListener(new DialogShowListener(this, straightforwardMode, (byte) 1));
        // Soft input mode 4 is SOFT_INPUT_STATE_VISIBLE, which shows the keyboard on first
        // creation; it is skipped when restoring from a saved state.
        if (bundle == null) {
          Window window = straightforwardMode.getWindow();
          if (window != null) {
            window.setSoftInputMode(4);
          }
        }
        String string = bundle2.getString("numberHint", null);
        if (string != null) {
          IntSpinnerCallback hintBinding = binding;
          if (hintBinding == null) {
            Preconditions2.throwUninitialized("binding");
            throw null;
          }
          ((TextInputEditText) hintBinding.second).setHint(string);
        }
        // A text hint is set first, and a positive hint resource then replaces it; the default -1
        // and a value of 0 are skipped.
        int i2 = bundle2.getInt("numberHintRes", -1);
        if (i2 > 0) {
          IntSpinnerCallback hintResBinding = binding;
          if (hintResBinding == null) {
            Preconditions2.throwUninitialized("binding");
            throw null;
          }
          ((TextInputEditText) hintResBinding.second).setHint(i2);
        }
        IntSpinnerCallback editBinding = binding;
        if (editBinding == null) {
          Preconditions2.throwUninitialized("binding");
          throw null;
        }
        EditTextValidator.attachClearButton((TextInputEditText) editBinding.second, requireContext(), null);
        return straightforwardMode;
      }
    }
    // Reached only when either child view is missing from the inflated layout.
    ErrorLog.fail("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    return null;
  }

  public final Context getHostContext() {
    return requireContext();
  }

  /**
   * OK of this dialog: a number in range goes to the fragment that opened it (DialogResultListener)
   * with the dialog's id and the "id" it was given (e.g. a row).
   */
  public static final class PositiveClickListener implements DialogInterface.OnClickListener {
    public final NumberInputDialogFragment2 fragment;
    public final Bundle arguments;
    public final Integer id;

    public PositiveClickListener(NumberInputDialogFragment2 fragment, Bundle arguments, Integer id, byte tag) {
      this.fragment = fragment;
      this.arguments = arguments;
      this.id = id;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
      Float value = EditTextValidator.parseFloatString(fragment.inputFields.editText.getText().toString()).getFirst();
      // Nothing is reported when the parsed value is null, out of range, or the parent does not
      // implement DialogResultListener.
      if (value != null && fragment.isInRange(value.floatValue()) && fragment.getParentFragment() instanceof DialogResultListener) {
        ((DialogResultListener) fragment.getParentFragment()).onFloatValueChanged(arguments.getInt("dialogId"), id, value);
      }
    }
  }

  /**
   * Both bounds are inclusive. With min 1 and max 10, the values 1 and 10 pass while 0.5 and 10.5
   * fail. NaN always fails because both comparisons are false.
   */
  public final boolean isInRange(float f) {
    float min = ((Number) minValue.getValue()).floatValue();
    return f <= ((Number) maxValue.getValue()).floatValue() && min <= f;
  }
}
