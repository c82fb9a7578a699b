/*
 * Turns a spinner selection in a RotationViewHolder row into a setRotateType call on the adapter's
 * presenter for that row's position.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.service.model.CellTransform;

public final class SpinnerSelectionListener2 implements AdapterView.OnItemSelectedListener {
    public final RotationViewHolder owner;
    public final RotationRepeatAdapter rotationController;

    public SpinnerSelectionListener2(RotationViewHolder rotationViewHolder, RotationRepeatAdapter rotationRepeatAdapter) {
        this.owner = rotationViewHolder;
        this.rotationController = rotationRepeatAdapter;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onItemSelected(AdapterView adapterView, View view, int i, long j) {
        RotationViewHolder rotationViewHolder = this.owner;
        int position = rotationViewHolder.c();
        // owner.c() returning -1 drops the selection.
        if (position == -1) {
            return;
        }
        View spinner = rotationViewHolder.rotateTypeSpinner;
        Integer num = (Integer) spinner.getTag(R.id.spinner_pos);
        // A spinner_pos tag equal to the chosen index makes the call a no-op; any other selection
        // resets the tag to -1, so a later pick of that same index is applied.
        if (num != null && num.intValue() == i) {
            return;
        }
        spinner.setTag(R.id.spinner_pos, -1);
        // The index maps to RotateType entries in declaration order, so i = 0 gives the first
        // entry.
        CellTransform.RotateType type = (CellTransform.RotateType) CellTransform.RotateType.getEntries().get(i);
        this.rotationController.presenter.setRotateType(position, type);
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
