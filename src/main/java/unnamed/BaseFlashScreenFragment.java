/*
 * Base for one page of the flash screen editor, nested somewhere under a FlashScreenEditFragment3
 * that it finds by walking up its parent fragments. onCreate takes the repository from the app
 * component, restores or assigns a detail id, and fetches an AttrHolder with the parent as owner,
 * so pages under one parent share that model. onViewCreated then starts four flow collectors and
 * attaches the toolbar menu, and onActivityCreated reloads from the model's screen on restore
 * before calling setupViews. Public entry points such as updateMenu, updateForScreen and
 * setupViews forward to overridable hooks, and many getters are aliases routing to the parent's
 * views and model.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.nordavik.flashlight.colorview.ColorEditView;
import com.nordavik.flashlight.main.App;
import com.nordavik.flashlight.service.model.FlashLayer;
import com.nordavik.flashlight.service.model.FlashScreen;
import com.nordavik.flashlight.service.model.FlashScreenCellKey;

public abstract class BaseFlashScreenFragment extends BaseEditFragment implements AppFragment {
    public Toolbar toolbar;
    /**
     * Set in onCreate; getRepository reports it through Preconditions2 if read before then.
     */
    public ActivatedRepository repo;
    public AttrHolder model;

    /**
     * Holds this page's detail id, read back by getDetailId through detailIdProperties[0].
     */
    public final LockSettings detailIdHolder = new LockSettings((byte) 3);

    /**
     * Process-wide counter shared by every page: a page created without saved state takes the
     * current value and bumps it, so three fresh pages get 0, 1 and 2.
     */
    public static int nextDetailId;

    public static final PropertyRef[] detailIdProperties;

    public static final FirebaseSessionHelper idFactory;

    /**
     * Position of the selected cell's key within the current layer.
     */
    public final int getCellIndex2() {
        return getLayer().getCellIndex(getCellKey());
    }

    public void updateMenu(@NonNull Menu menu) {
        prepareMenu(menu);
    }

    public void updateForScreen(@NonNull FlashScreen screen) {
        updateFromScreen(screen);
    }

    public void refreshAll() {
        refreshMenu();
        refreshParent();
    }

    /** After a row of the page changed the current cell: its menu and the slide follow it. */
    public final void notifyCellsChanged() {
        refreshAll();
    }

    /** Shows the page's values again; the pages that show more than a list override it. */
    public void refreshViews() {
    }

    public void refreshScreen() {
        updateForScreen(getModel().screen);
    }

    public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
        return onMenuItemClicked(menuItem);
    }

    /**
     * Called from onViewCreated, so each view gets its own four collectors, told apart by the kind
     * bytes 1, 3, 5 and 7 and launched in the scope of getViewOwner().
     */
    public void observeFlows() {
        CoroutineLauncher.launch(LifecycleScope.getScope(getViewOwner()), null,
                new ScreenFlowCollector(this, null, (byte) 1), 3);

        CoroutineLauncher.launch(LifecycleScope.getScope(this.getViewOwner()), null,
                new ScreenFlowCollector(this, null, (byte) 3), 3);

        CoroutineLauncher.launch(LifecycleScope.getScope(this.getViewOwner()), null,
                new ScreenFlowCollector(this, null, (byte) 5), 3);

        CoroutineLauncher.launch(LifecycleScope.getScope(this.getViewOwner()), null,
                new ScreenFlowCollector(this, null, (byte) 7), 3);
    }

    public void setupViews() {
        attachListeners();
    }

    public final FlashScreenCellKey getCellKey() {
        return getModel().getSelectedCell().key;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        App application = App.instance;
        // The provider result is cast to ActivatedRepository; any other type there throws
        // ClassCastException.
        repo = (ActivatedRepository) ((Provider) MultiTypeHelper.getAppComponent().repositoryProvider).get();

        int idField;

        // A recreated page keeps the id it stored in onSaveInstanceState under the same key, so
        // requests keyed by it still match.
        if (savedInstanceState != null) {
            idField = savedInstanceState.getInt("detailId");
        } else {
            idField = nextDetailId;
            nextDetailId++;
        }

        detailIdHolder.value = idField;
        FlashScreenEditFragment3 screenFragment = getScreenFragment();
        // Using the parent rather than this fragment as owner makes every page under that parent
        // receive the same AttrHolder.
        model = new ViewModelProvider(screenFragment).get(AttrHolder.class);
    }

    public final boolean isScreenExtension() {
        return getModel().screen instanceof FlashScreen.Extension;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putInt("detailId", getDetailId());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Throws NullPointerException at once if view is null.
        view.getClass();
        observeFlows();
        // toolbar is set only by subclasses, for example in onCreateView; pages that leave it null
        // get no menu provider.
        if (this.toolbar != null) {
            this.toolbar.addMenuProvider(new MenuDelegate(this, (byte) 0));
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only a restored page reloads here; a fresh page loads its own values, as the cell scale
        // page does in onCreateView.
        if (savedInstanceState != null) {
            // restore
            updateForScreen(getModel().screen);
        }
        setupViews();
    }

    public Integer getMenuResId() {
        return getMenuRes();
    }

    // The hooks above under the names the layer translate page overrides them by.

    public void prepareMenu(@NonNull Menu menu) {
    }

    public boolean onMenuItemClicked(@NonNull MenuItem menuItem) {
        return false;
    }

    public void updateFromScreen(@NonNull FlashScreen screen) {
    }

    public void attachListeners() {
    }

    public Integer getMenuRes() {
        return null;
    }

    public final FlashLayer getLayer() {
        return this.getModel().screen.getLayer(getLayerIndex());
    }

    public final int getLayerIndex() {
        return ((Number) this.getModel().layerIndex.getValue()).intValue();
    }

    /**
     * Reapplies updateMenu to the toolbar's current menu and redraws the toolbar; without a
     * toolbar it does nothing.
     */
    public final void refreshMenu() {
        Toolbar tb = this.toolbar;
        if (tb != null) {
            Menu menu = tb.getMenu();
            menu.getClass();
            this.updateMenu(menu);
            tb.invalidate();
        }
    }

    public final void refreshParent() {
        FlashScreenEditFragment3 screenFragment = getScreenFragment();
        screenFragment.refresh();
    }

    @NonNull
    public final AttrHolder getModel() {
        // Before onCreate the field is null and Preconditions2 reports the uninitialized model.
        AttrHolder result = this.model;
        if (result != null) {
            return result;
        } else {
            Preconditions2.throwUninitialized("model");
            throw null;
        }
    }

    @NonNull
    /** getLayerModel under the name the slide pager reads it by. */
    public final FlashScreenEditType getScreenType() {
        return getLayerModel();
    }

    public final FlashScreenEditType getLayerModel() {
        FlashScreenEditFragment3 parent = getScreenFragment();
        return parent.getLayerModel();
    }

    @NonNull
    public final ColorEditView getColorEditView() {
        FlashScreenEditFragment3 parent = getScreenFragment();
        return parent.getColorEditView();
    }

    /**
     * Reads initialScreen from the parent's own model field, not screen from getModel(); a parent
     * whose model is unset makes this report the uninitialized model.
     */
    @NonNull
    public final FlashScreen getScreen() {
        FlashScreenEditFragment3 parent = getScreenFragment();
        AttrHolder parentModel = parent.model;
        if (parentModel == null) {
            Preconditions2.throwUninitialized("model");
            throw null;
        }
        FlashScreen screen = parentModel.initialScreen;
        return screen;
    }

    @NonNull
    public final ActivatedRepository getRepository() {
        ActivatedRepository result = this.repo;
        if (result != null) {
            return result;
        } else {
            Preconditions2.throwUninitialized("repo");
            throw null;
        }
    }

    /**
     * Returns the first FlashScreenEditFragment3 among the ancestors, so a page nested in an
     * intermediate fragment still finds the editor. If none is found it casts the direct parent,
     * which throws NullPointerException when there is no parent and ClassCastException when the
     * parent has another type.
     */
    public final FlashScreenEditFragment3 getScreenFragment() {
        Fragment flashScreenFrag = this;
        while (true) {
            flashScreenFrag = flashScreenFrag.getParentFragment();
            if (flashScreenFrag == null)
                break;
            if (flashScreenFrag instanceof FlashScreenEditFragment3) {
                return (FlashScreenEditFragment3) flashScreenFrag;
            }
        }
        Fragment parentFragment = getParentFragment();
        parentFragment.getClass();
        return (FlashScreenEditFragment3) parentFragment;
    }

    /**
     * onDataChanged and onDataRefreshed both redraw from the model's current screen.
     */
    public void onDataChanged() {
        updateForScreen(getModel().screen);
    }

    public void onDataRefreshed() {
        updateForScreen(getModel().screen);
    }

    // The slide's view, current layer and model under the names the lock clicks use.
    public final ColorEditView getCellController() {
        return getColorEditView();
    }

    public final FragmentManager getAdapterContext() {
        return getChildFragmentManager();
    }

    public final FragmentManager getFragmentContext() {
        return getAdapterContext();
    }

    public final FlashScreenEditFragment3 getEditActivity() {
        return getScreenFragment();
    }

    public final ColorEditView getEditorModel() {
        return getColorEditView();
    }

    public final FlashLayer getCellModel() {
        return getLayer();
    }

    public final AttrHolder getFlashScreenItem() {
        return getModel();
    }

    /** getDetailId as the key of the requests this page makes. */
    public final int getRequestId() {
        return getDetailId();
    }

    public final FlashScreen getEditedFlashScreen() {
        return getScreen();
    }

    public final int getDetailId2() {
        return getDetailId();
    }

    /**
     * Reads the id held in detailIdHolder through the property reference built in the static
     * block.
     */
    public final int getDetailId() {
        return ((Number) detailIdHolder.getValue(this, detailIdProperties[0])).intValue();
    }

    static {
        // Builds the single property reference naming detailId and its getter, used by
        // getDetailId.
        PropertyRef[] tmp = new PropertyRef[1];

        tmp[0] = new MutablePropertyRef(BaseFlashScreenFragment.class, "detailId", "getDetailId()I");
        detailIdProperties = tmp;
        idFactory = new FirebaseSessionHelper((byte) 14);
    }
}
