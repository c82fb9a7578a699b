/*
 * Edits the row and column counts of a flash screen grid through two integer spinners and a
 * clear-cells menu action. onCreateView inflates the layout, wraps its views in binding, wires the
 * spinner callbacks and, on a fresh start, binds the current screen. bindScreen then pushes the
 * grid's rows and columns into the spinners, and updateSpinnerStates enables the spinners only for
 * material screens. Number dialogs report back through onNumberPicked, which uses the dialog id to
 * apply the value to the color edit view.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

import androidx.viewbinding.ViewBindings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.edit.CustomIntSpinner;
import com.nordavik.flashlight.service.model.FlashScreen;
import com.nordavik.flashlight.service.model.FlashScreenCellKey;

public final class FlashScreenGridFragment extends BaseFragment2 implements DialogResultListener {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Computed on the first getValue from the TaskRunner and then reused as the upper bound in
     * showDimDialog.
     */
    public final LazyValue maxValue;
    /**
     * Set in onCreateView, where second holds the columns spinner, third the rows spinner and
     * fourth the toolbar; it must exist before bindScreen or updateSpinnerStates run.
     */
    public VariablePool binding;
    /**
     * Notified when the rows spinner changes enabled state, and saved with the instance state once
     * the view exists.
     */
    public CellStyleEditor rowsAdapter;
    public CellStyleEditor columnsAdapter;

    public FlashScreenGridFragment() {
        this.maxValue = new LazyValue(new TaskRunner(this, (byte) 8));
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The clear item is enabled only while the color edit view reports cells that can be
        // cleared.
        UseInAppSearch.setEnabledWithCallback(menu, R.id.action_clear, getColorEditView().getCanClearCells(), null);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // The base class gets the first chance to consume the item; only action_clear is handled
        // here.
        if (super.onOptionsItemSelected(menuItem)) {
            return true;
        }
        if (menuItem.getItemId() != R.id.action_clear) {
            return false;
        }
        getColorEditView().clearCells();
        return true;
    }

    @Override
    public final void bindScreen(FlashScreen flashScreen) {
        VariablePool variablePool = this.binding;
        ((CustomIntSpinner) variablePool.third).setValue(getGridScreen().getAttr().getRows());
        VariablePool variablePool2 = this.binding;
        ((CustomIntSpinner) variablePool2.second).setValue(getGridScreen().getAttr().getColumns());
        updateSpinnerStates();
    }

    @Override
    public final void updateSpinnerStates() {
        super.updateSpinnerStates();
        // Rows and columns can only be edited for material screens.
        boolean z = getScreenHolder().screen instanceof FlashScreen.Material;
        VariablePool variablePool = this.binding;
        CustomIntSpinner customIntSpinner = (CustomIntSpinner) variablePool.third;
        // Toggling and notifying only on a change avoids refreshing the adapter when the state is
        // already right.
        if (customIntSpinner.isEnabled() != z) {
            customIntSpinner.setEnabled(z);
            BaseAdapter baseAdapter = this.rowsAdapter;
            baseAdapter.notifyDataSetChanged();
        }
        CustomIntSpinner customIntSpinner2 = (CustomIntSpinner) variablePool.second;
        if (customIntSpinner2.isEnabled() != z) {
            customIntSpinner2.setEnabled(z);
            BaseAdapter baseAdapter2 = this.columnsAdapter;
            baseAdapter2.notifyDataSetChanged();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated with no parent and without attaching; the returned root is what the fragment
        // displays.
        View view = layoutInflater.inflate(R.layout.flash_screen_edit_detail_grid_main_fragment, (ViewGroup) null, false);
        // Holds the id of the view currently looked up, for the error message.
        int i = R.id.columns;
        CustomIntSpinner customIntSpinner = (CustomIntSpinner) ViewBindings.findChildViewById(view, R.id.columns);
        if (customIntSpinner != null) {
            i = R.id.rows;
            CustomIntSpinner customIntSpinner2 = (CustomIntSpinner) ViewBindings.findChildViewById(view, R.id.rows);
            if (customIntSpinner2 != null) {
                i = R.id.toolbar;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                if (toolbar != null) {
                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                    this.binding = new VariablePool(constraintLayout, customIntSpinner, customIntSpinner2, toolbar, (byte) 23);
                    VariablePool variablePool = this.binding;
                    // Exposes the bound toolbar through the inherited field.
                    this.toolbar = (Toolbar) variablePool.fourth;
                    ((CustomIntSpinner) variablePool.third).setCallback(new TypedHolder(this, bundle, (byte) 21, false));
                    VariablePool variablePool2 = this.binding;
                    ((CustomIntSpinner) variablePool2.second).setCallback(new IntSpinnerCallback(this, bundle, (byte) 21));
                    // Only a fresh creation binds the screen; on a restore, the spinner callbacks
                    // receive the saved bundle instead.
                    if (bundle == null) {
                        bindCurrentScreen();
                    }
                    return constraintLayout;
                }
            }
        }
        // Reached only when a lookup fails, and i then names the first missing id: for example,
        // rows if columns was found but rows was not.
        ErrorHelper.throwError("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public final void bindCurrentScreen() {
        bindScreen(getFlashScreen());
    }

    @Override
    public final void onCellKeyChanged(FlashScreenCellKey flashScreenCellKey) {
        // The cells are refreshed before the views that display them.
        refreshCells();
        refreshViews();
    }

    @Override
    public final Integer getMenuResId() {
        return Integer.valueOf(R.menu.menu_flash_screen_edit_detail_grid_main);
    }

    public final void showDimDialog(int i, int i2) {
        FragmentManager adapterContext = getAdapterContext();
        // Both bounds come from maxValue, which is computed only once; if it yields 20, the hint
        // is formatted with 1 and 20 and the picker allows 1 through 20, shown under the tag
        // dimDialog.
        FirebaseSessionHelper.newNumberPickerDialog(i, i2, getString(R.string.flash_screen_min_to_max_hint, "1", String.valueOf(((Number) this.maxValue.getValue()).intValue())), null, 1, ((Number) this.maxValue.getValue()).intValue(), null, 8).show(adapterContext, "dimDialog");
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void onNumberPicked(int i, Integer num, Integer num2) {
        // The dialog id picks the dimension, and any other id is ignored; num2 is unboxed, so it
        // must be non-null for either id.
        if (i == R.id.rowsDialogId) {
            getColorEditView().setRows(num2.intValue());
        } else if (i == R.id.columnsDialogId) {
            getColorEditView().setColumns(num2.intValue());
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // detailId is saved even before the view exists.
        bundle.putInt("detailId", getDetailId());
        // Adapter state is only saved once the view exists.
        if (this.rootView != null) {
            CellStyleEditor baseAdapter = this.rowsAdapter;
            baseAdapter.saveState(bundle);
            CellStyleEditor baseAdapter2 = this.columnsAdapter;
            baseAdapter2.saveState(bundle);
        }
    }
}
