/*
 * Edits a Light. onCreate builds the strobe list adapter from the light's strobes and wraps it,
 * with the templates adapter, in the pager adapter; the base class reaches both through
 * getFlashScreensAdapter and getPagerAdapter. applyItem puts an editable copy of a given light
 * into the edit model, then refreshTemplates points the strobe adapter at the strobes of whatever
 * light getActivatedItem now returns. Results of the custom cycles dialog go to the strobe
 * adapter.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.service.model.ActivatedItem;
import com.nordavik.flashlight.service.model.FlashScreen;
import com.nordavik.flashlight.service.model.Light;
import com.nordavik.flashlight.service.model.Strobe;

import java.util.List;

/**
 * Item editor of the Interval type: the light's strobes (each with its on and off screens and
 * cycles) and its templates.
 */
public final class IntervalEditFragment extends FlashStateScreensFragment<Light, Strobe> implements ScreenCallback {
    /**
     * Null until onCreate, so the getters below must not be reached before it.
     */
    public StrobeItemsAdapter strobeAdapter;
    public ItemEditPagesAdapter strobePageAdapter;

    public final Light getLight() {
        return (Light) getActivatedItem();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.strobeAdapter = new StrobeItemsAdapter(getLight().getStrobes(), this, bundle);
        // Built after the strobe adapter because it takes that adapter as its first page source;
        // both receive the saved state bundle.
        this.strobePageAdapter = new ItemEditPagesAdapter(strobeAdapter, getTemplatesAdapter(), bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.activated_item_edit_fragment, container, false);
        bindViews(root);
        return root;
    }

    @Override
    public final StrobeItemsAdapter getFlashScreensAdapter() {
        return strobeAdapter;
    }

    @Override
    public final ItemEditPagesAdapter getPagerAdapter() {
        return strobePageAdapter;
    }

    @Override
    public final void applyItem(ActivatedItem item) {
        Light light = (Light) item;
        // The copy keeps the given light's id and name; the result of initForEdit, not the
        // argument, becomes the item being edited.
        getEditModel().setItem(new Light(light, light.getId(), light.getName()).initForEdit());
        refreshTemplates();
    }

    @Override
    public final void refreshTemplates() {
        super.refreshTemplates();
        // Read again on each refresh, so the adapter is rebound to the current light's list before
        // it redraws.
        List<Strobe> strobes = getLight().getStrobes();
        strobeAdapter.items = strobes;
        strobeAdapter.notifyDataSetChanged();
    }

    /** The custom cycles dialog of a strobe row gives the row and its new cycles (null: endless). */
    @Override
    public final void onDialogResult(int dialogId, Integer position, Integer cycles) {
        if (dialogId != R.id.strobeCustomCycles) {
            return;
        }
        // Only a change the adapter reports redraws the list and its host; results of other
        // dialogs were already dropped above.
        if (strobeAdapter.updateCycles(position, cycles)) {
            strobeAdapter.notifyDataSetChanged();
            FlashScreenListAdapter.refreshHost(strobeAdapter);
        }
    }
}
