package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.nordavik.flashlight.service.model.GotIt;

/**
 * The widget configuration's first-run tip: title, message and an OK that stores the tip's GotIt
 * setting, so the tip is not shown again.
 */
public final class ConfigureWidgetHelpDialog extends DialogFragment {
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        GotIt gotIt = GotIt.values()[args.getInt("gotIt")];
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getInt("title"))
                .setMessage(args.getInt("messageResId"))
                .setPositiveButton(args.getInt("positive"), (dialog, which) -> gotIt.getSetting().setValue(Boolean.TRUE))
                .create();
    }
}
