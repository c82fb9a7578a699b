/*
 * Edits a SoundActivated item's list of sound colors and its shuffle flag. On first creation,
 * onCreate builds a working copy and an untouched copy from the arguments, ensuring at least one
 * color. It wraps the working copy's color list in a SoundColorAdapter, which the base list editor
 * reaches through getController. onCreateView lays that adapter out as a grid, and refreshItem
 * sends the colors to the preview and syncs the shuffle button. Clicks on that button flip
 * item.shuffle. Discard and import replace the working copy and point the adapter at its new list.
 */
package com.nordavik.flashlight.edit.sound;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.edit.EditActivatedItemFragment;
import com.nordavik.flashlight.service.model.ActivatedItem;
import com.nordavik.flashlight.service.model.FlashState;
import com.nordavik.flashlight.service.model.FlashType;
import com.nordavik.flashlight.service.model.SoundActivated;
import com.nordavik.flashlight.service.model.SoundColor;

import java.util.List;

import editui.CustomValueListeners;
import editui.CyclesDialogs;
import editui.GridSpacingDecoration;
import itemedit.ItemController;
import itemedit.ItemListEditFragment;
import soundedit.SoundColorAdapter;
import util.TimeUtils;

public class SoundActivatedEditFragment extends ItemListEditFragment<SoundActivated> implements CustomValueListeners.Listener<SoundColor>, CyclesDialogs.CyclesDialogListener {
    @BindView
    protected ImageView mShuffleToggle;
    protected SoundColorAdapter colorAdapter;

    public static SoundActivatedEditFragment newInstance(SoundActivated sound, FlashType flashType) {
        SoundActivatedEditFragment fragment = new SoundActivatedEditFragment();
        fragment.setArguments(EditActivatedItemFragment.createArguments(sound, flashType));
        return fragment;
    }

    @Override
    protected void onDiscardChanges() {
        // Rebuilds the working copy from originalItem; the adapter must be given the new list or
        // it keeps showing the discarded edits.
        item = new SoundActivated(originalItem);
        colorAdapter.setItems(item.soundColors);
        super.onDiscardChanges();
    }

    @Override
    protected boolean canImport(ActivatedItem item) {
        SoundActivated sound = (SoundActivated) item;
        // Takes the imported colors and settings but keeps the current id and name, so the edited
        // item keeps its identity.
        this.item = new SoundActivated(sound, this.item.id, this.item.name);
        colorAdapter.setItems(this.item.soundColors);
        return true;
    }

    @OnClick
    protected void onShuffleToggleClicked() {
        // Only the working copy changes, so discarding restores the shuffle flag from
        // originalItem.
        item.shuffle = !item.shuffle;
        updateShuffleToggle();
    }

    @Override
    protected void refreshItem() {
        List<SoundColor> soundColors = colorAdapter.getItems();
        mLightCharacteristic.setSoundColors(soundColors);

        // Syncs the shuffle button with the current item.
        updateShuffleToggle();
    }

    @Override
    protected ItemController<SoundColor> getController() {
        return colorAdapter;
    }

    @Override
    public void onCustomValueChanged(int id, Integer prevValue, Integer newValue) {
        switch (id) {
            case R.id.soundColorCustomCycles:
                // Only the sound-color custom cycles id is handled; any other id is ignored.
                colorAdapter.setCustomCycles(prevValue, newValue);
                break;
        }
    }

    protected void updateShuffleToggle() {
        boolean shuffle = item.shuffle;
        // The content description names the action a tap will perform, so while shuffle is on it
        // reads as turning it off.
        mShuffleToggle.setImageResource(shuffle ? R.drawable.ic_shuffle_on : R.drawable.ic_shuffle_off);
        mShuffleToggle.setContentDescription(W0(shuffle ? R.string.turn_shuffle_off : R.string.turn_shuffle_on));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = u0();
        if (savedInstanceState == null) { // first created
            SoundActivated sound = arguments.getParcelable("activatedItem");
            List<SoundColor> soundColors = sound.soundColors;
            // A null or empty color list gets the default "on" color added, so the editor never
            // starts without a color.
            if (soundColors == null || soundColors.isEmpty()) {
                sound.addFlashColor(FlashState.On.defaultColor);
            }
            item = new SoundActivated(sound);
            originalItem = new SoundActivated(sound);
        }
        // Built on every creation, so the adapter also receives savedInstanceState.
        colorAdapter = new SoundColorAdapter(item.soundColors, this, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.edit_sound_fragment, container, false);
        ButterKnife.bind(this, view);
        Resources r = getResources();
        // Reuses the light editor's span count, and the same value drives the adapter, spacing and
        // layout manager.
        int spanCount = r.getInteger(R.integer.edit_light_span_count);
        colorAdapter.setSpanCount(spanCount);
        mRecyclerView.setAdapter(colorAdapter);
        int spacing = (int) TimeUtils.dpToPx(w0(), 8.0F);
        mRecyclerView.addItemDecoration(new GridSpacingDecoration(spanCount, spacing, false));
        GridLayoutManager layoutManager = new GridLayoutManager(w0(), spanCount);
        mRecyclerView.setLayoutManager(layoutManager);

        refreshItem();
        return view;
    }
}
