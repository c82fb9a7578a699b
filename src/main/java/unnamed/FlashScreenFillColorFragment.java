/*
 * Abstract fragment for picking the fill color of the cell selected in a flash-screen editor.
 * onCreate builds the preset and recent color adapters. onCreateView inflates and checks the
 * layout, then wires the hex field and the red, green and blue fields to the color picker through
 * RgbEditColorHelper; onViewStateRestored then attaches that helper's listeners. Subclasses supply
 * getColorFromCellIndex, which turns a cell index from the flash screen's attributes into a color.
 * Chosen colors arrive through accept and onError, and both end in notifyColorChanged, which
 * stores the color, reports the change and refreshes the action mode.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.service.model.FlashScreenCellKey;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import top.defaults.colorpicker.ColorPickerView;

public abstract class FlashScreenFillColorFragment extends ShapeInfoEditMenu implements ResultListener, ColorPickerHost, IntConsumer2 {

    @SuppressWarnings("WeakerAccess")
    public static final int DEFAULT_INDEX = 0;

    /**
     * Created in onCreateView and used by onViewStateRestored and applyCellKeyColor; it stays null
     * until the view exists, which the null checks below report by name.
     */
    public RgbEditColorHelper rgbEditColor;
    /**
     * Set once every required child view has been found in onCreateView; it holds the views the
     * other methods reach through it.
     */
    public FlashScreenFillColorBinding binding;
    /**
     * Created in onCreate so it already exists when onCreateView attaches it; accept refreshes it
     * after a color is added.
     */
    public RecentColorsAdapter mRecentColorsAdapter;
    /**
     * The "presetColors" key passed to it is the key that onError accepts.
     */
    public ColorAdapter mPresetColorsAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The lazily computed list of preset colors is copied into a new ArrayList, so the adapter
        // holds its own list rather than the lazy value's.
        LazyValue lazyPresets = new LazyValue(new ByteConfig((byte) 9));
        Collection config = (Collection) (List) lazyPresets.getValue();
        // Dereferencing config makes a null preset list fail here with NullPointerException,
        // before any adapter is built.
        config.getClass();
        ArrayList presetColors = new ArrayList(config);

        this.mPresetColorsAdapter = new ColorAdapter("presetColors", this, presetColors, true, true);
        this.mRecentColorsAdapter = new RecentColorsAdapter(this);
    }

    /**
     * Maps a cell index, as returned by getCellIndex on the flash screen's attributes, to the
     * color stored for that cell.
     */
    public abstract int getColorFromCellIndex(int index);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        inflater.getClass();
        // The inflated root is cast to ConstraintLayout further down and returned as the
        // fragment's view.
        View view = inflater.inflate(R.layout.flash_screen_edit_detail_fill_color_fragment, null, false);

        // Each required child is looked up in turn; missingId names the first one that is absent.
        int missingId = R.id.channelsWrapper;
        lookup:
        {
            if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.channelsWrapper) == null) {
                break lookup;
            }
            missingId = R.id.colorBEdit;
            EditText colorBEdit = (EditText) ViewBindings.findChildViewById(view, R.id.colorBEdit);
            if (colorBEdit == null) {
                break lookup;
            }
            missingId = R.id.colorGEdit;
            EditText colorGEdit = (EditText) ViewBindings.findChildViewById(view, R.id.colorGEdit);
            if (colorGEdit == null) {
                break lookup;
            }
            missingId = R.id.colorHex;
            EditText colorHex = (EditText) ViewBindings.findChildViewById(view, R.id.colorHex);
            if (colorHex == null) {
                break lookup;
            }
            missingId = R.id.colorPickerView;
            ColorPickerView colorPickerView = (ColorPickerView) ViewBindings.findChildViewById(view, R.id.colorPickerView);
            if (colorPickerView == null) {
                break lookup;
            }
            missingId = R.id.colorPickerWrapper;
            if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.colorPickerWrapper) == null) {
                break lookup;
            }
            missingId = R.id.colorREdit;
            EditText colorREdit = (EditText) ViewBindings.findChildViewById(view, R.id.colorREdit);
            if (colorREdit == null) {
                break lookup;
            }
            missingId = R.id.colorValuesWrapper;
            if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.colorValuesWrapper) == null) {
                break lookup;
            }
            missingId = R.id.content_wrapper;
            if ((ScrollView) ViewBindings.findChildViewById(view, R.id.content_wrapper) == null) {
                break lookup;
            }
            missingId = R.id.presetColors;
            RecyclerView presetColors = (RecyclerView) ViewBindings.findChildViewById(view, R.id.presetColors);
            if (presetColors == null) {
                break lookup;
            }
            missingId = R.id.presetColorsWrapper;
            if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.presetColorsWrapper) == null) {
                break lookup;
            }
            missingId = R.id.recentColors;
            RecyclerView recentColors = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recentColors);
            if (recentColors == null) {
                break lookup;
            }
            missingId = R.id.toolbar;
            Toolbar toolbarView = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
            if (toolbarView == null) {
                break lookup;
            }

            // Reached only after all twelve lookups above succeed, so every view passed to the
            // binding is non-null.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            this.binding = new FlashScreenFillColorBinding(constraintLayout, colorBEdit, colorGEdit, colorHex,
                    colorPickerView, colorREdit, presetColors, recentColors, toolbarView);
            constraintLayout.getClass();

            FlashScreenFillColorBinding fragmentBinding = this.binding;
            if (fragmentBinding == null) {
                Preconditions.throwUninitialized("binding");
                throw null;
            }
            // Hands the layout's toolbar to the toolbar field that this class inherits.
            this.toolbar = (Toolbar) fragmentBinding.toolbar;

            Context context = requireContext();

            fragmentBinding = this.binding;
            if (fragmentBinding == null) {
                Preconditions.throwUninitialized("binding");
                throw null;
            }
            EditText colorPickerHexText = (EditText) fragmentBinding.colorHex;

            // The order red, green, blue is the order in which RgbEditColorHelper receives the
            // channel fields.
            List colorPickerEditTextValuesList = CollectionOpsKt.listOf(new EditText[]{
                    (EditText) fragmentBinding.colorREdit,
                    (EditText) fragmentBinding.colorGEdit,
                    (EditText) fragmentBinding.colorBEdit});

            fragmentBinding = this.binding;
            if (fragmentBinding == null) {
                Preconditions.throwUninitialized("binding");
                throw null;
            }
            ColorPickerView colorPicker = (ColorPickerView) fragmentBinding.colorPickerView;

            this.rgbEditColor = new RgbEditColorHelper(context, this, colorPickerHexText, colorPickerEditTextValuesList, colorPicker);
            // Restricts what the hex field accepts; it is applied to the same EditText the helper
            // was given.
            EditTextValidator.applyHexFilter(colorPickerHexText);

            fragmentBinding = this.binding;
            if (fragmentBinding == null) {
                Preconditions.throwUninitialized("binding");
                throw null;
            }
            RecyclerView presetColorsRecyclerView = (RecyclerView) fragmentBinding.presetColors;

            presetColorsRecyclerView.getContext();
            // Orientation 0 is LinearLayoutManager.HORIZONTAL, so the presets form a single row
            // that scrolls sideways; the recent colors below use the same layout.
            presetColorsRecyclerView.setLayoutManager(new LinearLayoutManager(presetColorsRecyclerView.getContext(), 0, false));
            ColorAdapter presetColorsAdapter = this.mPresetColorsAdapter;
            if (presetColorsAdapter == null) {
                Preconditions.throwUninitialized("mPresetColorsAdapter");
                throw null;
            }
            presetColorsRecyclerView.setAdapter(presetColorsAdapter);

            fragmentBinding = this.binding;
            if (fragmentBinding == null) {
                Preconditions.throwUninitialized("binding");
                throw null;
            }
            RecyclerView recentColorsRecyclerView = (RecyclerView) fragmentBinding.recentColors;

            recentColorsRecyclerView.getContext();
            recentColorsRecyclerView.setLayoutManager(new LinearLayoutManager(recentColorsRecyclerView.getContext(), 0, false));

            RecentColorsAdapter recentColorsAdapter = this.mRecentColorsAdapter;
            if (recentColorsAdapter == null) {
                Preconditions.throwUninitialized("mRecentColorsAdapter");
                throw null;
            }
            recentColorsRecyclerView.setAdapter(recentColorsAdapter);

            // A null bundle means a fresh start rather than a restore. Only then are both lists
            // scrolled back to their first item and the current cell's color loaded, so a restored
            // state keeps its own values.
            if (savedInstanceState == null) {
                fragmentBinding = this.binding;
                if (fragmentBinding == null) {
                    Preconditions.throwUninitialized("binding");
                    throw null;
                }
                ((RecyclerView) fragmentBinding.presetColors).scrollToPosition(0);

                fragmentBinding = this.binding;
                if (fragmentBinding == null) {
                    Preconditions.throwUninitialized("binding");
                    throw null;
                }
                ((RecyclerView) fragmentBinding.recentColors).scrollToPosition(0);

                this.applyCurrentCellColor();
            }

            return constraintLayout;
        }
        // Reached only through break lookup; getResourceName turns missingId into the resource
        // entry name of the first view that was absent.
        Errors.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // rgbEditColor is set in onCreateView, which the fragment lifecycle runs before this
        // callback, so this check fails only if no view was ever created.
        RgbEditColorHelper rgbColorSyncListeners = this.rgbEditColor;
        if (rgbColorSyncListeners == null) {
            Preconditions.throwUninitialized("rgbEditColor");
            throw null;
        }
        rgbColorSyncListeners.bindListeners();

    }

    @Override
    public final void accept(int index) {

        this.notifyColorChanged(index);

        IntegerArrayChoice integerArrayChoice = (IntegerArrayChoice) ProtoDefaults.DEFAULT_OPTIONS.getValue();
        integerArrayChoice.addColor(index);

        RecentColorsAdapter recentColorsSettings = this.mRecentColorsAdapter;
        if (recentColorsSettings == null) {
            Preconditions.throwUninitialized("mRecentColorsAdapter");
            throw null;
        } else {
            recentColorsSettings.updateFromPreferences();
        }
    }

    @Override
    public final void onError(int position, String key) {

        key.getClass();

        if (key.equals("presetColors") || key.equals("recentColors")) {
            this.notifyColorChanged(position);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();

    }

    @Override
    public final void applyCellKeyColor(FlashScreenCellKey key) {

        key.getClass();
        int cellIndex = this.getFlashScreen().getAttr().getCellIndex(key);
        RgbEditColorHelper rgbColorSync = this.rgbEditColor;
        if (rgbColorSync == null) {
            Preconditions.throwUninitialized("rgbEditColor");
            throw null;
        }
        int color = this.getColorFromCellIndex(cellIndex);
        rgbColorSync.colorPicker.setInitialColor(color);
        rgbColorSync.updateCurColor(color);
        rgbColorSync.updateChannels(color);
    }

    @Override
    public final void onComplete() {

        FragmentManager childFragmentManager = this.getChildFragmentManager();
        childFragmentManager.getClass();
        String moreColorsDialogTag = "moreColorsDialog";
        if (childFragmentManager.findFragmentByTag("moreColorsDialog") == null) {
            int selectedColor = getSelectedColor();
            ColorPickerDialog.Companion.getClass();
            TagDispatcher.newColorPickerDialog(selectedColor).show(childFragmentManager, moreColorsDialogTag);
        }
    }


    @Override
    public final int getSelectedColor() {
        // Follows the same cell key to index to color path as applyCellKeyColor, using the
        // fragment's current cell key.
        return getColorFromCellIndex(getFlashScreen().getAttr().getCellIndex(getCellKey()));
    }

    @Override
    public void notifyColorChanged(int color) {

        // Stores the color in the shared integer setting before onInfoChanged runs, so anything
        // that reacts to the change can read the new value.
        IntSetting intSetting = (IntSetting) ConfigHolder3.DEFAULT_CONFIG.getValue();
        intSetting.setValue(color);

        this.onInfoChanged();

        // invalidate makes the action mode rebuild its menu; when no action mode is active this
        // step is skipped.
        ActionMode mode = this.getEditActivity().actionMode;
        if (mode != null) {
            mode.invalidate();
        }
    }

    @Override
    public final boolean canClearInfo() {
        return false;
    }

    @Override
    public final void clearInfo() {

    }
}
