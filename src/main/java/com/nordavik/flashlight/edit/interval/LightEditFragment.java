/*
 * Edits a Light's list of strobes and its repeat count in a grid-based list editor. On first
 * creation, onCreate builds a working copy (item) and an untouched copy (originalItem) from the
 * fragment arguments. It then wraps the working copy's strobe list in a StrobeAdapter, which the
 * base class reaches through getController. onCreateView binds the views, lays the adapter out as
 * a grid and wires the cycles spinner. Spinner picks and custom values reported under
 * lightCustomCycles both write getLight().repeat. refreshCycles and refreshItem push the current
 * repeat value and strobes into the spinner, preview and cycle-time label, so they touch bound
 * views and must run only after binding.
 */
package com.nordavik.flashlight.edit.interval;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.common.LightProgress;
import com.nordavik.flashlight.edit.EditActivatedItemFragment;
import com.nordavik.flashlight.service.model.ActivatedItem;
import com.nordavik.flashlight.service.model.FlashType;
import com.nordavik.flashlight.service.model.Light;
import com.nordavik.flashlight.service.model.Strobe;
import com.nordavik.flashlight.view.CustomValueAdapter;
import com.nordavik.flashlight.view.CustomValueSpinner;

import java.util.ArrayList;
import java.util.List;

import editui.CustomValueListeners;
import editui.CyclesDialogs;
import editui.CyclesSpinnerAdapter;
import editui.GridSpacingDecoration;
import itemedit.ItemController;
import itemedit.ItemListEditFragment;
import strobeedit.StrobeAdapter;
import util.TimeUtils;

/**
 * Implements both listener interfaces so that custom cycle values, for the whole light and for
 * single strobes, come back through onCustomValueChanged.
 */
public class LightEditFragment extends ItemListEditFragment<Light> implements CustomValueListeners.Listener<Strobe>, CyclesDialogs.CyclesDialogListener {
    @BindView
    protected CustomValueSpinner mCyclesSpinner;
    @BindView
    protected LightProgress mLightProgress;
    @BindView
    protected TextView mCycleTimeTextView;
    @BindView
    protected View mCycleTimeInfo;
    /**
     * Holds the strobe list the user is editing; refreshItem reads strobes from here rather than
     * from the Light.
     */
    protected StrobeAdapter strobeAdapter;

    /**
     * onCreate later reads the item back out of these arguments.
     */
    public static LightEditFragment newInstance(Light light, FlashType flashType) {
        LightEditFragment fragment = new LightEditFragment();
        fragment.setArguments(EditActivatedItemFragment.createArguments(light, flashType));
        return fragment;
    }

    @Override
    protected void onDiscardChanges() {
        // Rebuilds the working copy from originalItem and hands the adapter the new Light's list,
        // because the adapter would otherwise keep showing the discarded list.
        item = new Light(originalItem);
        strobeAdapter.setItems(getLight().strobes);
        // The restored repeat value also has to reach the spinner, which refreshItem does not
        // touch.
        refreshCycles();
        super.onDiscardChanges();
    }

    @Override
    protected boolean canImport(ActivatedItem item) {
        Light light = (Light) item;
        // Takes the imported content but keeps the current id and name, so importing does not
        // change which item is being edited.
        this.item = new Light(light, getLight().id, getLight().name);
        strobeAdapter.setItems(getLight().strobes);
        return true;
    }

    @Override
    protected void refreshItem() {
        // Both the preview and the cycle-time text are computed from the adapter's current list.
        List<Strobe> strobes = strobeAdapter.getItems();
        mLightCharacteristic.setStrobes(strobes);
        mCycleTimeTextView.setText(Light.formatCycleTime(w0(), strobes));
        // INVISIBLE rather than GONE keeps the info view's space, so the row does not shift when
        // the strobe state changes.
        mCycleTimeInfo.setVisibility(Light.isStrobe(strobes) ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected ItemController<Strobe> getController() {
        return strobeAdapter;
    }

    @Override
    public void onCustomValueChanged(int id, Integer prevValue, Integer newValue) {
        switch (id) {
            case R.id.lightCustomCycles:
                // The spinner works in total cycles and repeat in extra runs: a custom value of 3
                // stores repeat 2, and null stays null, which updateCyclesSpinner treats as
                // infinite.
                getLight().repeat = newValue == null ? null : newValue - 1;
                refreshCycles();
                break;
            case R.id.strobeCustomCycles:
                // Per-strobe custom cycles are handed to the adapter along with the previous
                // value.
                strobeAdapter.setCustomCycles(prevValue, newValue);
                break;
        }
    }

    protected void refreshCycles() {
        Light light = getLight();
        // repeat counts the extra runs, the spinner shows the total number of cycles
        mCyclesSpinner.setValue(light.repeat == null ? null : light.repeat + 1);
        // Only whether repeat is null matters here; the null case switches the spinner to its
        // activated (infinite) look.
        updateCyclesSpinner(light.repeat);
    }

    protected Light getLight() {
        return (Light) item;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = u0();
        // Only a fresh fragment copies the item out of its arguments; on re-creation the adapter
        // below still receives savedInstanceState.
        if (savedInstanceState == null) { // first created
            Light light = arguments.getParcelable("activatedItem");
            // A null strobe list is replaced with an empty one, so the copies and the adapter
            // always have a list to work on.
            if (light.strobes == null) {
                light.strobes = new ArrayList<Strobe>();
            }
            item = new Light(light);
            // Two separate Light objects are kept so that onDiscardChanges can rebuild item from
            // an untouched originalItem.
            originalItem = new Light(light);
        }
        strobeAdapter = new StrobeAdapter(getLight().strobes, this, savedInstanceState);
    }

    protected void updateCyclesSpinner(Integer cycles) {
        boolean infinity = cycles == null;
        mCyclesSpinner.setActivated(infinity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.edit_light_fragment, container, false);
        ButterKnife.bind(this, view);
        Resources r = getResources();
        int spanCount = r.getInteger(R.integer.edit_light_span_count);
        strobeAdapter.setSpanCount(spanCount);
        mRecyclerView.setAdapter(strobeAdapter);
        int spacing = (int) TimeUtils.dpToPx(w0(), 8.0F);
        mRecyclerView.addItemDecoration(new GridSpacingDecoration(spanCount, spacing, false));
        GridLayoutManager layoutManager = new GridLayoutManager(w0(), spanCount);
        mRecyclerView.setLayoutManager(layoutManager);

        mCyclesSpinner.setCallback(new CustomValueSpinner.CustomValueSpinnerCallback() {
            @Override
            public void onSelected(int position, Integer value) {
                updateCyclesSpinner(value);
                // Same mapping as the custom path: a selected value of 1 gives repeat 0, and null
                // leaves repeat null.
                getLight().repeat = value == null ? null : value.intValue() - 1;
            }

            @Override
            public void onCustomSelected(int position, int selectedCyclesId) {
                // Passes the spinner position along, so the dialog's result can be tied back to
                // the entry the user chose.
                CyclesDialogs.newInstance(selectedCyclesId, R.string.strobe_custom_cycles_title, position).p3(v0(), "CyclesDialog");
            }

            @Override
            public int getMinValue() {
                return 0;
            }

            @Override
            public Integer getDisplayValue(int spinnerPosition) {
                // Must match the +1 offset used in refreshCycles, or the spinner would show one
                // cycle too few.
                return getLight().repeat == null ? null : getLight().repeat + 1;
            }

            @Override
            public CustomValueAdapter createAdapter(Context context, CustomValueSpinner.CustomValueSpinnerState spinnerState) {
                return new CyclesSpinnerAdapter(context, spinnerState);
            }
        });
        // Both refresh calls write to the views bound above, so they come last.
        refreshCycles();
        refreshItem();
        return view;
    }
}
