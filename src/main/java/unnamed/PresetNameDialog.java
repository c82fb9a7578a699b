/*
 * An AlertDialog is built around a single-line EditText, and OK passes the trimmed text to
 * onNameEntered, which branches on the dialogId argument. Renaming launches a job on the
 * repository's scope with the parcelled favorite. Adding and pinning first read the activity's
 * active items and stop if there are none. Adding launches a task with a new favorite. Pinning
 * parks the items in the repository's cachedList, where the receiver can pick them up, and asks
 * the launcher to pin a toggle widget with a broadcast callback.
 */
package unnamed;

import android.app.Dialog;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.service.model.Favorite;
import com.nordavik.flashlight.widget.PinAppWidgetReceiver;
import com.nordavik.flashlight.widget.ToggleWidgetProvider;

import java.util.ArrayList;
import java.util.UUID;

import javax.inject.Provider;

/**
 * Asks for a name, for the dialog id in its arguments: 1000 saves the current lights as a new
 * favorite, 1010 asks the launcher to pin a toggle widget with them, 1001 renames the favorite in
 * the "favorite" argument. OK stays disabled while the trimmed name is empty.
 */
public final class PresetNameDialog extends DialogFragment {
    public static final int ADD_FAVORITE = 1000;
    public static final int RENAME_FAVORITE = 1001;
    public static final int PIN_WIDGET = 1010;

    public EditText nameText;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        nameText = new EditText(requireContext());
        // The id lets the framework save and restore the typed text when the dialog is recreated.
        nameText.setId(R.id.name);
        nameText.setSingleLine(true);
        // The name argument fills the field only on first creation, so a restored edit is not
        // overwritten after recreation.
        if (savedInstanceState == null && args.containsKey("name")) {
            nameText.setText(args.getString("name"));
        }
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(args.getInt("title"))
                .setView(nameText)
                .setPositiveButton(R.string.ok, (d, which) -> onNameEntered(nameText.getText().toString().trim()))
                .setNegativeButton(R.string.action_cancel, null)
                .create();
        // The OK state is checked again after every edit; the show listener below covers the first
        // state, since the button only exists once the dialog is shown.
        nameText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateOkButton();
            }
        });
        dialog.setOnShowListener(d -> updateOkButton());
        return dialog;
    }

    private void updateOkButton() {
        Button ok = ((AlertDialog) requireDialog()).getButton(Dialog.BUTTON_POSITIVE);
        // getButton gives null before the dialog is shown, so calls made earlier do nothing.
        if (ok != null) {
            ok.setEnabled(!nameText.getText().toString().trim().isEmpty());
        }
    }

    public final void onNameEntered(String name) {
        // The listener passes trimmed text, so a name of only spaces arrives empty and is ignored.
        if (name.isEmpty()) {
            return;
        }
        BaseMainActivity activity = (BaseMainActivity) requireActivity();
        ActivatedRepository repository = (ActivatedRepository) ((Provider) MultiTypeHelper.getAppComponent().activatedRepositoryProvider).get();
        int dialogId = requireArguments().getInt("dialogId");
        // Renaming is handled before the active items are read, because it uses the favorite
        // argument rather than the current lights.
        if (dialogId == RENAME_FAVORITE) {
            Favorite favorite = requireArguments().getParcelable("favorite");
            CoroutineLauncher.launch(repository.scope, null, new RenameFavoriteJob(repository, favorite, name), 3);
            return;
        }
        ArrayList items = activity.getActiveItems();
        // With no active lights there is nothing to save, so adding and pinning end quietly, and
        // so does any other dialog id.
        if (items == null || items.isEmpty()) {
            return;
        }
        if (dialogId == ADD_FAVORITE) {
            // Each new favorite gets a random UUID, so two with the same name and lights stay
            // distinct.
            Favorite favorite = new Favorite(UUID.randomUUID(), name, items);
            CoroutineLauncher.launch(repository.scope, null, new FavoriteActionTask(repository, favorite, FavoriteAction.Add, false, null), 3);
        } else if (dialogId == PIN_WIDGET) {
            // The launcher adds the widget's id to the success broadcast; PinAppWidgetReceiver then
            // saves these items under it.
            repository.cachedList = items;
            Intent success = new Intent(activity.getString(R.string.action_pin_app_widget_success))
                    .setClass(activity, PinAppWidgetReceiver.class)
                    .putExtra("widgetName", name);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one broadcast, so a later request
            // replaces the earlier widgetName extra. FLAG_MUTABLE lets the launcher add its
            // extras.
            PendingIntent callback = PendingIntent.getBroadcast(activity, 0, success,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            AppWidgetManager.getInstance(activity).requestPinAppWidget(new ComponentName(activity, ToggleWidgetProvider.class), null, callback);
        }
    }
}
