/*
 * A base for editing a list of rotation repeats. createView inflates the layout, binds its count
 * label, list and toolbar, and installs the repeat adapter, which must already be set. Subclasses
 * provide the repeat data and its edit operations through abstract methods. This class routes
 * dialog results and drag moves to those methods and tells the adapter which rows changed. binding
 * and repeatAdapter are read through getters that throw while they are unset.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

import androidx.viewbinding.ViewBindings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.service.model.AxisType;
import com.nordavik.flashlight.service.model.CellTransform;
import com.nordavik.flashlight.service.model.ContentRotateType;
import com.nordavik.flashlight.service.model.FlashScreenRotationRepeat;

import java.util.List;

public abstract class RepeatEditBase implements ItemCountProvider, DialogResultListener, RepeatListenerOwner {
    /**
     * Assigned only by createView once all three child views are found; getBinding and
     * getTitleView throw before that.
     */
    public CornerRadiusBinding binding;
    /**
     * Not assigned in this class; it must be set before createView, getItemCount,
     * getRepeatListener or a dialog result runs, because each of them throws through
     * Preconditions2 while it is null.
     */
    public RotationRepeatAdapter repeatAdapter;

    public abstract FragmentManager getPreferences();

    public abstract ColorLayerEditor getItemDecorationHelper();

    public abstract List getRepeatItems();

    public abstract AttrHolder getRepeatModel();

    @Override
    public final RecyclerView.Adapter getRepeatListener() {
        // Typed as a plain RecyclerView.Adapter so callers can send change notifications, as
        // onIntDialogResult does.
        RotationRepeatAdapter adapter = this.repeatAdapter;
        if (adapter == null) {
            Preconditions2.throwUninitialized("repeatAdapter");
            throw null;
        }

        return adapter;
    }

    public abstract boolean updateRepeatCount(Integer position, Integer count);

    public abstract boolean setAngle(Integer position, Float angle);

    public abstract Float getAngle(Integer position);

    public abstract boolean setAxisValue(int position, AxisType axisType, Double value);

    public abstract Double getAxisValue(AxisType axisType, int position);

    public abstract Integer insertRepeat(Integer position, FlashScreenRotationRepeat repeat);

    /** The add footer's click (ActionClickListener2 8): a new repeat, at the end when no position. */
    public final void onItemClick(Integer position, FlashScreenRotationRepeat repeat) {
        // The position that insertRepeat returns is discarded here.
        insertRepeat(position, repeat);
    }

    public abstract boolean isAxisEnabled(int position);

    public abstract boolean isRepeatEnabled(int position);

    public abstract Integer getRepeatValue(Integer position);

    public abstract boolean isRepeatValid(int position, FlashScreenRotationRepeat repeat);

    /**
     * Returns true unless a subclass overrides it.
     */
    public boolean allowsEmptyRepeat() {
        return true;
    }

    public abstract boolean canDeleteItem(int position);

    public abstract boolean hasItemAt(int position);

    public abstract boolean isItemEnabled(int position);

    public abstract boolean isItemVisible(int position);

    public abstract boolean isItemSelected(int position);

    public abstract boolean isItemMovable(int position);

    public abstract boolean isRepeatSelected(int position);

    /**
     * By default ignores the chosen rotate type and returns false.
     */
    public boolean onRotateTypeSelected(Integer position, CellTransform.RotateType type) {
        return false;
    }

    public abstract boolean setContentRotate(Integer position, ContentRotateType type);

    public final CornerRadiusBinding getBinding() {
        CornerRadiusBinding value = this.binding;
        if (value == null) {
            Preconditions2.throwUninitialized("binding");
            throw null;
        }
        return value;
    }

    @Override
    public final TextView getTitleView() {
        // Casts the binding's firstChild, so it throws until createView has built the binding.
        return (TextView) this.getBinding().firstChild;
    }

    public abstract void refresh();

    public final View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent and not attached, so the root's layout params from XML are
        // dropped and the caller must attach the returned root.
        View view = inflater.inflate(R.layout.flash_screen_edit_detail_toolbar_recycler_count_fragment, null, false);

        // Tracks the view id reported if a lookup fails
        int missingId = R.id.itemCount;
        TextView itemCount = (TextView) ViewBindings.findChildViewById(view, R.id.itemCount);

        if (itemCount != null) {
            missingId = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);

            if (recyclerView != null) {
                missingId = R.id.toolbar;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);

                if (toolbar != null) {
                    this.binding = new CornerRadiusBinding((ConstraintLayout) view, itemCount, recyclerView, toolbar, (byte) 17);
                    ConstraintLayout constraintLayout = (ConstraintLayout) this.getBinding().root;
                    // Puts the repeat icon at the start of the title only, with no top, end or
                    // bottom drawable.
                    this.getTitleView().setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_repeat,
                            0, 0, 0);
                    ColorLayerEditor decorationHelper = this.getItemDecorationHelper();
                    RecyclerView repeatList = (RecyclerView) this.getBinding().secondChild;
                    AccessibilityText.attach(repeatList, decorationHelper);
                    // A default LinearLayoutManager lists the repeats vertically, from top to
                    // bottom.
                    repeatList.setLayoutManager(new LinearLayoutManager(repeatList.getContext()));
                    RotationRepeatAdapter adapter = this.repeatAdapter;

                    // Throws here, after the binding is already set, if no adapter was assigned.
                    if (adapter == null) {
                        Preconditions2.throwUninitialized("repeatAdapter");
                        throw null;
                    }

                    repeatList.setAdapter(adapter);
                    return constraintLayout;
                }
            }
        }

        // When any view is missing, the error is reported and null is returned, leaving binding
        // unset.
        ErrorLog.report("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    public final void onIntDialogResult(int dialogId, Integer arg, Integer result) {
        // Handles only the repeat-count dialog with a row position; other dialog ids and a null
        // arg do nothing.
        if (dialogId == R.id.flashScreenDetailRotationRepeatCountDialogId && arg != null) {
            int item = arg;
            this.updateRepeatCount(arg, result);
            // Redraws just that row whatever updateRepeatCount returned; for example, row 2
            // triggers notifyItemRangeChanged(2, 1).
            this.getRepeatListener().notifyItemRangeChanged(item, 1);
        }
    }

    public final void onFloatDialogResult(int dialogId, Integer arg, Float result) {
        if (dialogId == R.id.flashScreenDetailRotationRepeatAngleDialogId && arg != null) {
            // Unboxing first means a null angle throws before the adapter or the repeat changes.
            float angle = result.floatValue();
            RotationRepeatAdapter adapter = this.repeatAdapter;
            if (adapter == null) {
                Preconditions2.throwUninitialized("repeatAdapter");
                throw null;
            }

            ((AngleValueModel) adapter.angleModel.getValue()).setAngleValue(angle);
            // The adapter's angle model is updated first, then the subclass stores the angle for
            // the row.
            this.setAngle(arg, result);
        }
    }

    @Override
    public final int getItemCount() {
        RotationRepeatAdapter adapter = this.repeatAdapter;
        if (adapter == null) {
            Preconditions2.throwUninitialized("repeatAdapter");
            throw null;
        }

        // Counts the presenter's repeat list, with a null list counting as 0 rows.
        List items = adapter.presenter.getRepeatItems();
        if (items != null) {
            return items.size();
        }

        return 0;
    }

    // Members under the names the rotation repeat rows call (RotationViewHolder, its spinners'
    // callbacks TypedHolder 25 and SpinnerSelectionListener/2).

    public final boolean applyValue(Integer position, Float angle) {
        return setAngle(position, angle);
    }

    public final Float readValue(Integer position) {
        return getAngle(position);
    }

    public final FragmentManager getFragmentManager() {
        return getPreferences();
    }

    public final boolean setRotateType(int position, CellTransform.RotateType type) {
        // Boxes the position; unless overridden, onRotateTypeSelected turns the change down by
        // returning false.
        return onRotateTypeSelected(Integer.valueOf(position), type);
    }

    public final boolean onContentRotateTypeSelected(int position, ContentRotateType type) {
        return setContentRotate(Integer.valueOf(position), type);
    }

    /** Whether there are repeats to edit; without, a row hides its rotate type spinner. */
    public final boolean hasItems() {
        List items = getRepeatItems();
        // Reads the list on each call; a null list and an empty list both give false.
        return items != null && !items.isEmpty();
    }

    // The dialog results under the names the dialogs and the rotation repeats page hand them on by.

    @Override
    public final void onNumberPicked(int dialogId, Integer arg, Integer result) {
        // Both int-result names lead to onIntDialogResult, so they share its dialog id and null
        // checks.
        onIntDialogResult(dialogId, arg, result);
    }

    public final void onIntValueChanged(int dialogId, Integer arg, Integer result) {
        onIntDialogResult(dialogId, arg, result);
    }

    @Override
    public final void onFloatValueChanged(int dialogId, Integer arg, Float result) {
        // Routes to onFloatDialogResult, which ignores other dialog ids and a null position.
        onFloatDialogResult(dialogId, arg, result);
    }

    /** The repeats a drag reorders in place (ItemMoveCallback). */
    @Override
    public final List getItems() {
        return getRepeatItems();
    }

    @Override
    public final void onItemsMoved() {
        // Goes through the overridable onRepeatsMoved, which by default only refreshes.
        onRepeatsMoved();
    }

    /** After a drag has reordered the repeats in place, the edited slide has changed. */
    public void onRepeatsMoved() {
        refresh();
    }

    /** The popup's clear: a repeat that differs from a default one can be cleared. */
    public boolean canClear(int rotationId) {
        // By default any position where hasItemAt reports an item can be cleared, with the
        // rotation id taken as that position.
        return hasItemAt(rotationId);
    }
}
