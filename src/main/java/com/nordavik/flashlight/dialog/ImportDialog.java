/*
 * Collects text in a dialog and hands it to the parent fragment's ImportHandler. newInstance
 * stores the title resource, and onCreateDialog inflates and binds the layout, restores the
 * failure flag and builds an AlertDialog. onShow then installs the real OK click handler, which
 * keeps the dialog open when the import fails. The importFailed flag is shared by the click
 * handler, the text watcher and the saved state: a failed import switches the title and icon to an
 * error, and the next edit restores them. OK is enabled only while the trimmed text is non-empty.
 */
package com.nordavik.flashlight.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordavik.flashlight.R;

public class ImportDialog extends DialogFragment implements DialogInterface.OnShowListener
{
    /**
     * onCreateDialog and updateTitleAndIcon read "title" back through requireArguments, which
     * throws when no arguments are set, so instances must come from this factory.
     */
    public static ImportDialog newInstance(int titleId)
    {
        Bundle args = new Bundle();
        args.putInt("title", titleId);

        ImportDialog d = new ImportDialog();
        d.setArguments(args);
        return d;
    }

    @BindView(R.id.editText)
    protected EditText mEditText;

    protected Button okButton;
    /**
     * Set when importText returns false and cleared by the next edit; it is saved under
     * "importFailed" so a recreated dialog keeps the error title.
     */
    protected boolean importFailed;

    private void updateTitleAndIcon(AlertDialog d)
    {
        d.setTitle(importFailed ? R.string.msg_import_failed : requireArguments().getInt("title"));
        // An icon id of 0 clears the error icon once the failure is gone.
        d.setIcon(importFailed ? R.drawable.ic_error : 0);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("importFailed", importFailed);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedState)
    {
        Bundle args = requireArguments();
        View v = View.inflate(requireContext(), R.layout.import_dialog, null);
        ButterKnife.bind(this, v);

        // The flag is restored before the builder runs, so the title and icon below already
        // reflect a failure from before recreation.
        if (savedState != null) {
            importFailed = savedState.getBoolean("importFailed", false);
        }

        int title = args.getInt("title");

        final AlertDialog d = new AlertDialog.Builder(requireContext())
                .setView(v)
                .setTitle(importFailed ? R.string.msg_import_failed : title)
                .setPositiveButton(R.string.ok, null)
                .setNegativeButton(R.string.action_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) { }
                })
                .create();

        if (importFailed) {
            d.setIcon(R.drawable.ic_error);
        }

        // This requires the parent fragment to implement ImportHandler, because getImportHandler
        // returns null otherwise.
        mEditText.setHint(getImportHandler().getHint());
        // Touching outside does not close the dialog, but Back still cancels it because it stays
        // cancelable.
        d.setCanceledOnTouchOutside(false);
        setCancelable(true);

        d.setOnShowListener(this);
        return d;
    }

    protected ImportHandler getImportHandler()
    {
        // Only the parent fragment is checked, not the host activity.
        if (getParentFragment() instanceof ImportHandler) {
            return ((ImportHandler) getParentFragment());
        } else {
            return null;
        }
    }

    protected void updateOkButtonState() {
        // okButton is null until onShow runs.
        if (okButton == null) {
            return;
        }
        // Text is trimmed, so whitespace such as "  " counts as empty and disables OK.
        String text = mEditText.getText().toString().trim();
        okButton.setEnabled(!text.isEmpty());
    }

    @Override
    public void onShow(final DialogInterface dialogInterface)
    {
        final AlertDialog dialog = (AlertDialog)dialogInterface;
        // The button only exists after the dialog is shown, so it is fetched here and not in
        // onCreateDialog.
        okButton = dialog.getButton(Dialog.BUTTON_POSITIVE);
        updateOkButtonState();

        okButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View listener)
            {
                // The untrimmed text goes to importText; trimming is only used for the emptiness
                // check.
                String text = mEditText.getText().toString();
                if (text.trim().isEmpty()) {
                    return;
                }

                ImportDialog.ImportHandler importHandler = getImportHandler();
                // With no handler, a click does nothing and the dialog stays open.
                if (importHandler != null)
                {
                    if (importHandler.importText(text)) {
                        dialogInterface.dismiss();
                    }
                    else {
                        importFailed = true;
                        updateTitleAndIcon(dialog);
                    }
                }
            }
        });

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s)
            {
                // The old value is captured before clearing it, so the title is reset only on the
                // first edit after a failure.
                boolean failed = importFailed;
                importFailed = false;
                if (failed) {
                    updateTitleAndIcon(dialog);
                }
                updateOkButtonState();
            }
        });
    }

    public interface ImportHandler {
        String getHint();
        boolean importText(String text);
    }
}
