package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.service.model.ShapeFlipType;

/**
 * Kind 1 of SpinnerSelectionListener, the shape flip spinner of an AxisEditViewHolder row: only
 * AxisEditViewHolder creates it, and nothing in the tree creates an AxisEditViewHolder.
 */
public final class SpinnerSelectionListenerLibraryRoles {
    public byte kind;
    public RecyclerView.Adapter recyclerAdapter;
    public RecyclerView.ViewHolder recycler;

    public final void onItemSelected(int position) {
        RecyclerView.Adapter adapter = this.recyclerAdapter;
        RecyclerView.ViewHolder holder = this.recycler;
        switch (kind) {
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
                        if (fragment != null) {
                            EditCellsPresenter editCellsPresenter = fragment.getEditCellsPresenter();
                            if (editCellsPresenter.setShapeFlipType(traceKey2, selectedFlipType)) {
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
}
