/*
 * Editor page for the shape repeats of the selected cell of a flash screen. onCreate builds the
 * list adapter and onCreateView inflates the toolbar, count and list layout, binds them and
 * attaches the adapter, so onCreate must run first, as the fragment lifecycle ensures. The options
 * menu applies, clears, selects or swaps repeats through the shared ColorEditView. A clone-count
 * dialog result flows through onDialogResult into applyRepeatCount, which updates the view,
 * remembers recent counts and refreshes the count and menu.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.colorview.ColorEditView;
import com.nordavik.flashlight.service.model.FlashScreenCellInfo;
import com.nordavik.flashlight.service.model.FlashScreenCellKey;
import com.nordavik.flashlight.service.model.FlashScreenShapeRepeat;

import java.util.List;

public final class ShapeRepeatFragment extends ShapeInfoEditMenu implements DialogResultListener, ItemCountHost {
    /**
     * View binding set in onCreateView; accessors that find it unset fail through
     * throwUninitialized.
     */
    public VariablePool binding;
    /**
     * List adapter for the repeats, created in onCreate; it is also what getRepeatCounter returns
     * and what getItemCount counts.
     */
    public FlipController repeatAdapter;

    @Override
    public final void updateMenuItems(Menu menu) {
        menu.getClass();
        // Apply and clear show only on material screens; apply is enabled when canApplyShapeInfo
        // holds and clear when the view can clear repeats, while swap's state follows whether the
        // view can swap.
        MenuHelper.setVisibleAndEnabled(menu, R.id.action_apply_to_selection, this.getEditModel().screen.isMaterial(), this.canApplyShapeInfo());
        MenuHelper.setVisibleAndEnabled(menu, R.id.action_clear_shape_repeats, this.getEditModel().screen.isMaterial(), this.getEditModel().screen.isMaterial() && this.getColorEditView().getCanClearShapeRepeats());
        MenuHelper.setVisibleWithCallback(menu, R.id.action_swap_shape_repeats, this.getColorEditView().getCanSwapShapeRepeats(), null);
    }

    @Override
    public final Integer getMenuResId() {
        return Integer.valueOf(R.menu.menu_flash_screen_edit_detail_shape_repeat);
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        menuItem.getClass();
        int itemId = menuItem.getItemId();
        List shapeRepeatList = null;
        // Same call as applyToSelection, reached from the menu.
        if (itemId == R.id.action_apply_to_selection) {
            ColorEditView colorEditView = getColorEditView();
            colorEditView.applyToCurCell(new ColorEditViewAction(colorEditView, (byte) 27), false, new ColorEditViewAction(colorEditView, (byte) 28), new ColorEditValueInvoker(colorEditView, (byte) 8));
        } else {
            if (itemId == R.id.action_clear_shape_repeats) {
                getColorEditView().clearSelectedShapeRepeats();
                return true;
            }
            if (itemId == R.id.action_select_shape_repeats) {
                ColorEditView colorEditView2 = getColorEditView();
                // The view gets a mutable copy of the cell's existing repeats, or null when the
                // cell has no info or no repeat list.
                FlashScreenCellInfo existingCellInfo = this.getFlashScreen().getExistingCellInfo(getCellKey());
                if (existingCellInfo != null) {
                    List<FlashScreenShapeRepeat> shapeRepeats = existingCellInfo.getShapeRepeats();
                    if (shapeRepeats != null) {
                        shapeRepeatList = CollectionUtils.toMutableList(shapeRepeats);
                    }
                }
                colorEditView2.selectCells(new ColorEditInvoker(shapeRepeatList, colorEditView2, (byte) 1));
                return true;
            }
            // Unknown items return false so other handlers can take them; swap falls through to
            // return true.
            if (itemId != R.id.action_swap_shape_repeats) {
                return false;
            }
            getColorEditView().swapShapeRepeats2();
        }
        return true;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        layoutInflater.getClass();
        // Inflated with no parent and not attached; the fragment machinery attaches the returned
        // root.
        View viewInflate = layoutInflater.inflate(R.layout.flash_screen_edit_detail_toolbar_recycler_count_with_margin_fragment, (ViewGroup) null, false);
        // i always holds the id being looked up, so the failure message below names the first view
        // missing from the layout.
        int i = R.id.itemCount;
        TextView textView = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.itemCount);
        if (textView != null) {
            i = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(viewInflate, R.id.recyclerView);
            if (recyclerView != null) {
                i = R.id.toolbar;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(viewInflate, R.id.toolbar);
                if (toolbar != null) {
                    ConstraintLayout constraintLayout = (ConstraintLayout) viewInflate;
                    // Slots 1 to 3 of the binding hold the count text, the list and the toolbar,
                    // read back below and in getHeaderTextView.
                    this.binding = new VariablePool(constraintLayout, textView, recyclerView, toolbar, (byte) 24);
                    constraintLayout.getClass();
                    // The count TextView doubles as the header and gets the repeat icon at its
                    // start edge.
                    getHeaderTextView().setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_repeat, 0, 0, 0);
                    VariablePool binding = this.binding;
                    if (binding == null) {
                        Preconditions2.throwUninitialized("binding");
                        throw null;
                    }
                    detailToolbar = (Toolbar) binding.slot3;
                    RecyclerView recyclerView2 = (RecyclerView) binding.slot2;
                    Context context = recyclerView2.getContext();
                    context.getClass();
                    AccessibilityText.setupRecyclerView(recyclerView2, context);
                    recyclerView2.getContext();
                    // Lays the repeats out in a vertical list, LinearLayoutManager's default
                    // orientation.
                    recyclerView2.setLayoutManager(new LinearLayoutManager(recyclerView2.getContext()));
                    // The adapter comes from onCreate; if it is missing, setup fails instead of
                    // showing an empty list.
                    FlipController repeatAdapter = this.repeatAdapter;
                    if (repeatAdapter != null) {
                        recyclerView2.setAdapter(repeatAdapter);
                        return constraintLayout;
                    }
                    Preconditions2.throwUninitialized("repeatAdapter");
                    throw null;
                }
            }
        }
        // Reached only when the layout lacks one of the three views.
        ErrorLog.fail("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The adapter gets the edit model, this page as its host and the saved state bundle.
        this.repeatAdapter = new FlipController(this.getEditModel(), this, bundle);
    }

    @Override
    public final void onCellKeySelected(FlashScreenCellKey flashScreenCellKey) {
        flashScreenCellKey.getClass();
        // Any selected cell key refreshes the page; the key is only checked for null.
        this.refresh();
    }

    @Override
    public final boolean canApplyShapeInfo() {
        return this.getEditModel().screen.isMaterial() && this.getColorEditView().getCanApplyShapeRepeats();
    }

    @Override
    public final boolean canClearInfo() {
        // This page offers no clear-info action, and clearInfo does nothing.
        return false;
    }

    @Override
    public final void applyToSelection() {
        ColorEditView colorEditView = getColorEditView();
        colorEditView.applyToCurCell(new ColorEditViewAction(colorEditView, (byte) 27), false, new ColorEditViewAction(colorEditView, (byte) 28), new ColorEditValueInvoker(colorEditView, (byte) 8));
    }

    @Override
    public final void clearInfo() {
    }

    @Override
    public final TextView getHeaderTextView() {
        VariablePool binding = this.binding;
        if (binding != null) {
            return (TextView) binding.slot1;
        }
        Preconditions2.throwUninitialized("binding");
        throw null;
    }

    public final boolean applyRepeatCount(int i, Integer num) {
        // The view updates the repeat first; only when it reports success are the count text and
        // menu refreshed.
        boolean applied = getColorEditView().setShapeRepeatClones(i, num);
        // A non-null count is recorded with the recent counts, followed by 1 every time, so
        // choosing 3 adds 3 and then 1.
        if (num != null) {
            LazyValue lazyValue = FlipController.recentCounts;
            IntegerArrayChoice numSet = (IntegerArrayChoice) lazyValue.getValue();
            int iIntValue = num.intValue();
            numSet.addValue(iIntValue);
            ((IntegerArrayChoice) lazyValue.getValue()).addValue(1);
        }
        if (applied) {
            refreshCount();
            refreshMenu();
        }
        return applied;
    }

    @Override
    public final void onDetachedHook() {
    }

    @Override
    public final int getItemCount() {
        FlipController repeatAdapter = this.repeatAdapter;
        if (repeatAdapter == null) {
            Preconditions2.throwUninitialized("repeatAdapter");
            throw null;
        }
        List items = repeatAdapter.getItems();
        if (items != null) {
            // A null item list counts as zero items.
            return items.size();
        }
        return 0;
    }

    @Override
    public final void onDialogResult(int i, Integer num, Integer num2) {
        // Only the shape repeat clones dialog is handled, and only with a position; num2 may be
        // null and is passed on as the count.
        if (i != R.id.flashScreenShapeRepeatClonesDialogId || num == null) {
            return;
        }
        int iIntValue = num.intValue();
        applyRepeatCount(iIntValue, num2);
        // Only that repeat's row is rebound, whether or not the update succeeded.
        getRepeatCounter().notifyItemRangeChanged(iIntValue, 1);
    }

    @Override
    public final RecyclerView.Adapter getRepeatCounter() {
        FlipController repeatAdapter = this.repeatAdapter;
        if (repeatAdapter != null) {
            return repeatAdapter;
        }
        Preconditions2.throwUninitialized("repeatAdapter");
        throw null;
    }

    /** The slide editor's state, under the name this page reads it by. */
    public final AttrHolder getEditModel() {
        return getModel();
    }

    /** A drag has reordered the cell's repeats in place (ItemMoveCallback 1): the slide is drawn again. */
    public final void onOrderChanged() {
        getColorEditView().invalidate();
        refreshMenu();
    }
}
