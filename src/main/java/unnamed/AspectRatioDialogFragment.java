package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.service.model.AspectRatio;

/**
 * Asks for a custom aspect ratio as two whole numbers (the aspect ratio spinner's "more" item);
 * OK hands it to the parent fragment (AspectRatioDialogClickListener).
 */
public final class AspectRatioDialogFragment extends AppCompatDialogFragment {
    public CornerRadiusBinding binding;

    /** A side typed in the dialog; empty or unreadable text gives 0 or -1, which OK ignores. */
    public static int parseDimension(String text) {
        return IntInputDialogFragment.parseTrimmedInt(text);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.aspect_ratio_dialog, null, false);
        EditText first = view.findViewById(R.id.firstEdit);
        EditText second = view.findViewById(R.id.secondEdit);
        binding = new CornerRadiusBinding(view, first, second, null, (byte) 18);
        Bundle arguments = requireArguments();
        AspectRatio ratio = arguments.getParcelable("aspectRatio");
        if (savedInstanceState == null && ratio != null) {
            first.setText(String.valueOf(ratio.getMajor()));
            second.setText(String.valueOf(ratio.getMinor()));
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(arguments.getInt("title"))
                .setView(view)
                .setPositiveButton(R.string.ok, new AspectRatioDialogClickListener(this, arguments))
                .create();
    }
}
