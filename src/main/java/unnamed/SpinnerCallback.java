/*
 * Lets a spinner edit the clones count of one shape repeat row. size hands out the row's adapter
 * position as the key, and read, setAt and put later get that key back as index. read looks up the
 * repeat's clones through the flip controller, setAt opens a number dialog, and put passes the
 * value to the shape repeats page. The last two do nothing while no page is attached.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.service.model.FlashScreenShapeRepeat;

/**
 * The value callbacks of a shape repeat row's clones spinner (tag 25): the row's position is the
 * key, a value goes to the shape repeats page, and the "more" item asks for the number in a
 * dialog whose result the page takes (ShapeRepeatFragment.onDialogResult).
 */
public final class SpinnerCallback implements ValueStore {
    public final AxisEditViewHolder holder;
    public final FlipController controller;
    public final Context context;
    public final byte kind;

    public SpinnerCallback(AxisEditViewHolder holder, FlipController controller, Context context, byte kind) {
        this.holder = holder;
        this.controller = controller;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final Integer size() {
        // The key is the holder's current adapter position, so a row that moves reports its new
        // position on the next call.
        return Integer.valueOf(holder.getItemPosition());
    }

    @Override
    public final Object read(Integer index) {
        // A null key, or a position with no repeat, gives null rather than a clones value.
        FlashScreenShapeRepeat repeat = index != null ? controller.getRepeatAt(index.intValue()) : null;
        return repeat != null ? repeat.getClones() : null;
    }

    @Override
    public final void setAt(int dialogId, Integer index) {
        ShapeRepeatFragment page = controller.getShapeRepeatFragment();
        // With no shape repeats page or no key, no dialog is shown and the call has no effect.
        if (page == null || index == null) {
            return;
        }
        Bundle args = new Bundle();
        // The arguments carry a fixed clones dialog id, the count label as title and the row index
        // as id, so the dialog's result can be matched to its row.
        args.putInt("dialogId", R.id.flashScreenShapeRepeatClonesDialogId);
        args.putInt("title", R.string.flash_screen_rotation_repeat_count_label);
        args.putInt("id", index.intValue());
        IntInputDialogFragment dialog = new IntInputDialogFragment();
        dialog.setArguments(args);
        dialog.show(page.getChildFragmentManager(), "clonesDialog");
    }

    @Override
    public final CustomValueSpinnerAdapter open(Context context, SpinnerOptions options) {
        // The adapter is built with the controller's saved state and the holder's config getter as
        // provider, so it reads the config again each time instead of keeping one copy.
        return new CellStyleEditor(context, R.layout.simple_spinner_text_center_label_on_top,
                Integer.valueOf(R.string.flash_screen_rotation_repeat_count_label), null, options,
                controller.savedState, holder.config$delegate::getValue, 24);
    }

    @Override
    public final void put(Integer index, Object value) {
        ShapeRepeatFragment page = controller.getShapeRepeatFragment();
        if (page != null && index != null) {
            // The value is cast to Integer, so any other type fails here with a
            // ClassCastException.
            page.applyRepeatCount(index.intValue(), (Integer) value);
        }
    }
}
