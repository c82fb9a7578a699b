/*
 * Cell editor page that shows only the blank layout and ignores cell key changes and editor close
 * events. A null inflation result is reported through Errors.throwNullPointer.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.nordavik.flashlight.service.model.FlashScreenCellKey;

public final class BlankFragment extends BaseCellEditFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null parent with attachToRoot false returns the bare root and leaves attaching it to
        // the fragment framework.
        View rootView = inflater.inflate(com.nordavik.flashlight.R.layout.blank_fragment, null, false);
        if (rootView != null) {
            return (ConstraintLayout) rootView;
        }
        Errors.throwNullPointer("rootView");
        return null;
    }
    @Override
    public void onCellKeyChanged(FlashScreenCellKey cellKey) { /* no-op */ }
    @Override
    public void onEditorClosed() { /* no-op */ }
}
