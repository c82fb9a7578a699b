/*
 * Base for screens that edit one activated item. It holds a working item and the original it
 * started from, treats any difference between them as unsaved changes, and drives an options menu
 * to discard, save, share, import or merge. Subclasses supply refreshItem, getController and
 * canImport, and this base decides when they run: after a discard, an import or a debounced
 * change. Saving passes the normalized item to the hosting activity through ItemEditListener,
 * which also gets the discard from the back-press confirmation. Both items and the controller
 * state are kept across recreation in the saved-instance bundle.
 */
package com.nordavik.flashlight.edit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.common.ImportWarningDialog;
import com.nordavik.flashlight.common.LightCharacteristic;
import com.nordavik.flashlight.main.App;
import com.nordavik.flashlight.service.model.ActivatedItem;
import com.nordavik.flashlight.service.model.ActivatedType;
import com.nordavik.flashlight.service.model.ColorsItem;
import com.nordavik.flashlight.service.model.CompositeItem;
import com.nordavik.flashlight.service.model.FlashType;

import importer.ImportDialog;

import logging.Logger;

import serialization.CompositeSerializer;

import util.ItemUtils;
import util.TimeUtils;

import host.ActionHost;

import base.BaseFragment;

import dialogs.IntervalSeekBarsHost;

import controller.ItemsController;

public abstract class EditActivatedItemFragment<T extends ActivatedItem> extends BaseFragment implements IntervalSeekBarsHost.IntervalSeekBarsListener, ActionHost, ImportDialog.ImportListener {
    @BindView(R.id.itemsRecyclerView)
    protected RecyclerView mRecyclerView;

    @BindView(R.id.lightCharacteristic)
    protected LightCharacteristic mLightCharacteristic;

    /**
     * Working copy being edited, compared with originalItem by hasChanges. Both are restored from
     * saved state in onCreate.
     */
    protected T item;
    protected T originalItem;
    protected Handler handler;

    public static Bundle createArguments(ActivatedItem item, FlashType flashType) {
        // The flash type is stored as an ordinal and turned back with FlashType.values() in
        // saveChanges, so the constant order must stay the same.
        Bundle args = new Bundle();
        args.putParcelable("activatedItem", item);
        args.putInt("flashType", flashType.ordinal());
        return args;
    }

    //region Events
    protected Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            refreshItem();
        }
    };

    protected abstract void refreshItem();

    public void scheduleRefresh() {
        // Debounces refreshes: clearing every pending message before posting means only the last
        // call within 250 ms runs. Calls at 0, 100 and 200 ms give one refresh at 450 ms, while
        // the menu is invalidated at once on each call.
        if (handler == null)
            handler = new Handler();

        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(refreshRunnable, 250L);

        getActivity().invalidateOptionsMenu();
    }
    //endregion

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            item = savedInstanceState.getParcelable("activatedItem");
            originalItem = savedInstanceState.getParcelable("activatedItemOrig");
        }

        setHasOptionsMenu(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the adapter from the recycler view whose view is being destroyed.
        mRecyclerView.setAdapter(null);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears whatever the menu already holds, so only this fragment's menu resource is shown.
        menu.clear();

        if (menu instanceof MenuBuilder) {
            MenuBuilder m = (MenuBuilder) menu;
            // Makes icons show on menu items in the overflow; this is a restricted API, hence the
            // lint suppression.
            m.setOptionalIconsVisible(true);
        }

        inflater.inflate(getMenuResId(), menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Discard and Done are enabled only while there are unsaved changes, and the discard title
        // changes to match.
        boolean hasChanges = hasChanges();

        MenuItem item = menu.findItem(R.id.action_discard_changes);
        item.setEnabled(hasChanges);
        item.setTitle(hasChanges ? R.string.action_discard_changes : R.string.action_discard_no_changes);

        item = menu.findItem(R.id.action_done);
        item.setEnabled(hasChanges);

        if (!getController().supportsRefactor()) {
            menu.removeItem(R.id.action_refactor);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_discard_changes:
                onDiscardChanges();
                return true;
            case R.id.action_done:
                saveChanges();
                return true;
            case R.id.action_share:
                shareItem();
                return true;
            case R.id.action_import:
                showImportDialog();
                return true;
            case R.id.action_refactor:
                // mergeItems reports whether anything was merged; listeners are notified only
                // then, otherwise a toast explains that nothing changed.
                if (getController().mergeItems()) {
                    getController().notifyChanged();
                } else {
                    Toast.makeText(requireContext(), R.string.no_items_merged, Toast.LENGTH_LONG).show();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The controller writes into the same bundle, so its keys must not clash with
        // "activatedItem" or "activatedItemOrig".
        getController().saveState(outState);
        outState.putParcelable("activatedItem", item);
        outState.putParcelable("activatedItemOrig", originalItem);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending refresh so refreshItem does not run after the fragment is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onDialogNegative(int id, Long userData) {
    }

    @Override
    public void onDialogCancel(int id, Long userData) {
    }

    @Override
    public void onDialogPositive(int id, Long userData) {
        // The id is not checked. Within this class the only such dialog is the back-press
        // confirmation with id 100.
        ItemEditListener listener = getItemListener();
        if (listener != null)
            listener.onDiscard();
    }

    public void onItemChanged() {
        refreshItem();
        //old options menu becomes invalid, request a new one
        getActivity().invalidateOptionsMenu();
    }

    public interface ItemEditListener {
        void onSave(ActivatedItem item, FlashType flashType, boolean hasChanges);

        void onDiscard();
    }

    protected abstract ItemsController getController();

    protected ItemEditListener getItemListener() {
        // The hosting activity must implement ItemEditListener, otherwise save and discard do
        // nothing.
        return getActivity() instanceof ItemEditListener ? (ItemEditListener) getActivity() : null;
    }

    protected int getMenuResId() {
        return R.menu.menu_edit_activated;
    }

    //region Edit mode
    @Override
    public String getTitle() {
        return requireContext().getString(item.getActivatedType().getTitleRes());
    }

    @Override
    public boolean onBackPressed() {
        // Returning true consumes the back press and shows the confirmation, while false lets the
        // caller go back.
        TimeUtils.hideKeyboard(requireContext(), getActivity().getCurrentFocus());

        if (hasChanges()) {
            IntervalSeekBarsHost.newInstance(100, R.string.go_back, R.string.action_discard_changes_and_go_back, R.string.action_discard, R.string.action_cancel)
                    .show(getChildFragmentManager(), "goBack");
            return true;
        }

        return false;
    }

    public boolean hasChanges() {
        return !ItemUtils.isEqual(item, originalItem);
    }

    protected void onDiscardChanges() {
        // Resetting the content is left to the subclass's refreshItem.
        refreshItem();
        //old options menu becomes invalid, request a new one
        getActivity().invalidateOptionsMenu();
    }

    protected void saveChanges() {
        ItemEditListener listener = getItemListener();
        // Without a listener nothing is merged or saved.
        if (listener == null)
            return;

        ItemsController controller = getController();

        Context context = requireContext();
        TimeUtils.hideKeyboard(context, getActivity().getCurrentFocus());

        controller.mergeItems();
        controller.finishEditing();

        // Normalizing happens before the final hasChanges call, so the flag passed to onSave
        // compares the normalized item with the original.
        item.normalize();

        controller.notifyChanged();
        listener.onSave(item, FlashType.values()[getArguments().getInt("flashType")], hasChanges());
    }
    //endregion

    //region Share item
    protected void shareItem() {
        CompositeSerializer service = App.getComponent().getSerializer();

        // The item is shared as a copy with its id and name cleared, wrapped in a CompositeItem
        // and serialized to plain text.
        ActivatedItem copy = item.getActivatedType().newCopy(item);
        copy.clearIdAndName();

        String text = service.serialize(new CompositeItem(copy));

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        shareIntent.setType("text/plain");
        startActivity(shareIntent);
    }
    //endregion

    //region ImportDialog
    protected void showImportDialog() {
        ImportDialog.newInstance(R.string.action_import)
                .show(getChildFragmentManager(), "importDialog");
    }

    @Override
    public boolean onImportText(String text) {
        // Blank text, a failed conversion to this item's type, a rejection by canImport, and any
        // exception all return false without changing anything.
        if (text == null || text.trim().isEmpty())
            return false;

        try {
            CompositeSerializer serializer = App.getComponent().getSerializer();
            CompositeItem compositeItem = serializer.deserialize(text, CompositeItem.class);

            ActivatedType type = item.getActivatedType();
            ActivatedItem activatedItem = compositeItem.newActivatedItem(type);
            if (activatedItem == null || !canImport(activatedItem))
                return false;

            refreshItem();

            //show warning if types don't match
            ActivatedItem i = compositeItem.getActivatedItem();
            // A warning appears when the source type differs, unless both the source and the
            // converted item are ColorsItem. For example, one ColorsItem type imported into
            // another ColorsItem type shows no warning.
            if (i.getActivatedType() != type &&
                    (!(i instanceof ColorsItem) || !(activatedItem instanceof ColorsItem))) {
                showIncompleteImportMessage(i.getActivatedType(), type);
            }
            onContentChanged();
            return true;
        } catch (Exception e) {
            Logger.exception(e);
            return false;
        }
    }

    protected abstract boolean canImport(ActivatedItem item);

    protected void showIncompleteImportMessage(ActivatedType found, ActivatedType expected) {
        new ImportWarningDialog(
                getString(R.string.incomplete_import_msg,
                        getString(found.getTitleRes()),
                        getString(expected.getTitleRes())))
                .show(this);
    }
    //endregion

    public FragmentManager getSupportFragmentManager() {
        // Dialogs that ask for a support fragment manager get this fragment's child manager, the
        // same one used for the go-back and import dialogs.
        return getChildFragmentManager();
    }
}
