/*
 * Edits one flash screen, plus an optional list of template materials, inside a fragment whose
 * AttrHolder view model keeps both the working copies and the originals they started from.
 * onCreate copies the arguments into that model, and onCreateView binds the layout by hand and
 * links the ColorEditView and the model to each other. onCreateView and onViewCreated then launch
 * collectors on the view lifecycle, while the status bar, the layers strip and the detail pager
 * read the current layer and cell from the model. Menu actions cut, copy and paste cells through
 * cells stored in the repository, then call invalidateMenu so onPrepareOptionsMenu can enable or
 * remove items from the editor's new state. finishEditing posts the edited screen and templates to
 * the parent fragment manager and asks the EditHost activity to close the editor, and
 * discardChanges resets the model to copies of the originals.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.MutableCreationExtras;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.nordavik.flashlight.R;
import com.nordavik.flashlight.colorview.ColorEditView;
import com.nordavik.flashlight.colorview.ColorView;
import com.nordavik.flashlight.service.model.FlashLayer;
import com.nordavik.flashlight.service.model.FlashScreen;
import com.nordavik.flashlight.service.model.FlashScreenCellKey;
import com.nordavik.flashlight.service.model.FlashScreenCellShapeInfo;
import com.nordavik.flashlight.service.model.FlashScreenCellSpan;
import com.nordavik.flashlight.service.model.FlashScreenType;
import com.nordavik.flashlight.service.model.FlashScreensType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.JvmClassMappingKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Acts as a DialogResultListener so the blank-screen confirmation it shows comes back through
 * onError, and passes itself to LayersAdapter as that adapter's LayersAdapterListener.
 */
public final class FlashScreenEditFragment3 extends BaseFragment implements DialogResultListener, LayersAdapterListener {

    /**
     * Created in onCreate from the model, attached to the horizontal layers recycler in
     * onCreateView and redrawn in full by discardChanges.
     */
    public LayersAdapter layersAdapter;
    /**
     * The three bindings stay null until onCreateView has found every required view, so any method
     * that reads them must run while a view exists.
     */
    public StatusBarBinding statusBarBinding;
    public ColorEditViewBinding colorEditViewBinding;
    public DetailBinding detailBinding;
    /**
     * Same pager object as detailBinding.detailPager, kept in a field so onViewCreated,
     * onViewStateRestored and onDestroyView can reach it directly.
     */
    public ViewPager2 detailPager;
    public DetailPagerAdapter detailPagerAdapter;
    /**
     * Spinner adapter over the model's templates, or over an empty list when there are none;
     * discardChanges replaces its screens list.
     */
    public ColorSpinnerAdapter templatesAdapter;
    /**
     * Fetched from this fragment's ViewModelStore, so it outlives view recreation and holds the
     * working screen, the originals, the templates, the layer index and the cell state.
     */
    public AttrHolder model;
    public ActivatedRepository repo;
    /**
     * The open action mode, or null; onDestroyView, onError and finishEditing finish it, and menu
     * actions invalidate it after they change the selection or paste.
     */
    public ActionMode actionMode;
    /**
     * Computed on first getValue; onCreateView passes its value to the ColorEditView as an int.
     */
    public final LazyValue defaultFillColor;
    /**
     * -1 means no template entry has been chosen; selectTemplate sets it, and onCreate and
     * onSaveInstanceState carry it across instance state under templatesLastPosition.
     */
    public int selectedTemplatePosition;
    public final EditActionModeCallback actionModeCallback;
    /**
     * Registered in onViewStateRestored and unregistered in onDestroyView, so it is attached once
     * per view.
     */
    public final DetailPageChangeCallback pageChangeCallback;

    /**
     * Builds only the helpers that need neither arguments nor a view; the repository, the
     * arguments and the model are read later, in onCreate.
     */
    public FlashScreenEditFragment3() {
        FragmentProvider provider = new FragmentProvider(this, (byte) 10);
        defaultFillColor = new LazyValue(provider);
        selectedTemplatePosition = -1;
        actionModeCallback = new EditActionModeCallback(this);
        pageChangeCallback = new DetailPageChangeCallback(this, (byte) 6);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The repository is kept for the stored clipboard cells and for the preferences that
        // onViewCreated reads.
        repo = (ActivatedRepository) MultiTypeHelper.getAppComponent().activatedRepositoryProvider.get();
        Bundle args = requireArguments();
        // The stored ordinal picks the screen type, whose class is then used to read the
        // flashScreen parcelable back from the arguments.
        FlashScreenType type = FlashScreenType.Companion.fromOrdinal(args.getInt("flashScreenType", -1));
        FlashScreen currentScreen = (FlashScreen) BundleHelper.getParcelable(args, "flashScreen", type.getCls());
        Iterable materials = BundleHelper.getMaterials(requireArguments());
        MutableCreationExtras extras = new MutableCreationExtras();
        // The model receives the result of copy() rather than the argument object itself.
        extras.set(AttrHolder.SCREEN_KEY, currentScreen.copy());
        ArrayList templates;
        // With no materials in the arguments, templates stays null, which later disables the
        // spinner and leaves the result bundle without a templates entry.
        if (materials != null) {
            // collectionSizeOrDefault returns the size for a Collection and 10 otherwise; it only
            // sizes the list, and every material is copied one by one into it.
            ArrayList copies = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(materials, 10));
            for (FlashScreen.Material material : (Iterable<FlashScreen.Material>) materials) {
                copies.add(material.copy());
            }
            templates = new ArrayList<>(copies);
        } else {
            templates = null;
        }
        extras.set(AttrHolder.LIST_KEY, templates);
        extras.set(AttrHolder.TYPE_KEY, getFlashScreensType());
        // The initializer and these extras are used only when the store holds no AttrHolder yet;
        // after a configuration change the existing model, with its edits, is returned and these
        // fresh copies go unused.
        this.model = new ViewModelProvider(getViewModelStore(), AttrHolder.INITIALIZER, extras)
                .get(AttrHolder.class);
        if (savedInstanceState != null) {
            // Brings back the spinner position saved by onSaveInstanceState, keeping -1 when
            // nothing was saved.
            selectedTemplatePosition = savedInstanceState.getInt("templatesLastPosition", -1);
        }
        List currentTemplates = getTemplates();
        // An empty list stands in for null templates so the adapter always receives a list.
        List items = currentTemplates == null ? CollectionsKt.emptyList() : currentTemplates;
        templatesAdapter = new ColorSpinnerAdapter(items);
        layersAdapter = new LayersAdapter(model, this);
        enableOptionsMenu();
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears the menu first, so only the items inflated next are present whenever the menu is
        // rebuilt.
        menu.clear();
        // setOptionalIconsVisible exists only on MenuBuilder and makes item icons show in the
        // overflow list as well.
        if (menu instanceof MenuBuilder) {
            ((MenuBuilder) menu).setOptionalIconsVisible(true);
        }
        inflater.inflate(R.menu.menu_flash_screen_edit_fragment, menu);
        // Fills the paste-as and share-as submenus whose item ids onOptionsItemSelected later maps
        // back with fromActionId.
        MenuHelper.populatePasteAsMenu(menu);
        MenuHelper.populateShareAsMenu(menu);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent and not attached; the fragment machinery adds the returned root
        // to its container.
        View view = inflater.inflate(R.layout.flash_screen_edit_fragment, null, false);
        // Before each lookup the id variable is set to the view being checked, so if that view is
        // missing the nested ifs fall through to a throw that names it. For example, with
        // R.id.gridInfo absent, statusBarViewId holds R.id.gridInfo when the throw runs.
        int viewId = R.id.colorViewWrapper;
        if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.colorViewWrapper) != null) {
            viewId = R.id.detailWrapper;
            if ((FrameLayout) ViewBindings.findChildViewById(view, R.id.detailWrapper) != null) {
                ConstraintLayout root = (ConstraintLayout) view;
                int statusBarViewId = R.id.curCell;
                TextView curCell = (TextView) ViewBindings.findChildViewById(root, R.id.curCell);
                if (curCell != null) {
                    statusBarViewId = R.id.fillColor;
                    ColorView fillColor = (ColorView) ViewBindings.findChildViewById(root, R.id.fillColor);
                    if (fillColor != null) {
                        statusBarViewId = R.id.flashScreenStatusBar;
                        if ((ConstraintLayout) ViewBindings.findChildViewById(root, R.id.flashScreenStatusBar) != null) {
                            statusBarViewId = R.id.gridInfo;
                            TextView gridInfo = (TextView) ViewBindings.findChildViewById(root, R.id.gridInfo);
                            if (gridInfo != null) {
                                statusBarViewId = R.id.spanInfo;
                                TextView spanInfo = (TextView) ViewBindings.findChildViewById(root, R.id.spanInfo);
                                if (spanInfo != null) {
                                    statusBarViewId = R.id.strokeColor;
                                    ColorView strokeColor = (ColorView) ViewBindings.findChildViewById(root,
                                            R.id.strokeColor);
                                    if (strokeColor != null) {
                                        statusBarViewId = R.id.templatesSpinner;
                                        Spinner templatesSpinner = (Spinner) ViewBindings.findChildViewById(root,
                                                R.id.templatesSpinner);
                                        if (templatesSpinner != null) {
                                            // StatusBarBinding is built only once all six status
                                            // bar views have been found.
                                            this.statusBarBinding = new StatusBarBinding(curCell, fillColor, gridInfo,
                                                    spanInfo, strokeColor, templatesSpinner);
                                            int colorEditViewId = R.id.colorEditView;
                                            ColorEditView colorEditView = (ColorEditView) ViewBindings
                                                    .findChildViewById(root, R.id.colorEditView);
                                            if (colorEditView != null) {
                                                colorEditViewId = R.id.layersRecycler;
                                                RecyclerView layersRecycler = (RecyclerView) ViewBindings
                                                        .findChildViewById(root, R.id.layersRecycler);
                                                if (layersRecycler != null) {
                                                    this.colorEditViewBinding = new ColorEditViewBinding(colorEditView,
                                                            layersRecycler);
                                                    int detailViewId = R.id.detailPager;
                                                    ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(root,
                                                            R.id.detailPager);
                                                    if (pager != null) {
                                                        detailViewId = R.id.pagerIndicator;
                                                        TabLayout pagerIndicator = (TabLayout) ViewBindings
                                                                .findChildViewById(root, R.id.pagerIndicator);
                                                        if (pagerIndicator != null) {
                                                            this.detailBinding = new DetailBinding(pager, pagerIndicator);
                                                            ColorEditView editView = getColorEditView();
                                                            AttrHolder model = this.model;
                                                            LifecycleOwner owner = getViewLifecycleOwner();
                                                            // The view and the model point at each other before
                                                            // any collector starts, so the collectors already
                                                            // see a linked pair.
                                                            editView.model = model;
                                                            model.editView = editView;
                                                            // Six collectors, with selectors 0 to 5, run in the
                                                            // view lifecycle scope; they are cancelled when the
                                                            // view is destroyed and launched again with each new
                                                            // view.
                                                            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(owner),
                                                                    EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                                                    new ColorEditViewCollector(owner, editView, null, (byte) 0));
                                                            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(owner),
                                                                    EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                                                    new ColorEditViewCollector(owner, editView, null, (byte) 1));
                                                            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(owner),
                                                                    EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                                                    new ColorEditViewCollector(owner, editView, null, (byte) 2));
                                                            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(owner),
                                                                    EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                                                    new ColorEditViewCollector(owner, editView, null, (byte) 3));
                                                            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(owner),
                                                                    EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                                                    new ColorEditViewCollector(owner, editView, null, (byte) 4));
                                                            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(owner),
                                                                    EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                                                    new ColorEditViewCollector(owner, editView, null, (byte) 5));
                                                            // The first getValue computes the lazy default fill
                                                            // color, and later calls reuse it.
                                                            getColorEditView().setDefaultFillColor(
                                                                    ((Number) defaultFillColor.getValue()).intValue());
                                                            ViewPager2 detailPagerView = this.detailBinding.detailPager;
                                                            detailPager = detailPagerView;
                                                            FragmentManager childFragmentManager = getChildFragmentManager();
                                                            Lifecycle lifecycle = getViewLifecycleOwner().getLifecycle();
                                                            int pagerId = detailPagerView.getId();
                                                            // One page for each DetailType entry, built through
                                                            // the child fragment manager and the view's
                                                            // lifecycle, with the pager's id passed along.
                                                            detailPagerView.setAdapter(detailPagerAdapter = new DetailPagerAdapter(
                                                                    childFragmentManager, lifecycle, pagerId,
                                                                    DetailType.getEntries()));
                                                            // Swiping is turned off, so pages change only from
                                                            // code or by tapping a tab through the mediator.
                                                            detailPagerView.setUserInputEnabled(false);
                                                            TabLayout tabLayout = this.detailBinding.pagerIndicator;
                                                            FragmentTabStrategy strategy = new FragmentTabStrategy(this,
                                                                    (byte) 13);
                                                            // With autoRefresh false, the tabs are built from
                                                            // the adapter when attach runs and are not rebuilt
                                                            // when the adapter data changes.
                                                            new TabLayoutMediator(tabLayout, detailPagerView, false, strategy)
                                                                    .attach();
                                                            Spinner spinner = (Spinner) this.statusBarBinding.templatesSpinner;
                                                            Collection templates = (Collection) getTemplates();
                                                            // The spinner is enabled only when a templates list
                                                            // exists and has at least one entry.
                                                            spinner.setEnabled(!(templates == null || templates.isEmpty()));
                                                            spinner.setAdapter(templatesAdapter);
                                                            // 8 is View.GONE and 0 is View.VISIBLE, so the
                                                            // spinner is hidden when the screens being edited
                                                            // are of type Templates.
                                                            spinner.setVisibility(
                                                                    getFlashScreensType() == FlashScreensType.Templates ? 8 : 0);
                                                            // Points the spinner at the entry that matches the
                                                            // working screen's template, if one does.
                                                            selectTemplate(getFlashScreen());
                                                            RecyclerView recycler = (RecyclerView) this.colorEditViewBinding.layersRecycler;
                                                            recycler.setLayoutManager(new LinearLayoutManager(
                                                                    recycler.getContext(), LinearLayoutManager.HORIZONTAL, false));
                                                            recycler.setAdapter(layersAdapter);
                                                            // Fills the status bar from the model's current cell
                                                            // key before the first collector update arrives.
                                                            updateCellInfo(this.model.cellState.getValue().cellKey);
                                                            return root;
                                                        }
                                                    }
                                                    // Reached when the detail pager or its tab indicator
                                                    // is missing; detailViewId names whichever lookup
                                                    // failed.
                                                    throw new NullPointerException("Missing required view with ID: "
                                                            .concat(root.getResources().getResourceName(detailViewId)));
                                                }
                                            }
                                            throw new NullPointerException("Missing required view with ID: "
                                                    .concat(root.getResources().getResourceName(colorEditViewId)));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: "
                        .concat(root.getResources().getResourceName(statusBarViewId)));
            }
        }
        // The outermost throw covers the two wrapper views, and view is used here because the cast
        // to root has not happened yet.
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(viewId)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        ActionMode actionMode = this.actionMode;
        if (actionMode != null) {
            // The mode is tagged Boolean.TRUE before finish, so the finish started here carries a
            // mark set by this method alone.
            actionMode.setTag(Boolean.TRUE);
            actionMode.finish();
        }
        ViewPager2 detailPager = this.detailPager;
        // Pairs with the registration in onViewStateRestored, so a recreated view does not add a
        // second copy of the callback.
        detailPager.unregisterOnPageChangeCallback(pageChangeCallback);
        // Detaches the adapter so the pager releases it along with the destroyed view.
        detailPager.setAdapter(null);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        FlashLayer.PasteAs.Companion companion = FlashLayer.PasteAs.Companion;
        // Paste-as ids are tested first because they are submenu items whose ids come from PasteAs
        // rather than from the menu resource.
        if (!companion.getActionIds().contains(itemId)) {
            if (itemId == R.id.action_select_all) {
                // After selecting every cell, an open action mode is invalidated so its items
                // match the new selection.
                getColorEditView().selectAllCells();
                ActionMode actionMode = this.actionMode;
                if (actionMode != null) {
                    actionMode.invalidate();
                    return true;
                }
            } else if (itemId == R.id.action_discard_changes) {
                discardChanges();
                return true;
            } else if (itemId == R.id.action_cut) {
                // The cut cells, or null when nothing was cut, are saved to the repository as the
                // clipboard that paste and onPrepareOptionsMenu read back.
                List cells = getColorEditView().cutSelectedCells();
                if (cells != null) {
                    getRepo().saveFlashScreenCells(cells);
                    invalidateMenu();
                    return true;
                }
            } else if (itemId == R.id.action_copy) {
                List cells = getColorEditView().copySelectedCells();
                if (cells != null) {
                    getRepo().saveFlashScreenCells(cells);
                    invalidateMenu();
                    return true;
                }
            } else if (itemId == R.id.action_paste) {
                List clipboard = getRepo().loadFlashScreenCells();
                if (clipboard != null) {
                    // The null third argument makes this a plain paste, unlike pasteAs, which
                    // passes the chosen mode.
                    getColorEditView().pasteCells(clipboard, model.templates, null);
                    invalidateMenu();
                    return true;
                }
            } else if (itemId == R.id.action_clear_cells) {
                getColorEditView().clearSelectedCells();
                invalidateMenu();
                return true;
            } else if (itemId == R.id.action_swap) {
                getColorEditView().swapCells();
                invalidateMenu();
                return true;
            } else if (itemId == R.id.action_done) {
                finishEditing(true);
                return true;
            } else {
                // Any other id is tried as a share format; unknown ids return false so other
                // handlers of the menu can see them.
                FlashScreen.ShareAs shareAs = FlashScreen.ShareAs.Companion.fromActionId(item.getItemId());
                if (shareAs != null) {
                    FlashScreen screen = getFlashScreen();
                    Context context = requireContext();
                    FragmentManager childFragmentManager = getChildFragmentManager();
                    FlashScreenSharer.share(screen, context, childFragmentManager, shareAs, getTemplates());
                    return true;
                }
                return false;
            }
            // Recognized ids whose branch does nothing still land here and return true, for
            // example select all with no action mode, or cut when no cells were returned.
            return true;
        }
        FlashLayer.PasteAs pasteAs = companion.fromActionId(itemId);
        if (pasteAs != null) {
            pasteAs(pasteAs, this.actionMode);
            return true;
        }
        return false;
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        // Select all is removed when the grid has no split or when every cell is already selected.
        if (!getColorEditView().getHasSplit() || getColorEditView().isAllSelected()) {
            menu.removeItem(R.id.action_select_all);
        }
        // Computed once and used for both the discard item and the done item.
        boolean hasChanges = hasUnsavedChanges();
        MenuItem discardItem = menu.findItem(R.id.action_discard_changes);
        if (discardItem != null) {
            discardItem.setEnabled(hasChanges);
            discardItem.setTitle(hasChanges ? R.string.action_discard_changes : R.string.action_discard_no_changes);
        }
        if (!getColorEditView().getCanCut()) {
            menu.removeItem(R.id.action_cut);
        }
        if (!getColorEditView().getCanCopy()) {
            menu.removeItem(R.id.action_copy);
        }
        // Loaded once here and reused by the paste-as loop below.
        List clipboard = getRepo().loadFlashScreenCells();
        // Removing paste_as here makes the findItem below return null, so the submenu loop runs
        // only when pasting is possible at all.
        if (clipboard == null || !getColorEditView().getCanPaste()) {
            menu.removeItem(R.id.action_paste);
            menu.removeItem(R.id.action_paste_as);
        }
        MenuItem pasteAsItem = menu.findItem(R.id.action_paste_as);
        if (pasteAsItem != null) {
            Menu subMenu = pasteAsItem.getSubMenu();
            if (subMenu != null) {
                // Each paste mode is enabled only when the current layer can paste the clipboard
                // that way, and it is removed when it does not apply to the selection; an
                // applicable mode that cannot paste therefore stays visible but disabled.
                for (FlashLayer.PasteAs pasteAs : (Iterable<FlashLayer.PasteAs>) FlashLayer.PasteAs.getEntries()) {
                    boolean enable = clipboard != null
                            && getLayer().canPaste(clipboard, pasteAs, getColorEditView().getEffectiveSelectionKeys());
                    MenuItem item = subMenu.findItem(pasteAs.getActionId());
                    if (item != null) {
                        item.setEnabled(enable);
                    }
                    if (!getLayer().isApplicable(pasteAs, getColorEditView().getEffectiveSelectionKeys())) {
                        subMenu.removeItem(pasteAs.getActionId());
                    }
                }
            }
        }
        MenuItem clearCellsItem = menu.findItem(R.id.action_clear_cells);
        if (clearCellsItem != null) {
            // Clear cells is disabled rather than removed, so it stays in the menu.
            clearCellsItem.setEnabled(getColorEditView().getCanClearCells());
        }
        if (!getColorEditView().getCanSwapCells()) {
            menu.removeItem(R.id.action_swap);
        }
        MenuItem swapItem = menu.findItem(R.id.action_swap);
        if (swapItem != null) {
            // When a swap would change nothing, the item stays visible but disabled, with a title
            // that says so.
            boolean hasDifferenceForSwapCells = getColorEditView().getHasDifferenceForSwapCells();
            swapItem.setEnabled(hasDifferenceForSwapCells);
            swapItem.setTitle(getString(hasDifferenceForSwapCells ? R.string.action_swap
                    : R.string.action_swap_no_difference));
        }
        MenuItem doneItem = menu.findItem(R.id.action_done);
        if (doneItem != null) {
            // Done is enabled only when the screen or the templates differ from the originals.
            doneItem.setEnabled(hasChanges);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Saves the spinner position so onCreate can read it back under the same key.
        outState.putInt("templatesLastPosition", selectedTemplatePosition);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only on a fresh view does the pager jump to a stored page; a restored view skips this.
        if (savedInstanceState == null) {
            // Reopen the detail page last used for this edit type
            ActivatedRepository repo = getRepo();
            String key = "flashScreenEdit.lastDetailType." + getEditType().name() + "."
                    + JvmClassMappingKt.getKotlinClass(DetailType.class).getSimpleName();
            // The default of 1 is never used: when the key is missing, the check below picks
            // DetailType.Layer anyway.
            int ordinal = repo.getPrefs().getInt(key, 1);
            DetailType saved;
            // An ordinal below zero or at or past the entry count yields null, which also falls
            // back to Layer.
            if (ordinal >= 0) {
                List<DetailType> entries = DetailType.getEntries();
                if (ordinal < entries.size()) {
                    saved = entries.get(ordinal);
                } else {
                    saved = null;
                }
            } else {
                saved = null;
            }
            DetailType detailType = !repo.getPrefs().contains(key) || saved == null ? DetailType.Layer : saved;
            // Jumps without animation; this runs before pageChangeCallback is registered, so the
            // callback is not told about this jump.
            detailPager.setCurrentItem(detailType.ordinal(), false);
        }
        // The five collectors are bound to the view lifecycle and end with it. They are launched
        // again for each new view.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new EditFragmentCollector(this, null, (byte) 3));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new EditFragmentCollector(this, null, (byte) 5));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new EditFragmentCollector(this, null, (byte) 7));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new EditFragmentCollector(this, null, (byte) 9));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new EditFragmentCollector(this, null, (byte) 2));
    }

    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        ((Spinner) statusBarBinding.templatesSpinner).setOnItemSelectedListener(new TemplatesSpinnerListener(this));
        // Registered after onViewCreated has set the starting page, and removed again in
        // onDestroyView.
        detailPager.registerOnPageChangeCallback(pageChangeCallback);
    }

    /**
     * Results carry nothing this editor acts on, so they are ignored.
     */
    @Override
    public final void onResult(int dialogId, Boolean data, Long t) {
    }

    @Override
    public final void onError(int dialogId, Boolean data, Long t) {
        // Only ids 100 and 103 are acted on; any other id is ignored.
        if (dialogId != 100) {
            if (dialogId == 103) {
                // 103 is the blank-screen dialog opened by finishEditing; finishing with false
                // skips the hidden-layer check, so the dialog is not shown again.
                finishEditing(false);
            }
            return;
        }
        // Id 100 ends the action mode and closes the editor through the host without posting any
        // fragment result.
        ActionMode actionMode = this.actionMode;
        if (actionMode != null) {
            actionMode.finish();
        }
        FragmentActivity activity = getActivity();
        EditHost host;
        // When the activity is not an EditHost, nothing is closed.
        if (activity instanceof EditHost) {
            host = (EditHost) activity;
        } else {
            host = null;
        }
        if (host != null) {
            host.closeEditor();
        }
    }

    @Override
    public final void onProgress(int dialogId) {
    }

    @Override
    public final boolean hasUnsavedChanges() {
        AttrHolder model = this.model;
        // Objects.equals treats two null template lists as unchanged; otherwise the lists, like
        // the screens, are compared with equals.
        return !Objects.equals(model.flashScreen, model.originalFlashScreen)
                || !Objects.equals(model.templates, model.originalTemplates);
    }

    public final void discardChanges() {
        // The layer index, the current cell and the selection are captured before the screen is
        // replaced, so they can be applied again afterwards.
        int layerIndex = ((Number) model.layerIndex.getValue()).intValue();
        FlashScreenCellKey curCell = getColorEditView().getCurCell();
        // Copied into a new HashSet, so it is a separate set from the one the view returned.
        HashSet selection = new HashSet<>((Collection) getColorEditView().getSelection());
        AttrHolder model = this.model;
        // The model gets a copy of the original screen, so the original object stays the reference
        // for hasUnsavedChanges and later discards.
        model.setScreen(model.originalFlashScreen.copy());
        ArrayList originalTemplates = model.originalTemplates;
        ArrayList templates;
        if (originalTemplates != null) {
            ArrayList copies = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(originalTemplates, 10));
            for (FlashScreen.Material material : (ArrayList<FlashScreen.Material>) originalTemplates) {
                copies.add(material.copy());
            }
            templates = new ArrayList<>(copies);
        } else {
            templates = null;
        }
        // templates and entries are set to the same restored list.
        model.templates = templates;
        model.entries = templates;
        layersAdapter.notifyDataSetChanged();
        List currentTemplates = getTemplates();
        // When there are no templates, the spinner adapter keeps the list it already had.
        if (currentTemplates != null) {
            templatesAdapter.screens = currentTemplates;
            templatesAdapter.notifyDataSetChanged();
        }
        selectTemplate(this.model.originalFlashScreen);
        // The layer index goes back first, then the selection, then the current cell when one
        // existed, all in that order.
        this.model.setLayerIndex(layerIndex);
        getColorEditView().selectCells(selection);
        if (curCell != null) {
            getColorEditView().selectCell(curCell);
        }
        ActionMode actionMode = this.actionMode;
        if (actionMode != null) {
            actionMode.invalidate();
        }
        invalidateMenu();
    }

    public final FlashScreenEditType getEditType() {
        // A missing argument yields ordinal 0, which is the first edit type.
        int ordinal = requireArguments().getInt("flashScreenEditType", 0);
        return (FlashScreenEditType) FlashScreenEditType.getEntries().get(ordinal);
    }

    /** getEditType under the name the detail editors call it by. */
    public final FlashScreenEditType getLayerModel() {
        return getEditType();
    }

    /** After a detail editor's change: the menu, the grid and the current cell's status show it. */
    public final void refresh() {
        invalidateMenu();
        updateGridInfo();
        updateCurCell(getColorEditView().getCurCell());
    }

    public final ColorEditView getColorEditView() {
        return (ColorEditView) colorEditViewBinding.colorEditView;
    }

    public final FlashScreen getFlashScreen() {
        return model.flashScreen;
    }

    public final FlashScreensType getFlashScreensType() {
        // The flashScreensType argument must hold a valid ordinal; when the key is absent, the -1
        // default is not a valid index into the entries.
        return (FlashScreensType) FlashScreensType.getEntries().get(requireArguments().getInt("flashScreensType", -1));
    }

    public final FlashLayer getLayer() {
        FlashScreen screen = getFlashScreen();
        // Reads the layer at the model's current layer index in the working screen.
        return screen.getLayer(((Number) model.layerIndex.getValue()).intValue());
    }

    public final ActivatedRepository getRepo() {
        return repo;
    }

    public final List getTemplates() {
        return model.templates;
    }

    /** getTemplates under the name the cell and alternate-screen editors use. */
    public final List getLayers() {
        return getTemplates();
    }

    /**
     * This and getShareOptions return the same templates list as getTemplates.
     */
    public final List getShareTarget() {
        return getTemplates();
    }

    public final List getShareOptions() {
        return getTemplates();
    }

    public final void finishEditing(boolean checkBlankScreen) {
        // When every layer is hidden, the first call only asks for confirmation and returns; the
        // answer comes back through onError with id 103.
        if (checkBlankScreen && getFlashScreen().getAllFlashLayersHidden()) {
            Bundle args = new Bundle();
            // These keys configure the CheckBoxDialogFragment, with ignore as the positive button
            // and cancel as the negative one.
            args.putInt("dialogId", 103);
            args.putInt("title", R.string.blank_flash_screen);
            args.putInt("messageResId", R.string.all_flash_layers_are_hidden);
            args.putInt("positive", R.string.action_ignore);
            args.putInt("negative", R.string.action_cancel);
            CheckBoxDialogFragment dialog = new CheckBoxDialogFragment();
            dialog.setArguments(args);
            dialog.show(getChildFragmentManager(), "flashLayers");
            return;
        }
        ActionMode actionMode = this.actionMode;
        if (actionMode != null) {
            actionMode.finish();
        }
        // Takes a list snapshot of the original screen's distinct colors to check the edited
        // colors against.
        List originalColors = CollectionsKt.toList((Iterable) model.originalFlashScreen.getUserDistinctColors());
        Iterable<Integer> userDistinctColors = (Iterable) getFlashScreen().getUserDistinctColors();
        ArrayList<Integer> usedColors = new ArrayList<>();
        // Colors with value 0 are left out of the colors to remember.
        for (Integer color : userDistinctColors) {
            if (color.intValue() != 0) {
                usedColors.add(color);
            }
        }
        // Remember colors that the original screen did not use
        for (Integer color : usedColors) {
            int intValue = color.intValue();
            int size = originalColors.size();
            int index = originalColors.indexOf(intValue);
            // An index within bounds means the color was already used by the original. For
            // example, with originals [0xFFFF0000] and edited colors [0xFFFF0000, 0xFF00FF00, 0],
            // the 0 is dropped, red is found, and only 0xFF00FF00 is added.
            if (index >= 0 && index < size) {
                continue;
            }
            ((IntegerArrayChoice) ProtoDefaults.DEFAULT_OPTIONS.getValue()).add(intValue);
        }
        FragmentActivity activity = getActivity();
        EditHost host;
        if (activity instanceof EditHost) {
            host = (EditHost) activity;
        } else {
            host = null;
        }
        // Without an EditHost no result is posted, although the new colors above were already
        // recorded.
        if (host == null) {
            return;
        }
        Bundle args = requireArguments();
        Bundle result = new Bundle();
        // The dialogId from the arguments is echoed back, so the receiver can match the result to
        // its request.
        result.putInt("dialogId", args.getInt("dialogId", -1));
        // validateData runs on the working screen before it is put into the bundle.
        getFlashScreen().validateData(new FlashScreen.ValidateDataResult());
        result.putParcelable("flashScreen", getFlashScreen());
        result.putInt("flashScreensType", getFlashScreensType().ordinal());
        List currentTemplates = getTemplates();
        if (currentTemplates != null) {
            // The templates are copied into a new ArrayList because putParcelableArrayList takes
            // an ArrayList.
            result.putParcelableArrayList("templates", new ArrayList<>((Collection) currentTemplates));
        }
        if (args.containsKey("data")) {
            result.putInt("data", args.getInt("data", -1));
        }
        String requestKey = requireArguments().getString("requestKey", "");
        // The result goes to the parent fragment manager under the requestKey argument, and only
        // then does the host close the editor.
        getParentFragmentManager().setFragmentResult(requestKey, result);
        host.closeEditor();
    }

    public final void pasteAs(FlashLayer.PasteAs pasteAs, ActionMode mode) {
        List clipboard = getRepo().loadFlashScreenCells();
        // With no stored cells, nothing is pasted and neither menu is touched.
        if (clipboard != null) {
            getColorEditView().pasteCells(clipboard, model.templates, pasteAs);
            // With no action mode the options menu is invalidated; otherwise the mode is refreshed
            // instead.
            if (mode == null) {
                invalidateMenu();
                return;
            }
            mode.invalidate();
        }
    }

    public final void updateCellInfo(FlashScreenCellKey key) {
        ((TextView) statusBarBinding.curCell)
                .setText(getString(R.string.status_row_column, NumberFormatter.format(key.getRow() + 1),
                        NumberFormatter.format(key.getColumn() + 1)));
        // The span shown is the effective span the layer reports for this cell, as rows by
        // columns.
        FlashScreenCellSpan effectiveSpan = getLayer().getEffectiveSpan(key);
        ((TextView) statusBarBinding.spanInfo)
                .setText(getString(R.string.status_num_x_num, NumberFormatter.format(effectiveSpan.getRows()),
                        NumberFormatter.format(effectiveSpan.getColumns())));
    }

    public final void updateCurCell(FlashScreenCellKey key) {
        // The key is turned into a cell index, which the shape, fill and stroke lookups use.
        int cellIndex = getLayer().getCellIndex(key);
        FlashScreenCellShapeInfo effectiveShapeInfo = getLayer().getEffectiveShapeInfo(cellIndex);
        ColorView fillColor = (ColorView) statusBarBinding.fillColor;
        FlashScreen flashScreen = effectiveShapeInfo.getFlashScreen();
        // A flash screen set on the cell's shape takes precedence; otherwise the swatch shows a
        // Material built from the layer's fill color for that cell.
        FlashScreen screen = flashScreen == null ? new FlashScreen.Material(getLayer().getFillColor(cellIndex))
                : flashScreen;
        fillColor.setFlashScreen(screen, false);
        Integer strokeColor;
        ((ColorView) statusBarBinding.strokeColor)
                .setFlashScreen(new FlashScreen.Material((strokeColor = getLayer().getStrokeColor(cellIndex)) != null
                        ? strokeColor.intValue() : 0), false);
        // Ends by refreshing the row, column and span text for the same key.
        updateCellInfo(key);
    }

    public final void updateGridInfo() {
        ((TextView) statusBarBinding.gridInfo)
                .setText(getString(R.string.status_num_x_num, NumberFormatter.format(getLayer().getRows()),
                        NumberFormatter.format(getLayer().getColumns())));
    }

    public final void selectTemplate(FlashScreen screen) {
        // Only an Extension screen has a template id; for any other screen the search looks for an
        // entry whose id is null.
        Integer templateId = screen instanceof FlashScreen.Extension
                ? Integer.valueOf(((FlashScreen.Extension) screen).getTemplateId()) : null;
        int count = templatesAdapter.getCount();
        int i = 0;
        Integer position;
        // Linear search over the adapter's entries, in which the first match wins.
        while (true) {
            if (i >= count) {
                position = null;
                break;
            }
            FlashScreen.Material item = templatesAdapter.getItem(i);
            // Objects.equals is null-safe, so a null template id matches a null item or an item
            // with a null edit id. For example, a template id of 7 against entries with edit ids 3
            // and 7 gives position 1.
            if (Objects.equals(templateId, item != null ? item.getTemplateEditId() : null)) {
                position = i;
                break;
            }
            i++;
        }
        // With no match, the spinner and selectedTemplatePosition keep their previous values.
        if (position != null) {
            int intValue = position.intValue();
            ((Spinner) statusBarBinding.templatesSpinner).setSelection(intValue, false);
            selectedTemplatePosition = intValue;
        }
    }
}
