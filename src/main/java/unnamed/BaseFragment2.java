package unnamed;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.nordavik.flashlight.service.model.FlashLayer;
import com.nordavik.flashlight.service.model.FlashScreen;
import com.nordavik.flashlight.service.model.FlashScreenCellKey;

/**
 * Base of the slide's grid page: the slide is bound to the page whenever it changes (bindScreen,
 * then updateSpinnerStates and the cell hooks), and the page's options menu is the editor's menu.
 */
public abstract class BaseFragment2 extends BaseFlashScreenFragment implements ScreenCallback, DialogResultListener {
    /** The page's view while it exists. */
    public View rootView;

    @Override
    public void setupViews() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        rootView = view;
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
    }

    @Override
    public void updateForScreen(FlashScreen screen) {
        bindScreen(screen);
        onCellKeyChanged(getCellKey());
    }

    @Override
    public void updateMenu(Menu menu) {
        onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onMenuItemSelected(MenuItem menuItem) {
        return onOptionsItemSelected(menuItem);
    }

    /** The grid's int dialogs answer here (rows and columns). */
    @Override
    public void onDialogResult(int dialogId, Integer first, Integer second) {
        onNumberPicked(dialogId, first, second);
    }

    public void bindScreen(FlashScreen screen) {
        updateSpinnerStates();
    }

    public void bindCurrentScreen() {
        bindScreen(getFlashScreen());
    }

    public void updateSpinnerStates() {
    }

    public void onCellKeyChanged(FlashScreenCellKey key) {
    }

    public void refreshCells() {
        refreshMenu();
    }

    public void refreshViews() {
        updateSpinnerStates();
    }

    // What the grid page reads, by the names it uses.

    public final FlashScreen getFlashScreen() {
        return getScreen();
    }

    public final FlashLayer getGridScreen() {
        return getLayer();
    }

    public final AttrHolder getScreenHolder() {
        return getModel();
    }
}
