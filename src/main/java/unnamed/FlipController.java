package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.nordavik.flashlight.R;
import com.nordavik.flashlight.service.model.AxisType;
import com.nordavik.flashlight.service.model.FlashScreen;
import com.nordavik.flashlight.service.model.FlashScreenShapeRepeat;
import com.nordavik.flashlight.service.model.ShapeFlipType;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Provider;

/**
 * The shape repeats page's list (ShapeRepeatFragment): a card per shape repeat of the current
 * cell (its distance per axis, its flip and its clones) and, on a plain slide, an add card at the
 * end. The cards edit through the slide view, a drag reorders the repeats, and a card's menu opens
 * its popup (LayerMenuClickListener, ItemTouchCallback 17).
 */
public final class FlipController extends RecyclerView.Adapter {
    /** The clone counts chosen last, offered first by a row's clones spinner. */
    public static final LazyValue recentCounts = new LazyValue(() -> new IntegerArrayChoice(
            R.string.setting_key_shape_repeat_clones, 8, (List) null));
    /** recentCounts under the names the row popup and the flip spinner read it by. */
    public static final LazyValue sharedState = recentCounts;
    public static final LazyValue lazyDelegate = recentCounts;

    public final AttrHolder attrs;
    public final WeakReference<ShapeRepeatFragment> fragmentRef;
    /** The page, as the drag tells it the order changed (ItemMoveCallback 1). */
    public final ShapeRepeatFragment presenter;
    public final Bundle savedState;
    /** Repeats are added, removed and edited only on a plain slide. */
    public final boolean editable;
    public final boolean hasAddFooter;
    /** One card per line (the drag's span). */
    public final boolean enabled = true;
    public final ActivatedRepository repo;
    public final ItemTouchCallback menuListener = new ItemTouchCallback(this, (byte) 17);
    public final ItemMoveCallback moveCallback = new ItemMoveCallback(this, (byte) 1);
    /** A press on a card's menu icon holds off the drag (MultiTouchListener 4). */
    public final MultiTouchListener dragHandler = new MultiTouchListener(this, (byte) 4);
    /** The open row popup: its key is the row position; null when none is open (TaskRunner 15). */
    public MutableHolder activePopup;
    public SwipeTouchHelper touchHelper;
    public RecyclerView recyclerView;

    public FlipController(AttrHolder attrs, ShapeRepeatFragment fragment, Bundle savedState) {
        this.attrs = attrs;
        this.fragmentRef = new WeakReference<>(fragment);
        this.presenter = fragment;
        this.savedState = savedState;
        this.editable = attrs.flashScreen instanceof FlashScreen.Material;
        this.hasAddFooter = editable;
        this.repo = (ActivatedRepository) ((Provider) MultiTypeHelper.getAppComponent().repositoryProvider).get();
    }

    public final ShapeRepeatFragment getShapeRepeatFragment() {
        return fragmentRef.get();
    }

    public final BaseFlashScreenFragment getFragment() {
        return getShapeRepeatFragment();
    }

    /** The page the distance fields edit through; null once it is gone. */
    public final CellEditHost getCellEditHost() {
        ShapeRepeatFragment fragment = getShapeRepeatFragment();
        return fragment != null ? new CellEditHost(fragment) : null;
    }

    /** The current cell's shape repeats, which a drag reorders in place; null when it has none. */
    public final List getItems() {
        ShapeRepeatFragment fragment = getShapeRepeatFragment();
        return fragment != null ? fragment.getLayer().getShapeRepeats(fragment.getCellKey()) : null;
    }

    public final List getRepeats() {
        return getItems();
    }

    public final FlashScreenShapeRepeat getRepeatAt(int position) {
        List items = getItems();
        return items != null && position >= 0 && position < items.size() ? (FlashScreenShapeRepeat) items.get(position) : null;
    }

    /** A row's popup opens only while the list is shown. */
    public final boolean canShowPopup() {
        return recyclerView != null;
    }

    public final Context getContext() {
        return recyclerView != null ? recyclerView.getContext() : null;
    }

    @Override
    public final int getItemCount() {
        List items = getItems();
        return (items != null ? items.size() : 0) + (hasAddFooter ? 1 : 0);
    }

    @Override
    public final int getItemViewType(int position) {
        return hasAddFooter && position == getItemCount() - 1 ? ModeEnum.Add.ordinal() : ModeEnum.Detail.ordinal();
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView rv) {
        recyclerView = rv;
        touchHelper = new SwipeTouchHelper(moveCallback);
        touchHelper.attachTo(rv);
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView rv) {
        recyclerView = null;
        if (touchHelper != null) {
            touchHelper.attachTo(null);
        }
        touchHelper = null;
        if (activePopup != null) {
            activePopup.dispose();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == ModeEnum.Add.ordinal()) {
            CardView root = (CardView) inflater.inflate(R.layout.flash_screen_repeat_add, parent, false);
            // A new repeat goes at the end; the page shows it when the slide reports the change.
            root.setOnClickListener(v -> {
                ShapeRepeatFragment fragment = getShapeRepeatFragment();
                if (fragment != null) {
                    fragment.getColorEditView().addShapeRepeat(null, null);
                }
            });
            return new ViewHolder(root);
        }
        return new AxisEditViewHolder(this, ShapeRepeatDetailBinding.inflate(inflater, parent));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof AxisEditViewHolder)) {
            return;
        }
        AxisEditViewHolder row = (AxisEditViewHolder) holder;
        FlashScreenShapeRepeat repeat = getRepeatAt(position);
        ((TextView) row.cardViewHolder.primary).setText(NumberFormatter.format(position + 1));
        for (AxisType axis : (Iterable<AxisType>) AxisType.getEntries()) {
            EditTextInfo info = (EditTextInfo) row.axisFields.get(axis.ordinal());
            Float value = repeat != null ? repeat.get(axis) : null;
            bindDistance(info.editText, info.inputLayout, value);
        }
        ShapeFlipType flipType = repeat != null ? repeat.getFlipType() : null;
        // The first entry of the flip spinner stands for no flip.
        int flipPosition = flipType == null ? 0 : flipType.ordinal() + 1;
        Spinner flipSpinner = row.shapeFlipSpinner;
        flipSpinner.setTag(R.id.spinner_pos, Integer.valueOf(flipPosition));
        flipSpinner.setSelection(flipPosition);
        row.intSpinner.setValue(repeat != null ? Integer.valueOf(repeat.getEffectiveClones()) : null);
    }

    /** As the rotation repeat rows do: a field already showing the value is left as it is. */
    private static void bindDistance(EditText edit, TextInputLayout layout, Float value) {
        Object tag = edit.getTag();
        ValueTag shown = tag instanceof ValueTag ? (ValueTag) tag : null;
        if (shown != null && (Preconditions2.areEqual(shown.parsedValue, value) || Preconditions2.areEqual(shown.boundValue, value))) {
            return;
        }
        String text = value != null ? EditTextValidator.formatDoubleLong(value.doubleValue()) : "";
        if (shown == null && text.length() == 0) {
            return;
        }
        edit.setTag(new ValueTag(value, value, text));
        edit.setText(text);
        if (layout == null) {
            EditTextValidator.clearError(edit);
        } else {
            EditTextValidator.setErrorIfChanged(layout, null);
        }
    }
}
