/*
 * Handles the confirm button of an aspect-ratio dialog. It reads two integers from the dialog's
 * two text fields, hides the keyboard, puts the larger value first, and hands the resulting
 * AspectRatio to the parent MonitorPageEditFragment. The parent must implement
 * AspectRatioDialogListener, or the click does nothing. The dialog fragment's binding must already
 * be set, or the click throws. After storing the ratio, it re-syncs the spinner from the page
 * model and refreshes the host's views.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.edit.flashscreen.monitor.page.CustomAspectRatioSpinner;
import com.nordavik.flashlight.service.model.AspectRatio;

import unnamed.MonitorPageEditFragment.FlashScreenFillColorBinding;

/**
 * Keeps the dialog fragment and its argument bundle; the bundle's "dialogId" decides whether the
 * ratio is applied at all.
 */
public final class AspectRatioDialogClickListener implements DialogInterface.OnClickListener {

    public final AspectRatioDialogFragment fragment;

    public final Bundle arguments;

    public AspectRatioDialogClickListener(AspectRatioDialogFragment fragment, Bundle arguments) {
        this.fragment = fragment;
        this.arguments = arguments;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.getClass();

        AspectRatioDialogFragment fragment = this.fragment;
        // The host is looked up on each click rather than stored, so the listener follows whatever
        // parent the fragment has at that moment.
        Fragment cast = fragment.getParentFragment();

        AspectRatioDialogListener host;
        if (cast instanceof AspectRatioDialogListener) {
            host = (AspectRatioDialogListener) cast;
        } else {
            host = null;
        }

        // Without a listening parent there is nowhere to deliver the ratio, so the click is
        // ignored before any field is read.
        if (host == null) {
            return;
        }

        CornerRadiusBinding binding = fragment.binding;
        if (binding == null) {
            Preconditions2.throwUninitialized("binding");
            throw null;
        } else {

            EditText editText = (EditText) binding.firstEdit;
            // The keyboard is hidden before the values are parsed, using the first field's window
            // token, so it closes even when the input is then rejected.
            Object systemService = editText.getContext().getSystemService("input_method");
            systemService.getClass();

            ((InputMethodManager) systemService).hideSoftInputFromWindow(editText.getWindowToken(), 0);

            CornerRadiusBinding binding2 = fragment.binding;
            if (binding2 == null) {
                Preconditions2.throwUninitialized("binding");
                throw null;
            } else {
                int a = AspectRatioDialogFragment.parseDimension(((EditText) binding2.firstEdit).getText().toString());

                CornerRadiusBinding binding3 = fragment.binding;
                if (binding3 == null) {
                    Preconditions2.throwUninitialized("binding");
                    throw null;
                } else {
                    int b = AspectRatioDialogFragment.parseDimension(((EditText) binding3.secondEdit).getText().toString());
                    // A non-positive side rejects the input silently, so a zero or negative term
                    // never reaches AspectRatio; for example, "0" and "9" return here.
                    if (a <= 0 || b <= 0) {
                        return;
                    }

                    int dialogId = arguments.getInt("dialogId");
                    // The larger value always goes first.
                    if (a < b) {
                        int temp = a;

                        a = b;
                        b = temp;
                    }

                    AspectRatio ratio = new AspectRatio(a, b);
                    // The cast assumes the listening parent is a MonitorPageEditFragment; any
                    // other implementer would throw ClassCastException here.
                    MonitorPageEditFragment monitorHost = (MonitorPageEditFragment) host;
                    if (dialogId == R.id.aspectRatioDialogId) {
                        monitorHost.editedAttr().setAspectRatio(ratio);

                        FlashScreenFillColorBinding sectionBinding = monitorHost.binding;
                        if (sectionBinding == null) {
                            Preconditions2.throwUninitialized("binding");
                            throw null;
                        } else {
                            CustomAspectRatioSpinner spinner = (CustomAspectRatioSpinner) sectionBinding.aspectRatioSpinner;
                            // The spinner is set from the page model's stored attribute rather
                            // than from ratio, so it shows what the model holds after the update.
                            AspectRatio ratioSetting = monitorHost.pageModel().page.getAttr().getAspectRatio();
                            spinner.select(ratioSetting);

                            // updateViews runs last so the rest of the page redraws only after the
                            // model and the spinner agree.
                            monitorHost.updateViews();
                            return;
                        }
                    }
                }
            }
        }
    }
}
