/*
 * Edits a flash screen's alternate-orientation setting: a spinner picks an
 * AlternateOrientationType or none, and a ColorView previews the alternate screen. onCreate builds
 * the spinner adapter and registers a result listener. onCreateView binds the views, wires the
 * preview's tap and long-press handlers, and on a fresh start fills them through updateForScreen.
 * refreshAll and updateColorView redraw from the model's flash screen, which
 * setAlternateFlashScreen and the clear menu action change. Every view access goes through
 * binding, which stays null until onCreateView has found all three required views.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.colorview.ColorEditView;
import com.nordavik.flashlight.colorview.ColorView;
import com.nordavik.flashlight.service.model.AlternateOrientationType;
import com.nordavik.flashlight.service.model.FlashScreen;
import com.nordavik.flashlight.service.model.FlashScreenAlternateOrientation;
import com.nordavik.flashlight.service.model.FlashScreenAttr;

import java.util.ArrayList;

public final class AlternateOrientationFragment extends BaseFlashScreenFragment {
    public static final int DEFAULT_FLAGS = 0;

    /**
     * Null until onCreateView finds every required view; each method that reads it calls
     * throwUninitialized while it is still null.
     */
    public MonitorOrientationBinding binding;
    /**
     * Built in onCreate, so onCreateView and refreshAll depend on onCreate having run first.
     */
    public FlashSpinnerAdapter typeAdapter;
    public FragmentState state;
    public final FlashScreenMenuListener callbacks = new FlashScreenMenuListener(this);
    /** The popup open on the alternate screen's preview (MenuLongClickHandler 1). */
    public MutableHolder helper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request key joins getDetailId2() with a fixed suffix. The listener is tied to this
        // fragment's lifecycle, so results are delivered only while the fragment is started.
        requireActivity().getSupportFragmentManager().setFragmentResultListener(
                StringUtil.join(getDetailId2(), "alternateOrientationFlashScreenRequest."), this,
                new FlashScreenMenuListener(this));

        Context context = requireContext();
        Iterable<AlternateOrientationType> entries = AlternateOrientationType.getEntries();
        // The list's starting capacity comes from sizeOrDefault, with 10 as its fallback argument.
        ArrayList<ItemInfo> items = new ArrayList<>(CollectionUtil.sizeOrDefault(entries, 10));
        // One row per type, in entry order, each holding the type's display text and image.
        for (AlternateOrientationType type : entries) {
            items.add(new ItemInfo(type.getDisplayRes(), Integer.valueOf(type.getImageRes())));
        }
        // Besides the type rows, the adapter gets an extra ItemInfo built from R.string.none and a
        // transparent color.
        typeAdapter = new FlashSpinnerAdapter(context, items, R.string.alternate_orientation_type_desc,
                new ItemInfo(R.string.none, android.R.color.transparent), 16);
    }

    @Override
    public final void updateForScreen(FlashScreen screen) {
        FlashScreenAttr attr = screen.getAttr();
        // A screen without an alternate orientation counts as having no type.
        AlternateOrientationType type = attr.getAlternateOrientation() != null ?
                attr.getAlternateOrientation().getType() : null;
        MonitorOrientationBinding binding = this.binding;
        if (binding != null) {
            // Position 0 stands for no type, so each type sits one past its ordinal: ordinal 2
            // selects position 3. Passing false selects without animation.
            binding.alternateOrientationSpinner.setSelection(type != null ? type.ordinal() + 1 : 0, false);
        } else {
            // Reached only before onCreateView has set binding; the throw null ends the branch
            // with a NullPointerException if throwUninitialized ever returns.
            PropertyChecks.throwUninitialized("binding");
            throw null;
        }
        // After the selection, the preview and the enabled states are redrawn from the model.
        updateColorView();
        refreshAll();
    }

    @Override
    public final void refreshAll() {
        super.refreshAll();
        FlashScreen screen = getModel().flashScreen;
        FlashScreenAttr attr = screen.getAttr();
        boolean isAltEdit = getLayerModel() == FlashScreenEditType.AlternateFlashScreen;
        boolean isLocked = attr.getOrientation() != null && attr.getOrientation().isLocked();
        // The spinner is enabled only for a Material screen whose orientation is locked, and never
        // while the alternate layer itself is being edited.
        boolean enable = isLocked && !isAltEdit && getModel().flashScreen instanceof FlashScreen.Material;
        MonitorOrientationBinding binding = this.binding;
        if (binding != null) {
            boolean coloredOrientation = false;
            Spinner typeSpinner = binding.alternateOrientationSpinner;
            ColorView alternateColorView = binding.alternateColorView;
            {
                // The adapter is notified only when the enabled state actually flips, so its rows
                // are rebuilt against the new state without a rebuild on every refresh.
                if (typeSpinner.isEnabled() != enable) {
                    typeSpinner.setEnabled(enable);
                    FlashSpinnerAdapter adapter = typeAdapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    } else {
                        PropertyChecks.throwUninitialized("alternateOrientationTypeAdapter");
                        throw null;
                    }
                }
                // The preview is clickable and bordered only when the spinner is enabled and the
                // chosen type is AlternateFlashScreen.
                if (enable) {
                    coloredOrientation = attr.getAlternateOrientation() != null &&
                            attr.getAlternateOrientation().getType() == AlternateOrientationType.AlternateFlashScreen;
                }
                alternateColorView.setEnabled(coloredOrientation);
                alternateColorView.setDrawBorder(coloredOrientation);
                // INVISIBLE rather than GONE keeps the preview's space in the layout while it is
                // hidden.
                alternateColorView.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
            }
        } else {
            PropertyChecks.throwUninitialized("binding");
            throw null;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int id = R.layout.flash_screen_edit_detail_monitor_orientation_fragment;
        // Inflated without a parent and not attached; the fragment manager attaches the view this
        // method returns.
        View root = inflater.inflate(id, null, false);

        // id always holds the last view looked up, so when a lookup fails, the message at the end
        // names that view's resource.
        id = R.id.alternateColorView;
        ColorView alternateColorView = (ColorView) ViewBindings.findChildViewById(root, id);
        if (alternateColorView != null) {
            id = R.id.alternateOrientationSpinner;
            Spinner alternateOrientationSpinner = (Spinner) ViewBindings.findChildViewById(root, id);
            if (alternateOrientationSpinner != null) {
                id = R.id.toolbar;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root, id);
                if (toolbar != null) {
                    // The layout's root must be a ConstraintLayout, or this cast throws.
                    ConstraintLayout layout = (ConstraintLayout) root;
                    binding = new MonitorOrientationBinding(layout, alternateColorView, alternateOrientationSpinner, toolbar);
                    // Hands the bound toolbar to the inherited toolbar field.
                    this.toolbar = this.binding.toolbar;
                    // onCreate must have built typeAdapter before the view is created.
                    FlashSpinnerAdapter adapter = typeAdapter;
                    if (adapter == null) {
                        PropertyChecks.throwUninitialized("alternateOrientationTypeAdapter");
                        throw null;
                    }
                    this.binding.alternateOrientationSpinner.setAdapter(adapter);
                    View colorView = this.binding.alternateColorView;
                    // Tap and long-press handlers for the preview, each chosen by its kind byte.
                    colorView.setOnClickListener(new ActionClickListener2(this, (byte) 7));
                    colorView.setOnLongClickListener(new MenuLongClickHandler(this, (byte) 1));
                    // Fills the views from the edited screen only on a fresh start; when restoring
                    // from saved state this step is skipped.
                    if (savedInstanceState == null) {
                        updateForScreen(getEditedFlashScreen());
                    }
                    return layout;
                }
            }
        }

        // Reached only when a required view is missing. The failure names that view's resource,
        // and null is returned if ErrorLog.fail returns.
        String resourceName = root.getResources().getResourceName(id);
        ErrorLog.fail("Missing required view with ID: ".concat(resourceName));
        return null;
    }

    @Override
    public final void setupViews() {
        MonitorOrientationBinding binding = this.binding;
        if (binding != null) {
            // Kind 2 of SpinnerItemSelectedListener handles type choices. setupViews must run
            // after onCreateView, because it reads binding.
            binding.alternateOrientationSpinner.setOnItemSelectedListener(new SpinnerItemSelectedListener(this, (byte) 2));
        } else {
            PropertyChecks.throwUninitialized("binding");
            throw null;
        }
    }

    @Override
    public final void observeFlows() {
        super.observeFlows();
        // Starts OrientationFlowBlock in a scope bound to getViewLifecycleOwner() rather than to
        // the fragment itself.
        QuranReadActivity.launch(LifecycleScope.of(getViewLifecycleOwner()), null, new OrientationFlowBlock(this, null, (byte) 1), 3);
    }

    @Override
    public final Integer getMenuResId() {
        return R.menu.menu_flash_screen_edit_detail_monitor_orientation;
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        // Clear empties the alternate orientation only when the edited screen is Material and has
        // one; the preview is then redrawn.
        if (menuItem.getItemId() == R.id.action_clear) {
            ColorEditView colorView = getColorEditView();
            FlashScreen flashScreen = colorView.getFlashScreen();
            FlashScreen.Material material = flashScreen instanceof FlashScreen.Material ?
                    (FlashScreen.Material) flashScreen : null;
            if (material != null) {
                FlashScreenAlternateOrientation alternateOrientation = material.getAttr().getAlternateOrientation();
                if (alternateOrientation != null) {
                    alternateOrientation.clear();
                }
                colorView.redrawBounds();
                colorView.invalidate();
            }
            // The selection notice and the menu refresh run in either case, so the clear item's
            // enabled state is checked again.
            colorView.notifySelectionChanged();
            refreshMenu();
            return true;
        }
        return false;
    }

    @Override
    public final void updateMenu(Menu menu) {
        // Clear stays enabled only while the model's screen reports it can clear; no callback is
        // passed.
        MenuHelper.setEnabledWithCallback(menu, R.id.action_clear,
                getModel().flashScreen.getCanClearMirrorDrawing(), null);
    }

    /**
     * Precondition: the model's screen already has an alternate orientation that holds an
     * alternate screen. Otherwise Assertions.fail is called and nothing is stored or redrawn.
     */
    public final void setAlternateFlashScreen(FlashScreen screen) {
        FlashScreenAttr attr = getModel().flashScreen.getAttr();
        FlashScreenAlternateOrientation alternateOrientation = attr.getAlternateOrientation();
        if (alternateOrientation != null && alternateOrientation.getHasAlternateOrientationFlashScreen()) {
            alternateOrientation.setFlashScreen(screen);
            updateColorView();
            // The preview is redrawn and the parent is refreshed only after the new screen has
            // been stored.
            refreshParent();
        } else {
            Assertions.fail("Flash screen does not have alternate flash screen type");
        }
    }

    public final void updateColorView() {
        FlashScreen screen = getModel().flashScreen;
        FlashScreenAttr attr = screen.getAttr();
        MonitorOrientationBinding binding = this.binding;
        if (binding != null) {
            // The preview always shows the model's current screen. Its alternate-orientation
            // display follows the attribute, and invalidate forces the redraw.
            binding.alternateColorView.setFlashScreen(getModel().flashScreen, true);
            binding.alternateColorView.setAlternateOrientationDisplay(attr.getHasAlternateOrientationDisplay());
            binding.alternateColorView.invalidate();
        } else {
            PropertyChecks.throwUninitialized("binding");
            throw null;
        }
    }

    /** The slide editor's state, as the alternate orientation spinner reads it. */
    public final AttrHolder getViewModel() {
        return getModel();
    }
}
