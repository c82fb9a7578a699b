/*
 * Edits the corner radius of the selected flash-screen cell through a percent text field and a
 * seek bar. The seek bar's positions index a table of 65 steps from 0 to 0.64. onCreateView must
 * run first: it creates binding, editTextInfo and cornerRadiusTrack. updateCornerRadius,
 * onViewCreated, setupSeekBarListener and onResume all dereference these, and throw through ji1.G
 * when one is still null. updateCornerRadius pushes the model's value for a cell into both
 * widgets, while the options menu takes its state from the ColorEditView and sends the chosen
 * action back to it.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.SeekBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.nordavik.flashlight.R;
import com.nordavik.flashlight.colorview.ColorEditView;
import com.nordavik.flashlight.service.model.FlashScreenCellKey;

import java.util.Arrays;
import java.util.List;

public final class CornerRadiusEditFragment extends BaseCellEditFragment {
    public static final int DEFAULT_INDEX = (int) 0.0f;
    public final List<Float> cornerRadiusSteps;
    public EditTextInfo editTextInfo;
    public final DispatchingTextWatcher textWatcher;
    public SeekBarState2 cornerRadiusTrack;
    public CornerRadiusBinding binding;

    public CornerRadiusEditFragment() {
        // Step i holds i / 100, so index 0 is 0.0, index 40 is 0.4 and index 64 is 0.64; the seek
        // bar's max comes from this size.
        Float[] steps = new Float[65];
        for (int i = 0; i < steps.length; i++) {
            steps[i] = i / 100f; // Convert percent to fraction
        }
        cornerRadiusSteps = Arrays.asList(steps);
        textWatcher = new DispatchingTextWatcher(this, (byte) 5);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Each item's state is read from the ColorEditView on every menu preparation. The
        // overrides item is hidden when override selection is off and disabled when no override
        // exists.
        MenuHelper.setEnabledWithCallback(menu, R.id.action_clear_rounded_corners, getColorEditView().getCanClearRoundedCorners(), null);
        MenuHelper.setVisibleWithCallback(menu, R.id.action_swap_rounded_corners, getColorEditView().getCanSwapRoundedCorners(), null);
        MenuHelper.setVisibleWithCallback(menu, R.id.action_select_rounded_corners_overrides, isOverrideSelectionEnabled(), null);
        MenuHelper.setEnabledWithCallback(menu, R.id.action_select_rounded_corners_overrides, getColorEditView().getHasRoundedCornersOverride(), null);
        // Selecting matching cells needs a split view and a shape for the selected key that allows
        // rounded corners.
        MenuHelper.setEnabledWithCallback(menu, R.id.action_select_rounded_corners_cells, getColorEditView().getHasSplit() && getModel().getEffectiveShape(getSelectedKey()).isRoundedCornersApplicable(), null);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Unrecognised ids return false so the host can handle them.
        boolean handled = true;
        int id = item.getItemId();
        if (id == R.id.action_clear_rounded_corners) {
            getColorEditView().clearSelectedCornerRadius();
        } else if (id == R.id.action_swap_rounded_corners) {
            getColorEditView().swapSelectedRoundedCorners();
        } else if (id == R.id.action_select_rounded_corners_overrides) {
            getColorEditView().selectCellsWithCornerRadius();
        } else if (id == R.id.action_select_rounded_corners_cells) {
            ColorEditView colorEditView = getColorEditView();
            float effectiveRadius = getModel().getEffectiveCornerRadiusPercent(getSelectedKey());
            // ThresholdComparator gets the selected key's effective radius; which cells match is
            // decided inside it.
            colorEditView.selectCells(new ThresholdComparator(colorEditView, effectiveRadius, (byte) 1));
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The field and the slider are enabled together from one ColorEditView flag, read again on
        // every resume.
        boolean enabled = getColorEditView().getAllowSelectionCornerRadius();
        editTextInfo.layout.setEnabled(enabled);
        cornerRadiusTrack.seekBar.setEnabled(enabled);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent and not attached; the root is returned to the framework.
        View inflatedView = inflater.inflate(R.layout.flash_screen_edit_detail_corner_radius_fragment, null, false);

        // Tracks the id being looked up, so when a lookup fails the error log names exactly that
        // view.
        int missingViewId = R.id.content_wrapper;

        if ((ScrollView) ViewBindings.findChildViewById(inflatedView, R.id.content_wrapper) != null) {
            missingViewId = R.id.cornerRadius;
            SeekBar cornerRadiusSeekBar = (SeekBar) ViewBindings.findChildViewById(inflatedView, R.id.cornerRadius);
            if (cornerRadiusSeekBar != null) {
                missingViewId = R.id.cornerRadiusInputLayout;
                TextInputLayout cornerRadiusLayout = (TextInputLayout) ViewBindings.findChildViewById(inflatedView, R.id.cornerRadiusInputLayout);
                if (cornerRadiusLayout != null) {
                    missingViewId = R.id.cornerRadiusPercent;
                    TextInputEditText cornerRadiusPercentInput = (TextInputEditText) ViewBindings.findChildViewById(inflatedView, R.id.cornerRadiusPercent);
                    if (cornerRadiusPercentInput != null) {
                        missingViewId = R.id.toolbar;
                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(inflatedView, R.id.toolbar);
                        if (toolbar != null) {
                            // The inflated root must be a ConstraintLayout; the cast throws
                            // otherwise.
                            ConstraintLayout rootLayout = (ConstraintLayout) inflatedView;
                            binding = new CornerRadiusBinding(rootLayout, cornerRadiusSeekBar, cornerRadiusLayout, cornerRadiusPercentInput, toolbar, (byte) 15);
                            TextInputEditText percentDisplay;
                            SeekBar cornerRadiusValue;

                            if (binding == null) {
                                ji1.G("binding");
                                throw null;
                            }

                            this.toolbar = (Toolbar) binding.toolbar;
                            TextInputLayout percentLayout = (TextInputLayout) binding.cornerRadiusLayout;

                            if (binding != null) {
                                percentDisplay = (TextInputEditText) binding.cornerRadiusPercent;
                                EditTextInfo createEditTextInfo = new EditTextInfo(percentLayout, percentDisplay);
                                // An empty field shows the formatted zero percent as its hint.
                                percentDisplay.setHint(EditTextValidator.formatPercent(0.0f));
                                editTextInfo = createEditTextInfo;

                                if (binding != null) {
                                    EditTextValidator.setDoneActionListener((TextInputEditText) binding.cornerRadiusPercent);

                                    if (binding != null) {
                                        cornerRadiusValue = (SeekBar) binding.cornerRadius;
                                        cornerRadiusTrack = new SeekBarState2(cornerRadiusValue);
                                        // Max is 64, so progress runs over the 65 step indices.
                                        cornerRadiusValue.setMax(cornerRadiusSteps.size() - 1);

                                        // The default selection is applied only on a fresh
                                        // creation and skipped when restoring from saved state.
                                        if (savedInstanceState == null) {
                                            applyDefaultSelection();
                                        }

                                        return rootLayout;
                                    }

                                    ji1.G("binding");
                                    throw null;
                                }

                                ji1.G("binding");
                                throw null;
                            }

                            ji1.G("binding");
                            throw null;
                        }
                    }
                }
            }
        }

        // Reached when any required view is missing; after logging, the method returns null, so
        // the fragment gets no view.
        String resourceName = inflatedView.getResources().getResourceName(missingViewId);

        ErrorLog.error("Missing required view with ID: " + resourceName);
        return null;
    }

    @Override
    public void updateCornerRadius(FlashScreenCellKey cellKey) {
        int cellIndex = getModel().getCellIndex(cellKey);
        Float radius = getModel().getCornerRadiusPercent(cellIndex);
        // editTextInfo is created in onCreateView; calling this before that reaches the ji1.G
        // throw at the end.
        EditTextInfo holder = editTextInfo;
        if (holder != null) {
            EditText field = holder.editText;
            // A null radius gives an empty string, so the field is blanked.
            String formatted = radius == null ? "" : EditTextValidator.formatPercent(radius);
            TextInputLayout layout = holder.layout;
            Object tag = field.getTag();
            // A ValueTag on the field carries previous and current values, which are used to skip
            // rewriting text that already reflects the model.
            ValueTag uiTag = tag instanceof ValueTag ? (ValueTag) tag : null;

            // The text is rewritten only when ji1.l rejects the radius against both tagged values.
            // An untagged field with empty text whose radius passes ji1.l against 0 is left alone.
            if (!ji1.l(uiTag != null ? uiTag.previous : null, radius)
                    && !ji1.l(uiTag != null ? uiTag.value : null, radius)
                    && (uiTag != null || formatted.length() != 0 || !ji1.l(radius, 0))) {
                EditTextUtils.updateText(
                        radius,
                        radius,
                        formatted,
                        field,
                        formatted
                );

                // A programmatic update clears any shown error, on the layout when there is one,
                // otherwise on the field.
                if (layout == null) {
                    EditTextValidator.clearError(field);
                } else {
                    EditTextValidator.setErrorIfChanged(layout, null);
                }
            }

            SeekBarState2 seekBar = cornerRadiusTrack;
            if (seekBar == null) {
                ji1.G("cornerRadiusTrack");
                throw null;
            } else if (!seekBar.tracking) {
                // A null radius is looked up as 0.
                float percentValue = radius != null ? radius : 0.0f;
                ThresholdComparator2 comparator = new ThresholdComparator2(percentValue, (byte) 4);

                int targetIndex = wv.c0(
                        cornerRadiusSteps,
                        0,
                        comparator,
                        3
                );

                // A negative result is read as an insertion point, -result - 1, so -27 becomes 26.
                if (targetIndex < 0) {
                    targetIndex = -targetIndex - 1;
                }

                // Clamped below at 0 and above at wv.f0(cornerRadiusSteps) before it becomes the
                // progress.
                int boundedIndex = targetIndex >= 0 ? targetIndex : 0;

                int maxIndex = wv.f0(cornerRadiusSteps);
                if (boundedIndex > maxIndex) {
                    boundedIndex = maxIndex;
                }

                SeekBarState2 seekBarRef = cornerRadiusTrack;
                if (seekBarRef == null) {
                    ji1.G("cornerRadiusTrack");
                    throw null;
                }

                seekBarRef.seekBar.setProgress(boundedIndex);
            }

        } else {
            ji1.G("editTextInfo");
            throw null;
        }
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);

        if (editTextInfo == null) {
            ji1.G("editTextInfo");
            throw null;
        }
        // The watcher instance is built once in the constructor and attached here, after
        // onCreateView has created editTextInfo.
        editTextInfo.editText.addTextChangedListener(textWatcher);
    }

    @Override
    public void setupSeekBarListener() {
        if (cornerRadiusTrack == null) {
            ji1.G("cornerRadiusTrack");
            throw null;
        }
        // Slider changes go to a MultiSeekBarListener bound to this fragment.
        cornerRadiusTrack.seekBar.setOnSeekBarChangeListener(new MultiSeekBarListener(this, (byte) 1));
    }

    @Override
    public Integer getMenuRes() {
        // This menu holds the item ids that onPrepareOptionsMenu and onOptionsItemSelected handle.
        return R.menu.menu_flash_screen_edit_detail_rounded_corners;
    }
}
