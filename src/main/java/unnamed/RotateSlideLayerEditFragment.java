/*
 * Edits a rotate-slide layer of a flash screen, handing view binding, seek listeners and text
 * watchers to a RotationEditorBase presenter. onCreateView binds the views and returns the layout
 * root. On first creation it fills them from the current screen before onActivityCreated attaches
 * the text watchers. The options menu enables the two clear actions from the layer's state and
 * sends selections to the ColorEditView.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.service.model.FlashScreen;

public final class RotateSlideLayerEditFragment extends BaseFlashScreenFragment {
    public static final int INITIAL_STATE;
    public final RotationEditorBase presenter = new RotationEditorBase(this);

    static {
        INITIAL_STATE = 0;
    }

    @Override
    public final void updateMenu(Menu menu) {
        menu.getClass();
        // Each item is enabled only while the layer reports that its pivot or rotation can be
        // cleared.
        MenuHelper.setEnabledWithCallback(menu, R.id.action_clear_rotate_pivot, getLayer().canClearRotatePivot(), null);
        MenuHelper.setEnabledWithCallback(menu, R.id.action_clear_rotate, getLayer().canClearRotate(), null);
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        menuItem.getClass();
        int itemId = menuItem.getItemId();
        if (itemId == R.id.action_clear_rotate_pivot) {
            getColorEditView().clearRotatePivot();
            return true;
        }
        if (itemId == R.id.action_clear_rotate) {
            getColorEditView().clearRotate();
            return true;
        }
        // Returns false for any item this fragment does not handle.
        return false;
    }

    @Override
    public final void updateForScreen(FlashScreen flashScreen) {
        flashScreen.getClass();
        this.presenter.refresh();
        refreshAll();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        layoutInflater.getClass();
        RotationEditorBase rotationEditorBase = this.presenter;
        // bindViews must run before getRotationBinding is read.
        rotationEditorBase.bindViews(layoutInflater);
        ConstraintLayout constraintLayout = (ConstraintLayout) rotationEditorBase.getRotationBinding().rootView;
        constraintLayout.getClass();
        this.toolbar = (Toolbar) rotationEditorBase.getRotationBinding().toolbarView;
        // A null bundle means first creation. On restore, the fields are not filled from the
        // screen here.
        if (bundle == null) {
            updateForScreen(getScreen());
        }
        return constraintLayout;
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        this.presenter.addTextWatchers();
    }

    @Override
    public final void observeFlows() {
        super.observeFlows();
        // The SettingsCollector is launched in a scope taken from the view lifecycle owner, not
        // from the fragment itself.
        BuildersKt__Builders_commonKt.z(LifecycleScope.from(getViewLifecycleOwner()), null, new SettingsCollector(this, null, (byte) 1), 3);
    }

    @Override
    public final void setupViews() {
        this.presenter.attachSeekListeners();
    }

    @Override
    public final Integer getMenuResId() {
        return R.menu.menu_flash_screen_edit_detail_rotate_slide_layer;
    }
}
