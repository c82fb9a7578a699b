/*
 * Edits a flash screen's monitor page through an aspect ratio spinner, an orientation spinner,
 * width and height fields derived from the aspect ratio, and a caption field with a hint. onCreate
 * builds the orientation adapter, onCreateView binds and fills the views, onActivityCreated and
 * setupViews attach listeners, and onDestroyView detaches the watchers, so each later step needs
 * the view to exist. updateForScreen copies model values into the views, using a ValueTag on each
 * field to skip rewriting a value the field already shows, then refreshes enabled states and
 * visibility through refreshAll. The menu offers pasting the caption hint and clearing the page.
 */
package unnamed;

import kotlin.Pair;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.nordavik.flashlight.R;
import com.nordavik.flashlight.colorview.ColorEditView;
import com.nordavik.flashlight.edit.flashscreen.monitor.page.CustomAspectRatioSpinner;
import com.nordavik.flashlight.service.model.AspectRatio;
import com.nordavik.flashlight.service.model.AxisType;
import com.nordavik.flashlight.service.model.FlashScreen;
import com.nordavik.flashlight.service.model.FlashScreenAttr;
import com.nordavik.flashlight.service.model.FlashScreenOrientation;

import java.util.ArrayList;
import java.util.Objects;

public final class MonitorPageEditFragment extends BaseFlashScreenFragment implements DetailPageEditor, AspectRatioDialogListener {
    public static final int DEFAULT_INDEX = 0;
    public static final int DEFAULT_POSITION = DEFAULT_INDEX;
    /**
     * Assigned in onCreateView. getCaptionField, updateForScreen and refreshAll all read it, so
     * they need the view to have been created.
     */
    public FlashScreenFillColorBinding binding;
    /**
     * Built in onCreate and attached to the orientation spinner in onCreateView, so onCreate must
     * run first.
     */
    public ArcTypeAdapter orientationAdapter;
    /**
     * onSaveInstanceState saves its custom value only when this is non-null.
     */
    public AspectRatioSpinnerAdapter aspectRatioAdapter;
    /**
     * Indexed by AxisType ordinal; onCreateView puts the width field in slot 0 and the height
     * field in slot 1.
     */
    public EditTextInfo[] editTextInfos;
    /**
     * One watcher per AxisType, indexed by ordinal and made once, so onDestroyView can remove the
     * same instances that onActivityCreated added.
     */
    public final TextWatcher[] axisTextWatchers;
    /**
     * Added in setupViews and removed in onDestroyView; removal needs this same instance.
     */
    public final DispatchingTextWatcher captionTextWatcher;

    public MonitorPageEditFragment() {
        // Sized to the AxisType entry count, so every ordinal is a valid index.
        this.axisTextWatchers = new TextWatcher[AxisType.getEntries().size()];
        for (int i = 0; i < AxisType.getEntries().size(); i++) {
            AxisType axis = AxisType.getEntries().get(i);
            axisTextWatchers[i] = new TextChangeListener(this, axis, (byte) 1);
        }
        this.captionTextWatcher = new DispatchingTextWatcher(this, (byte) 6);
    }

    @Override
    public final void updateMenu(Menu menu) {
        // Only the hint half of the pair is used here.
        var pair = buildCaptionPair();
        String hintCaption = (String) pair.getSecond();
        // The paste item's state depends on isScreenExtension and on whether the hint text is
        // non-empty.
        MenuHelper.setItemState(menu, R.id.action_paste_hint,
                isScreenExtension(), hintCaption.length()!=0);
        // Clear is enabled only while the model reports that the monitor page can be cleared.
        MenuHelper.setItemEnabled(menu, R.id.action_clear,
                getModel().flashScreen.getCanClearMonitorPage(), null);
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_paste_hint) {
            var pair = buildCaptionPair();
            String hintCaption = (String) pair.getSecond();
            // setText fires the attached caption watcher just as typing would.
            getCaptionField().setText(hintCaption);
            return true;
        } else if (itemId == R.id.action_clear) {
            // Attributes are cleared and bounds redrawn only for a Material screen, but the
            // caption is cleared for any screen.
            ColorEditView colorEditView = getColorEditView();
            FlashScreen flashScreen = colorEditView.getFlashScreen();
            FlashScreen.Material material;
            if (flashScreen instanceof FlashScreen.Material) {
                material = (FlashScreen.Material) flashScreen;
            } else {
                material = null;
            }
            if (material != null) {
                material.getAttr().clear();
                colorEditView.redrawBounds();
                colorEditView.invalidate();
            }
            colorEditView.getFlashScreen().clearCaption();
            // notifyChanged and refreshMenu follow the clear, so the menu reflects the emptied
            // page.
            colorEditView.notifyChanged();
            refreshMenu();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Iterable<FlashScreenOrientation> entries = FlashScreenOrientation.getEntries();
        // sizeOrDefault only sets the list's initial capacity; items are added in enum order.
        ArrayList<ArcTypeItem> orientationItems = new ArrayList<>(CollectionUtil.sizeOrDefault(entries, 10));
        for (FlashScreenOrientation flashScreenOrientation : entries) {
            orientationItems.add(new ArcTypeItem(
                    flashScreenOrientation.getDrawableRes(),
                    flashScreenOrientation.getDescRes()));
        }
        // The extra item passed here is the unspecified entry, which matches the plus-one offset
        // that updateForScreen uses for orientation positions.
        orientationAdapter = new ArcTypeAdapter(orientationItems, 0,
                null, true,
                new ArcTypeItem(R.drawable.ic_orientation_unspecified,
                        R.string.draw_screen_orientation_unspecified_desc), 14);
    }

    @Override
    public final void updateForScreen(FlashScreen screen) {
        // Boxed zero used by the change checks below.
        Integer zero = 0;
        ((CustomAspectRatioSpinner) binding.aspectRatio).setAspectRatio(
                getModel().flashScreen.getAttr().getAspectRatio());
        // The spinner ratio and the page size come from the model's flashScreen; only the
        // orientation selection reads the screen argument. For example, an orientation with
        // ordinal 1 selects position 2 and null selects 0, and passing false skips the selection
        // animation.
        FlashScreenOrientation orientation = screen.getAttr().getOrientation();
        // Position 0 of the orientation spinner is the "unspecified" entry
        ((Spinner) binding.orientation).setSelection(orientation != null ? orientation.ordinal() + 1 : 0, false);
        FlashScreenAttr attr = getModel().flashScreen.getAttr();
        AspectRatio aspectRatio = attr.getAspectRatio();
        PageSize pageSize;
        // Without an aspect ratio there is no page size, and the fields are cleared below.
        if (aspectRatio == null) {
            pageSize = null;
        } else {
            FlashScreenOrientation pageOrientation = attr.getOrientation();
            boolean widthMajorSize = getModel().flashScreen.getAttr().isWidthMajorSize();
            // The width is scaled by the unit factor before sizing; for example, width 16 with
            // factor 2.0 passes 32f to calcPageSize.
            double width = aspectRatio.getWidth(pageOrientation);
            pageSize = aspectRatio.calcPageSize(pageOrientation,
                    (float) (attr.getEffectiveAspectRatioUnitFactor() * width), widthMajorSize);
        }
        // A missing size or any non-positive dimension clears both fields and their errors.
        if (pageSize == null || !(pageSize.width > 0.0F && pageSize.height > 0.0F)) {
            for (var editTextInfo : editTextInfos) {
                editTextInfo.inputLayout.setError(null);
                EditText editText = editTextInfo.editText;
                editText.setText(null);
                // This tag holds nulls, so no later real value can match it, and the next valid
                // size is always written.
                editText.setTag(new ValueTag(null, null, ""));
            }
        } else {
            for (AxisType key : AxisType.getEntries()) {
                float num;
                var editTextInfo = editTextInfos[key.ordinal()];
                // Vertical maps to height and Horizontal to width. An unmatched axis is reported,
                // and the method returns before the caption and refresh steps.
                switch (key) {
                    case Vertical -> num = pageSize.height;
                    case Horizontal -> num = pageSize.width;
                    default -> {
                        ErrorLog.noWhenBranchMatched();
                        return;
                    }
                }
                Float value = num;
                EditText editText = editTextInfo.editText;
                var widthText = EditTextUtil.formatNumber(num);
                TextInputLayout inputLayout = editTextInfo.inputLayout;
                Object tag = editText.getTag();
                // A field without a ValueTag counts as never written. For example, a tag holding
                // 12.5f in either slot makes a new 12.5f skip the write, which leaves the text and
                // cursor untouched.
                ValueTag valueTag = tag instanceof ValueTag ? (ValueTag) tag : null;
                // Only update the field when the value differs from the one it already shows
                if (!Objects.equals(valueTag != null ? valueTag.first : null, value)
                        && !Objects.equals(valueTag != null ? valueTag.second : null, value)
                        && (valueTag != null || widthText.length() != 0 || !value.equals(zero))) {
                    TagUtil.setTaggedText(value, value, widthText, editText, widthText);
                    // With no input layout, the error is cleared on the field itself and the
                    // layout step is skipped.
                    if (inputLayout == null) {
                        EditTextUtil.clearError(editText);
                        continue;
                    }
                    EditTextUtil.setError(inputLayout, null);
                }
            }
        }
        // The caption may be null, while the hint from the second half is set on the field
        // whenever this point is reached.
        var pair = buildCaptionPair();
        String caption = (String) pair.getFirst();
        String captionHint = (String) pair.getSecond();
        getCaptionField().setHint(captionHint);
        TextInputEditText captionField = getCaptionField();
        // The caption's hashCode is the change key, and a null caption gives 0. For example, a
        // null caption on a field with no tag gives key 0 and empty text, so nothing is written.
        Integer captionKey = caption != null ? caption.hashCode() : 0;
        String myCaption = caption != null ? caption : "";
        Object captionTag = captionField.getTag();
        ValueTag captionValueTag = captionTag instanceof ValueTag ? (ValueTag) captionTag : null;
        if (!Objects.equals(captionValueTag != null ? captionValueTag.first : null, captionKey)
                && !Objects.equals(captionValueTag != null ? captionValueTag.second : null, captionKey)
                && (captionValueTag != null || myCaption.length() != 0 || !captionKey.equals(zero))) {
            // The tag is set before setText, so it already holds the new key when setText fires
            // the caption watcher.
            captionField.setTag(new ValueTag(captionKey, captionKey, myCaption));
            captionField.setText(myCaption);
            EditTextUtil.clearError(captionField);
        }

        refreshAll();
        refreshParent();
        ActionMode actionMode = getScreenFragment().actionMode;
        // Invalidating the action mode makes it prepare its menu again for the new state.
        if (actionMode != null) actionMode.invalidate();
    }

    @Override
    public final void refreshAll() {
        super.refreshAll();
        // Both spinners are enabled only for a Material screen.
        boolean enabled = getModel().flashScreen instanceof FlashScreen.Material;
        Spinner orientationSpinner = (Spinner) binding.orientation;
        View aspectRatioSpinner = (CustomAspectRatioSpinner) binding.aspectRatio;
        // The adapter is notified only when the enabled state actually changes, so its item views
        // are rebuilt for the new state.
        if (orientationSpinner.isEnabled() != enabled) {
            orientationSpinner.setEnabled(enabled);
            orientationAdapter.notifyDataSetChanged();
        }
        if (aspectRatioSpinner.isEnabled() != enabled) {
            aspectRatioSpinner.setEnabled(enabled);
            aspectRatioAdapter.notifyDataSetChanged();
        }
        // The width and height layouts are shown only when the screen has an aspect ratio; GONE
        // also frees their space in the layout.
        boolean hasAspectRatio = getModel().flashScreen.getHasAspectRatio();
        ((TextInputLayout) binding.widthInputLayout).setVisibility(hasAspectRatio ? View.VISIBLE : View.GONE);
        ((TextInputLayout) binding.heightInputLayout).setVisibility(hasAspectRatio ? View.VISIBLE : View.GONE);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent and not attached; the fragment framework attaches the returned
        // root.
        View view = inflater.inflate(R.layout.flash_screen_edit_detail_slide_page_fragment, null, false);
        // missingId always names the view being checked, so the error names the first absent one.
        // For example, if the caption is present but captionInputLayout is absent, the error names
        // captionInputLayout.
        int missingId = R.id.aspectRatio;
        CustomAspectRatioSpinner aspectRatioSpinner = (CustomAspectRatioSpinner) ViewBindingUtil.findChildViewById(view,
                R.id.aspectRatio);
        if (aspectRatioSpinner != null) {
            missingId = R.id.caption;
            TextInputEditText caption = (TextInputEditText) ViewBindingUtil.findChildViewById(view, R.id.caption);
            if (caption != null) {
                missingId = R.id.captionInputLayout;
                // captionInputLayout and content_wrapper are only checked for presence and are not
                // kept in the binding.
                if ((TextInputLayout) ViewBindingUtil.findChildViewById(view, R.id.captionInputLayout) != null) {
                    missingId = R.id.content_wrapper;
                    if ((ScrollView) ViewBindingUtil.findChildViewById(view, R.id.content_wrapper) != null) {
                        missingId = R.id.height;
                        TextInputEditText height = (TextInputEditText) ViewBindingUtil.findChildViewById(view,
                                R.id.height);
                        if (height != null) {
                            missingId = R.id.heightInputLayout;
                            TextInputLayout heightInputLayout = (TextInputLayout) ViewBindingUtil.findChildViewById(view,
                                    R.id.heightInputLayout);
                            if (heightInputLayout != null) {
                                missingId = R.id.orientation;
                                Spinner orientationSpinner = (Spinner) ViewBindingUtil.findChildViewById(view,
                                        R.id.orientation);
                                if (orientationSpinner != null) {
                                    missingId = R.id.toolbar;
                                    Toolbar toolbarView = (Toolbar) ViewBindingUtil.findChildViewById(view, R.id.toolbar);
                                    if (toolbarView != null) {
                                        missingId = R.id.width;
                                        TextInputEditText width = (TextInputEditText) ViewBindingUtil.findChildViewById(view,
                                                R.id.width);
                                        if (width != null) {
                                            missingId = R.id.widthInputLayout;
                                            TextInputLayout widthInputLayout = (TextInputLayout) ViewBindingUtil
                                                    .findChildViewById(view, R.id.widthInputLayout);
                                            if (widthInputLayout != null) {
                                                ConstraintLayout root = (ConstraintLayout) view;
                                                binding = new FlashScreenFillColorBinding(root, aspectRatioSpinner,
                                                        caption, height, heightInputLayout, orientationSpinner,
                                                        toolbarView, width, widthInputLayout);
                                                // The inherited toolbar field gets this page's
                                                // toolbar.
                                                this.toolbar = (Toolbar) binding.toolbar;
                                                var spinner = (Spinner) binding.orientation;
                                                // Uses the adapter built in onCreate.
                                                spinner.setAdapter(orientationAdapter);
                                                // The custom ratio dialog answers under the id AspectRatioDialogClickListener takes.
                                                ((CustomAspectRatioSpinner) binding.aspectRatio).mOptions.customValue = R.id.aspectRatioDialogId;
                                                ((CustomAspectRatioSpinner) binding.aspectRatio).setCallback(
                                                        new TypedHolder(this, savedInstanceState, (byte) 22, false));
                                                // Width comes first and height second.
                                                editTextInfos = new EditTextInfo[]{
                                                        new EditTextInfo((TextInputLayout) binding.widthInputLayout,
                                                                (TextInputEditText) binding.width),
                                                        new EditTextInfo((TextInputLayout) binding.heightInputLayout,
                                                                (TextInputEditText) binding.height),
                                                };
                                                // Fields are filled from the model only on a fresh
                                                // start, not when restoring saved state.
                                                if (savedInstanceState == null) {
                                                    updateForScreen(getScreen());
                                                }
                                                return root;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is absent; if ErrorLog.nullPointer returns, null is
        // returned.
        ErrorLog.nullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    public final TextInputEditText getCaptionField() {
        return (TextInputEditText) binding.caption;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Removes the same watcher instances that onActivityCreated added, so the old view's
        // fields stop calling into this fragment.
        for (AxisType axisType : AxisType.getEntries()) {
            var inputTextInfo = editTextInfos[axisType.ordinal()];
            var editView = inputTextInfo.editText;
            editView.removeTextChangedListener(axisTextWatchers[axisType.ordinal()]);
        }
        getCaptionField().removeTextChangedListener(captionTextWatcher);
    }

    public final Pair buildCaptionPair() {
        getModel().flashScreen.getCaption();
        // The hint is the template caption when it is non-empty, and otherwise the
        // flash_screen_caption_hint string. The first half of the pair is the page's own caption,
        // which may be null.
        var template = getModel().flashScreen.getTemplate();
        CharSequence captionHint = template != null ?
                template.getCaption() : null;
        if (captionHint == null || captionHint.length() == 0) {
            captionHint = getString(R.string.flash_screen_caption_hint);
        }
        return new Pair(getModel().flashScreen.getMyCaption(), captionHint);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // The detail id is stored under the key detailId.
        outState.putInt("detailId", getDetailId2());
        if (aspectRatioAdapter != null) {
            CustomValueSpinnerAdapter adapter = aspectRatioAdapter;
            // A non-null customValue that is not Parcelable fails this cast with
            // ClassCastException.
            outState.putParcelable(adapter.prefKey, (Parcelable) adapter.customValue);
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        for (AxisType axisType : AxisType.getEntries()) {
            // Needs editTextInfos from onCreateView, so this must run after the view is created.
            editTextInfos[axisType.ordinal()].editText.addTextChangedListener(axisTextWatchers[axisType.ordinal()]);
        }
    }

    @Override
    public final void observeFlows() {
        super.observeFlows();
        // The observer runs in the scope of the view's lifecycle owner rather than the fragment's.
        CoroutineLauncher.launch(LifecycleScope.of(getViewLifecycleOwner()), null,
                new ScreenObserverBlock(this, null, (byte) 1), 3);
    }

    @Override
    public final Integer getMenuResId() {
        return R.menu.menu_flash_screen_edit_detail_monitor_page;
    }

    /**
     * Registers the orientation selection listener and the caption watcher, which onDestroyView
     * later removes.
     */
    @Override
    public final void setupViews() {
        ((Spinner) binding.orientation).setOnItemSelectedListener(new SpinnerItemSelectedListener(this, (byte) 4));
        getCaptionField().addTextChangedListener(captionTextWatcher);
    }

    /** The slide editor's state, which the page's flow block observes. */
    public final AttrHolder getViewModel() {
        return getModel();
    }

    // What the custom aspect ratio dialog (AspectRatioDialogClickListener) calls.

    /** The slide view, which sets the slide's attributes (as the aspect ratio spinner does). */
    public final ColorEditView editedAttr() {
        return getColorEditView();
    }

    /**
     * Returns the same object as getViewModel.
     */
    public final AttrHolder pageModel() {
        return getModel();
    }

    /** Shows the slide's attributes again. */
    public final void updateViews() {
        // Reads the model's screen, while updateForScreen's own lookups read flashScreen.
        updateForScreen(getModel().screen);
    }

    /** View binding of flash_screen_edit_detail_slide_page_fragment (this page's own). */
    public static final class FlashScreenFillColorBinding {
        public final Object root;
        public final Object aspectRatio;
        /** aspectRatio under the name the aspect ratio dialog reads. */
        public final Object aspectRatioSpinner;
        public final Object caption;
        public final Object height;
        public final Object heightInputLayout;
        public final Object orientation;
        public final Object toolbar;
        public final Object width;
        public final Object widthInputLayout;

        public FlashScreenFillColorBinding(Object root, Object aspectRatio, Object caption, Object height,
                Object heightInputLayout, Object orientation, Object toolbar, Object width, Object widthInputLayout) {
            this.root = root;
            this.aspectRatio = aspectRatio;
            // Both fields hold the one spinner passed in as aspectRatio.
            this.aspectRatioSpinner = aspectRatio;
            this.caption = caption;
            this.height = height;
            this.heightInputLayout = heightInputLayout;
            this.orientation = orientation;
            this.toolbar = toolbar;
            this.width = width;
            this.widthInputLayout = widthInputLayout;
        }
    }
}
