/*
 * Reacts to spinner choices inside RecyclerView rows. Kind 0 handles a content-rotate spinner in a
 * RotationViewHolder, and any other kind handles a shape-flip spinner in an AxisEditViewHolder.
 * Each path skips rows whose position is -1, and skips choices equal to the position saved in the
 * spinner's spinner_pos tag. Otherwise it clears that tag to -1 and hands the chosen enum value
 * on. Flip choices go through the fragment's ColorEditView, which decides whether the fragment is
 * refreshed.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.AdapterView;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.colorview.ColorEditView;
import com.nordavik.flashlight.service.model.ContentRotateType;
import com.nordavik.flashlight.service.model.ShapeFlipType;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final byte kind;
    public final RecyclerView.ViewHolder recycler;
    public final RecyclerView.Adapter recyclerAdapter;

    public SpinnerSelectionListener(RecyclerView.ViewHolder recycler, RecyclerView.Adapter recyclerAdapter, byte kind) {
        this.kind = kind;
        this.recycler = recycler;
        this.recyclerAdapter = recyclerAdapter;
    }

    private final void onEmptySelection(AdapterView<?> parent) {
    }

    private final void onEmptyReselection(AdapterView<?> parent) {
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        byte kind = this.kind;
        RecyclerView.Adapter adapter = this.recyclerAdapter;
        RecyclerView.ViewHolder holder = this.recycler;
        switch (kind) {
            case 0:
                RotationViewHolder rotationViewHolder = (RotationViewHolder) holder;
                int traceKey = rotationViewHolder.getItemPosition();
                // A position of -1 means there is no row to update, so the choice is dropped.
                if (traceKey != -1) {
                    View contentSpinner = rotationViewHolder.contentSpinner;
                    Integer lastSavedPos = (Integer) contentSpinner.getTag(R.id.spinner_pos);
                    // A missing tag, or one differing from the new position, lets the event
                    // through; a tag of 2 with position 2 does nothing.
                    if (lastSavedPos == null || lastSavedPos.intValue() != position) {
                        // Resetting the tag to -1 lets the next event through even if it picks the
                        // same position again.
                        contentSpinner.setTag(R.id.spinner_pos, -1);
                        // Spinner positions map directly onto ContentRotateType entries by index,
                        // so the spinner list must follow the enum order.
                        ContentRotateType selectedRotateType = (ContentRotateType) ContentRotateType.getEntries().get(position);
                        ((RotationRepeatAdapter) adapter).rotateTypeListener.onContentRotateTypeSelected(traceKey, selectedRotateType);
                        return;
                    }
                    return;
                }
                return;
            default:
                AxisEditViewHolder axisGroupViewHolder = (AxisEditViewHolder) holder;
                int traceKey2 = axisGroupViewHolder.getItemPosition();
                if (traceKey2 != -1) {
                    View shapeFlipSpinner = axisGroupViewHolder.shapeFlipSpinner;
                    Integer lastSavedPos2 = (Integer) shapeFlipSpinner.getTag(R.id.spinner_pos);
                    if (lastSavedPos2 == null || lastSavedPos2.intValue() != position) {
                        shapeFlipSpinner.setTag(R.id.spinner_pos, -1);
                        // The first spinner entry stands for no flip
                        ShapeFlipType selectedFlipType = position == 0 ? null : (ShapeFlipType) ShapeFlipType.getEntries().get(position - 1);
                        FlipController flipController = (FlipController) adapter;
                        LazyValue lazyValue = FlipController.lazyDelegate;
                        BaseFlashScreenFragment fragment = flipController.getFragment();
                        // Without an attached fragment the flip choice is dropped and nothing is
                        // refreshed.
                        if (fragment != null) {
                            ColorEditView editCellsPresenter = fragment.getColorEditView();
                            // setShapeRepeatFlipType reports whether anything changed, and only
                            // then are the cells notified and the views refreshed.
                            if (editCellsPresenter.setShapeRepeatFlipType(traceKey2, selectedFlipType)) {
                                fragment.notifyCellsChanged();
                                fragment.refreshViews();
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
        byte kind = this.kind;
    }
}
