/*
 * Serves one IntSpinnerControl. setCallback calls open for the adapter and then read(size()) for
 * the value to show. A picked value comes back through put3, and setAt answers the "more" item.
 * Each method branches on kind and casts first and second to that kind's objects without a check.
 * Any kind other than 21, 23 and 24 falls through to the cycles spinner's code, with second taken
 * as a FlashScreenAdapter.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.service.model.AspectRatio;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * App roles of this name, by tag: the value callbacks of the slide grid's columns spinner (21), a
 * rotation repeat's count spinner (23), the share-as-image aspect ratio spinner (24) and a strobe
 * or sound row's cycles spinner (27, its "more" item asks the editor's cycles dialog:
 * ScreenCallback); and (13) the views of a number dialog.
 */
public final class IntSpinnerCallback implements ValueStore {
    /**
     * kind must match what first and second hold, or the casts in these methods fail with a
     * ClassCastException.
     */
    public final byte kind;
    /**
     * For kinds 21 and 24 this is the owning fragment; for 23 and 27 it is the row's view holder.
     */
    public final Object first;
    /**
     * For kinds 21 and 24 this is the Bundle handed to the adapter, for 23 the
     * RotationRepeatAdapter, and otherwise the FlashScreenAdapter.
     */
    public final Object second;
    public final Object third;

    public IntSpinnerCallback(Object first, Object second, byte kind) {
        this(first, second, null, kind);
    }

    public IntSpinnerCallback(Object first, Object second, Object third, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    /** The key the value is read and written under: the row's position for the cycles spinner. */
    @Override
    public final Integer size() {
        // Row spinners read the holder's binding position at call time. Kinds 21 and 24 show one
        // value and get a null key.
        if (kind == 23) {
            return Integer.valueOf(((RotationViewHolder) first).getBindingAdapterPosition());
        }
        if (kind == 27) {
            return Integer.valueOf(((FlashColorsViewHolder) first).getBindingAdapterPosition());
        }
        return null;
    }

    @Override
    public final Object read(Integer index) {
        if (kind == 21) {
            return ((FlashScreenGridFragment) first).getLayer().getAttr().getColumns();
        }
        if (kind == 23) {
            return ((RotationRepeatAdapter) second).presenter.getRepeatValue(index);
        }
        if (kind == 24) {
            return ((ShareAsImageDialogFragment) first).getActiveFlashScreen().getAttr().getAspectRatio();
        }
        FlashScreenAdapter adapter = (FlashScreenAdapter) second;
        // A null key or a position outside the items gives null instead of throwing. For example,
        // index 5 in a list of 5 items gives null.
        return index == null || index.intValue() < 0 || index.intValue() >= adapter.items.size() ? null : adapter.cyclesAt(index.intValue());
    }

    /** The "more" item: cycles are asked for in a number dialog whose result goes to the item editor. */
    @Override
    public final void setAt(int dialogId, Integer index) {
        // For the columns spinner, "more" opens the fragment's dimension dialog under the columns
        // dialog id.
        if (kind == 21) {
            ((FlashScreenGridFragment) first).showDimDialog(R.id.columnsDialogId, R.string.flash_screen_columns_desc);
            return;
        }
        if (kind == 23) {
            // The "more" item asks for the count in a number dialog; RepeatEditBase takes the result.
            RepeatEditBase presenter = ((RotationRepeatAdapter) second).presenter;
            Bundle args = new Bundle();
            args.putInt("dialogId", R.id.flashScreenDetailRotationRepeatCountDialogId);
            args.putInt("title", R.string.flash_screen_rotation_repeat_count_label);
            // The row's position travels as "id" in the dialog's arguments; a null key leaves it
            // out.
            if (index != null) {
                args.putInt("id", index.intValue());
            }
            IntInputDialogFragment dialog = new IntInputDialogFragment();
            dialog.setArguments(args);
            dialog.show(presenter.getPreferences(), "countDialog");
            return;
        }
        // The cycles dialog needs a row, so nothing opens without a key. Kinds with no branch here
        // also do nothing.
        if (kind != 27 || index == null) {
            return;
        }
        ActivatedItemEditFragment host = ((FlashScreenAdapter) second).getHost();
        // Without a host there is no fragment manager to show the dialog in.
        if (host == null) {
            return;
        }
        Bundle args = new Bundle();
        // The dialog id depends on the hosting editor: an IntervalEditFragment gets
        // strobeCustomCycles, and any other host gets the sound item's cycles id.
        args.putInt("dialogId", host instanceof IntervalEditFragment ? R.id.strobeCustomCycles : R.id.soundItemCyclesDialogId);
        args.putInt("title", R.string.strobe_custom_cycles_title);
        args.putInt("numberHintRes", R.string.strobe_custom_cycles_hint);
        args.putInt("id", index.intValue());
        IntInputDialogFragment dialog = new IntInputDialogFragment();
        dialog.setArguments(args);
        dialog.show(host.getChildFragmentManager(), "cyclesDialog");
    }

    @Override
    public final CustomValueSpinnerAdapter open(Context context, SpinnerOptions options) {
        if (kind == 21) {
            FlashScreenGridFragment fragment = (FlashScreenGridFragment) first;
            // The adapter is cached on the fragment, so later setCallback calls reuse it rather
            // than build a new one.
            if (fragment.columnsAdapter == null) {
                fragment.columnsAdapter = new CellStyleEditor(context, R.layout.simple_spinner_text_center_image_on_top,
                        Integer.valueOf(R.string.flash_screen_columns_desc), Integer.valueOf(R.drawable.ic_flash_screen_columns),
                        options, (Bundle) second, null, 144);
            }
            return fragment.columnsAdapter;
        }
        if (kind == 23) {
            RotationViewHolder holder = (RotationViewHolder) first;
            // Each rotation row's holder keeps its own adapter, built once on first open.
            if (holder.cellStyleEditor == null) {
                holder.cellStyleEditor = new CellStyleEditor(context, R.layout.simple_spinner_text_center_label_on_top,
                        Integer.valueOf(R.string.flash_screen_rotation_repeat_count_label), null, options,
                        ((RotationRepeatAdapter) second).savedState, null, 24);
            }
            return holder.cellStyleEditor;
        }
        if (kind == 24) {
            ShareAsImageDialogFragment fragment = (ShareAsImageDialogFragment) first;
            if (fragment.aspectRatioAdapter == null) {
                // Cached on the dialog fragment like the columns adapter.
                fragment.aspectRatioAdapter = new AspectRatioAdapter(context, options, (Bundle) second);
            }
            return fragment.aspectRatioAdapter;
        }
        FlashScreenAdapter adapter = (FlashScreenAdapter) second;
        // Unlike the other kinds, the cycles spinner gets a fresh adapter on each call, offering 1
        // to 100. A count outside these, such as 7, goes to the control's custom slot before 10.
        return new CellStyleEditor(context, 0, null, null, options, adapter.savedState,
                () -> new ArrayList(Arrays.asList(1, 2, 3, 4, 5, 10, 20, 50, 100)), 0);
    }

    @Override
    public final void put3(Integer index, Object value) {
        if (kind == 21) {
            FlashScreenGridFragment fragment = (FlashScreenGridFragment) first;
            Integer columns = (Integer) value;
            // setColumns is called only when the count differs from what the view shows.
            if (columns != null && columns.intValue() != fragment.getColorEditView().getColumns()) {
                fragment.getColorEditView().setColumns(columns.intValue());
            }
            return;
        }
        if (kind == 23) {
            RotationRepeatAdapter adapter = (RotationRepeatAdapter) second;
            // The row is redrawn only when updateRepeatCount returns true and the row's position
            // is known.
            if (adapter.presenter.updateRepeatCount(index, (Integer) value) && index != null) {
                adapter.notifyItemChanged(index.intValue());
            }
            return;
        }
        if (kind == 24) {
            ShareAsImageDialogFragment fragment = (ShareAsImageDialogFragment) first;
            fragment.getActiveFlashScreen().getAttr().setAspectRatio((AspectRatio) value);
            // The model is marked modified, then the preview is redrawn with the new ratio.
            fragment.model.modified = true;
            fragment.colorView.setFlashScreen(fragment.getScreen(), false);
            // The width field is parsed again so that the size fields follow the new ratio. A null
            // or non-positive width leaves them as they are.
            Float width = (Float) EditTextValidator.parseFloatFromText(fragment.widthEditInfo.editText, null, 3).getFirst();
            if (width != null && width.floatValue() > 0.0f) {
                fragment.updateSizeFields(fragment.computeSize(width.floatValue(), true));
            }
            // The OK button is updated on every ratio change, whether or not the sizes changed.
            fragment.updateOkButton();
            return;
        }
        FlashScreenAdapter adapter = (FlashScreenAdapter) second;
        // The host is refreshed only when updateCycles returns true for a row with a known key.
        if (index != null && adapter.updateCycles(index.intValue(), (Integer) value)) {
            FlashScreenListAdapter.refreshHost(adapter);
        }
    }
}
