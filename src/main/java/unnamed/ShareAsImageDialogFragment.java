/*
 * Dialog for choosing the size of an image made from a flash screen. It reads the screen and its
 * type from the arguments and gives a copy to a ShareAsImageViewModel. It then binds width and
 * height fields, a size spinner, an aspect-ratio spinner, an alternate-orientation checkbox and a
 * preview ColorView. onCreateDialog builds and stores the binding, so it must run before
 * onCreateView, which returns binding.root. Sizes go from the spinner or typed text through
 * computeSize into updateSizeFields. While the model's task state is Started, updateEnabledState
 * disables the inputs, and OK needs two valid sizes above 1.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;


import androidx.lifecycle.viewmodel.MutableCreationExtras;

import androidx.lifecycle.ViewModelProvider;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import androidx.lifecycle.LifecycleOwnerKt;

import androidx.appcompat.app.AppCompatDialogFragment;

import androidx.core.os.BundleCompat;

import androidx.viewbinding.ViewBindings;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.nordavik.flashlight.R;
import com.nordavik.flashlight.colorview.ColorView;
import com.nordavik.flashlight.edit.CustomIntSpinner;
import com.nordavik.flashlight.edit.flashscreen.monitor.page.CustomAspectRatioSpinner;
import com.nordavik.flashlight.service.model.AspectRatio;
import com.nordavik.flashlight.service.model.FlashScreen;
import com.nordavik.flashlight.service.model.FlashScreenAlternateOrientation;
import com.nordavik.flashlight.service.model.FlashScreenOrientation;
import com.nordavik.flashlight.service.model.FlashScreenType;

import java.util.List;

public final class ShareAsImageDialogFragment extends AppCompatDialogFragment {

    /**
     * Set in onCreateDialog only after every required child view is found; stays null when the
     * layout lacks one.
     */
    public ShareAsImageBinding binding;
    public EditTextInfo widthEditInfo;
    public EditTextInfo heightEditInfo;
    public ColorView colorView;
    public ProgressBar progressBar;
    public CheckBox useAlternateFlashScreen;
    public Toolbar toolbar;
    public CustomIntSpinner sizeSpinner;
    public CustomAspectRatioSpinner aspectRatioSpinner;
    public Button positiveButton;
    /**
     * Obtained in onCreateDialog; every screen lookup, isTaskStarted included, reads through it,
     * so those methods need onCreateDialog to have run first.
     */
    public ShareAsImageViewModel model;
    public SnackbarHelper viewModelFactory;
    public AspectRatioAdapter aspectRatioAdapter;
    public CellStyleEditor sizeAdapter;
    /**
     * Built as field initializers with the fragment itself; the two watchers differ only in the
     * mode byte, 1 for widthWatcher and 0 for heightWatcher.
     */
    public final DimensionTextWatcher widthWatcher = new DimensionTextWatcher(this, (byte) 1);
    public final DimensionTextWatcher heightWatcher = new DimensionTextWatcher(this, (byte) 0);

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // binding is only set once the dialog has been built in onCreateDialog. Before that it is null.
        return (CoordinatorLayout) binding.root;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // The view lifecycle owner's lifecycleScope cancels the launched block when the view is
        // destroyed, so it does not outlive onDestroyView.
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), null, new ShareStateBlock(this, null, (byte) 1), 3);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle result = requireArguments();
        // A missing key passes -1 to fromOrdinal; the resolved type then supplies the class used
        // to read the Parcelable stored under "flashScreen".
        FlashScreenType flashScreenType = FlashScreenType.Companion.fromOrdinal(result.getInt("flashScreenType", -1));
        FlashScreen flashScreen = (FlashScreen) BundleCompat.getParcelable(result, "flashScreen", flashScreenType.getCls());

        ViewModelProvider.Factory factory = ShareAsImageViewModel.FACTORY;
        MutableCreationExtras extras = new MutableCreationExtras();
        // The view model is seeded with the result of flashScreen.copy(), not with the argument
        // object itself.
        extras.set(ShareAsImageViewModel.FLASH_SCREEN_KEY, flashScreen.copy());
        // ViewModelProvider returns the instance already held in this store when one exists, so
        // after recreation the factory and these extras go unused.
        model = new ViewModelProvider(getViewModelStore(), factory, extras).get(ShareAsImageViewModel.class);

        // Inflated with no parent and not attached; the root is cast to CoordinatorLayout when the
        // binding is built.
        View view = requireActivity().getLayoutInflater().inflate(R.layout.flash_screen_share_as_image_format, null, false);

        // Bind the layout's views; missingId tracks the first view that could not be found
        ShareAsImageBinding holder = null;
        // Each step stores the id it is about to look up before the lookup, so at the first
        // failure missingId names that view. For example, with colorView found but height absent,
        // it ends as R.id.height. Only widthInputLayout has its id stored after the failed lookup,
        // in the else branch.
        int missingId = R.id.aspectRatio;
        CustomAspectRatioSpinner aspectRatio = (CustomAspectRatioSpinner) ViewBindings.findChildViewById(view, R.id.aspectRatio);
        if (aspectRatio != null) {
            missingId = R.id.colorView;
            ColorView colorViewChild = (ColorView) ViewBindings.findChildViewById(view, R.id.colorView);
            if (colorViewChild != null) {
                missingId = R.id.height;
                TextInputEditText height = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.height);
                if (height != null) {
                    missingId = R.id.heightInputLayout;
                    TextInputLayout heightInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.heightInputLayout);
                    if (heightInputLayout != null) {
                        missingId = R.id.progressBar;
                        ProgressBar bar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar);
                        if (bar != null) {
                            missingId = R.id.scrollView;
                            // scrollView and sizeWrapper are only checked for presence and are not
                            // kept in the binding.
                            if (ViewBindings.findChildViewById(view, R.id.scrollView) != null) {
                                missingId = R.id.sizeSpinner;
                                CustomIntSpinner sizeSpinnerChild = (CustomIntSpinner) ViewBindings.findChildViewById(view, R.id.sizeSpinner);
                                if (sizeSpinnerChild != null) {
                                    missingId = R.id.sizeWrapper;
                                    if (ViewBindings.findChildViewById(view, R.id.sizeWrapper) != null) {
                                        missingId = R.id.toolbar;
                                        Toolbar toolbarChild = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                                        if (toolbarChild != null) {
                                            missingId = R.id.useAlternateFlashScreen;
                                            CheckBox alternateBox = (CheckBox) ViewBindings.findChildViewById(view, R.id.useAlternateFlashScreen);
                                            if (alternateBox != null) {
                                                missingId = R.id.width;
                                                TextInputEditText width = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.width);
                                                if (width != null) {
                                                    TextInputLayout widthInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view,
                                                            R.id.widthInputLayout);
                                                    if (widthInputLayout != null) {
                                                        holder = new ShareAsImageBinding();
                                                        holder.root = (CoordinatorLayout) view;
                                                        holder.aspectRatio = aspectRatio;
                                                        holder.colorView = colorViewChild;
                                                        holder.height = height;
                                                        holder.heightInputLayout = heightInputLayout;
                                                        holder.progressBar = bar;
                                                        holder.sizeSpinner = sizeSpinnerChild;
                                                        holder.toolbar = toolbarChild;
                                                        holder.useAlternateFlashScreen = alternateBox;
                                                        holder.width = width;
                                                        this.binding = holder;
                                                        // Only the width pair is wrapped inside the chain;
                                                        // the height pair is wrapped after the null check
                                                        // below.
                                                        widthEditInfo = new EditTextInfo(widthInputLayout, width);
                                                    } else {
                                                        missingId = R.id.widthInputLayout;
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
            }
        }
        // holder stays null whenever any lookup failed; the message names the missing resource and
        // no dialog is built.
        if (holder == null) {
            bi3.q("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            return null;
        }

        heightEditInfo = new EditTextInfo((TextInputLayout) binding.heightInputLayout,
                (TextInputEditText) binding.height);

        progressBar = (ProgressBar) binding.progressBar;
        colorView = (ColorView) binding.colorView;

        CheckBox alternateCheckBox = (CheckBox) binding.useAlternateFlashScreen;
        // Attached before resetToDefaults below calls setChecked, so that call goes through this
        // handler when it changes the state.
        alternateCheckBox.setOnCheckedChangeListener(new CheckedChangeHandler(this, (byte) 1));
        useAlternateFlashScreen = alternateCheckBox;

        final Toolbar bindingToolbar = (Toolbar) binding.toolbar;
        toolbar = bindingToolbar;

        bindingToolbar.addMenuProvider(new MenuDelegate(this, (byte) 1));
        // The title is a string resource id taken from the arguments.
        bindingToolbar.setTitle(result.getInt("title"));

        CoordinatorLayout root = (CoordinatorLayout) binding.root;

        final CustomIntSpinner intSpinner = (CustomIntSpinner) binding.sizeSpinner;
        // Both spinner callbacks are given savedInstanceState, which is null on a fresh dialog.
        intSpinner.setCallback(new TypedHolder(this, savedInstanceState, (byte) 26, false));
        sizeSpinner = intSpinner;

        final CustomAspectRatioSpinner ratioSpinner = (CustomAspectRatioSpinner) binding.aspectRatio;
        ratioSpinner.setCallback(new IntSpinnerCallback(this, savedInstanceState, (byte) 24));
        aspectRatioSpinner = ratioSpinner;

        // A fresh dialog gets a default size, aspect ratio and an unchecked alternate box. A
        // restored one only re-binds the preview to the model's screen, passing false where
        // resetToDefaults passes true, and leaves the restored widget values as they are.
        if (savedInstanceState == null) {
            resetToDefaults();
        } else {
            ColorView currentColorView = colorView;
            FlashScreen flashScreen2 = getScreen();
            currentColorView.setFlashScreen(flashScreen2, false);
        }

        Context context = requireContext();

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setView(root);
        // No click listener is given here, and positiveButton is not assigned in onCreateDialog;
        // updateOkButton leaves the button alone while that field is null.
        dialogBuilder.setPositiveButton(R.string.ok, null);
        AlertDialog dialog = dialogBuilder.create();
        // Together these stop both an outside touch and Back from cancelling the dialog.
        dialog.setCanceledOnTouchOutside(false);
        setCancelable(false);
        dialog.setOnShowListener(new OnShowCallback(this, dialog, (byte) 4));
        // The soft-input mode is set only on first creation; a restored dialog keeps the window's
        // default.
        if (savedInstanceState == null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setSoftInputMode(4);
            }
        }

        EditTextValidator.attachClearButton((TextInputEditText) binding.width, requireContext(), null);
        EditTextValidator.attachClearButton((TextInputEditText) binding.height, requireContext(), null);
        return dialog;
    }


    /**
     * Returns a square of minimumSize when the active screen has no aspect ratio or calcPageSize
     * gives null; for example, 800 with no ratio yields 800 x 800. Otherwise the ratio, the
     * screen's orientation and byWidth decide the other side.
     */
    public final PageSize computeSize(float minimumSize, boolean byWidth) {
        AspectRatio aspectRatio = getActiveFlashScreen().getAttr().getAspectRatio();
        if (aspectRatio == null) return new PageSize(minimumSize, minimumSize);

        FlashScreenOrientation orientation = getActiveFlashScreen().getAttr().getOrientation();
        if (byWidth) {
            aspectRatio.getMajor();
        } else {
            aspectRatio.getMinor();
        }
        PageSize pageSize = aspectRatio.calcPageSize(orientation, minimumSize, byWidth);
        return pageSize == null ? new PageSize(minimumSize, minimumSize) : pageSize;
    }

    /**
     * Returns the alternate orientation's screen only when four things all hold: the model screen
     * has an alternate orientation, that orientation has a non-null screen,
     * model.alternateOrientation is true, and getHasAlternateOrientationFlashScreen() is true. In
     * every other case it returns model.screen.
     */
    public final FlashScreen getActiveFlashScreen() {
        ShareAsImageViewModel model = this.model;
        FlashScreenAlternateOrientation alt = model.screen.getAttr().getAlternateOrientation();
        if (alt == null) return model.screen;

        FlashScreen altFlashScreen = alt.getFlashScreen();
        if (altFlashScreen == null) return model.screen;

        boolean isAlternateActive = model.alternateOrientation;
        FlashScreenAlternateOrientation activeAlt = model.screen.getAttr().getAlternateOrientation();
        if (!isAlternateActive || activeAlt == null || !activeAlt.getHasAlternateOrientationFlashScreen()) {
            altFlashScreen = model.screen;
        }
        return (altFlashScreen == null) ? model.screen : altFlashScreen;
    }

    /**
     * Unlike getActiveFlashScreen, this ignores the alternate orientation.
     */
    public final FlashScreen getScreen() {
        return model.screen;
    }

    public final void resetToDefaults() {
        // Uses the first value of the image-size setting, or 800 when that list is empty.
        Integer candidate = (Integer) CollectionsKt.firstOrNull((List) ((IntegerArrayChoice) ShareImageSizes.setting.getValue()).getValues());
        int size = candidate != null ? candidate : 800;
        sizeSpinner.setValue(size);
        // The spinner value is taken as the width side, so the height follows from the aspect
        // ratio; with no ratio both fields show the same number.
        PageSize computed = computeSize(size, true);
        updateSizeFields(computed);
        CustomAspectRatioSpinner spinner = (CustomAspectRatioSpinner) binding.aspectRatio;
        AspectRatio aspectRatio = getActiveFlashScreen().getAttr().getAspectRatio();
        // The spinner shows the active screen's ratio, then its enabled state follows
        // getAllowModifyAspectRatio.
        spinner.setValue(aspectRatio);
        updateAspectRatioSpinner();
        // The alternate box is unchecked and the preview's alternate display is turned off before
        // the preview is bound. The box's enabled state is then recomputed.
        boolean flag = false;
        useAlternateFlashScreen.setChecked(flag);
        colorView.setAlternateOrientationDisplay(flag);
        colorView.setFlashScreen(getScreen(), true);
        updateAlternateOrientationCheckbox();
    }

    /**
     * True only when the model's state is non-null and its state equals TaskState.Started; a null
     * state counts as not started.
     */
    public final boolean isTaskStarted() {
        ShareAsImageViewModel model = this.model;
        if (model != null) {
            ShareAsState shareState = model.state.getValue();
            return (shareState != null ? shareState.state : null) == TaskState.Started;
        } else {
            // ji1.G gets the field name; if it returns, throw null still ends the call with a
            // NullPointerException, so a null model never yields false.
            ji1.G("model");
            throw null;
        }
    }

    /**
     * Parses typed text into a size. It returns null when parsing fails or the value is not above
     * 0, otherwise computeSize with flag as byWidth; for example, "1200" with flag true gives
     * computeSize(1200, true).
     */
    public final PageSize parseEditedSize(Editable input, EditTextInfo info, boolean flag) {
        // Posted before parsing, so the OK button is re-checked after the current edit handling
        // returns, including when this method returns null.
        info.editText.post(new DeferredRunnable(this, (byte) 0));
        Number parsed = EditTextValidator.parseFloatInput(info, input);
        if (parsed == null) return null;

        float value = parsed.floatValue();
        // Typing a size moves the spinner back to its first position.
        // Marked as shown first, so the move applies no quick size over the typed one.
        sizeSpinner.setTag(R.id.spinner_pos, 0);
        sizeSpinner.setSelection(0);
        return value > 0f ? computeSize(value, flag) : null;
    }

    /**
     * Writes both sides of size into the two fields, width first. Each field is rewritten only
     * when both ji1.l checks of the new value against its ValueTag's first and second fail. A
     * rewrite also clears that field's error, through its input layout when one exists.
     */
    public final void updateSizeFields(PageSize size) {
        EditTextInfo widthInfo = this.widthEditInfo;
        float width = size.width;
        EditText widthEdit = widthInfo.editText;
        Float boxedWidth = width;
        String text = EditTextValidator.formatFloat(width);
        TextInputLayout layout = widthInfo.inputLayout;
        final Object tag = widthEdit.getTag();
        // A tag that is not a ValueTag is handled as no tag at all.
        ValueTag filter = tag instanceof ValueTag ? (ValueTag) tag : null;
        if (!ji1.l(filter != null ? filter.first : null, boxedWidth) &&
                !ji1.l(filter != null ? filter.second : null, boxedWidth)) {
            if (filter == null && text.length() == 0 && boxedWidth.equals(0)) {
            } else {
                EditTextUtils.updateText(boxedWidth, boxedWidth, text, widthEdit, text);
                if (layout == null) {
                    EditTextValidator.clearError(widthEdit);
                } else {
                    EditTextValidator.setErrorIfChanged(layout, null);
                }
            }
        }

        EditTextInfo heightInfo = this.heightEditInfo;
        float height = size.height;
        EditText heightEdit = heightInfo.editText;
        Float boxedHeight = height;
        String text2 = EditTextValidator.formatFloat(height);
        TextInputLayout layout2 = heightInfo.inputLayout;
        final Object tag2 = heightEdit.getTag();
        ValueTag filter2 = tag2 instanceof ValueTag ? (ValueTag) tag2 : null;
        if (!ji1.l(filter2 != null ? filter2.first : null, boxedHeight) &&
                !ji1.l(filter2 != null ? filter2.second : null, boxedHeight) &&
                (filter2 != null || text2.length() != 0 || !boxedHeight.equals(0))) {
            EditTextUtils.updateText(boxedHeight, boxedHeight, text2, heightEdit, text2);
            if (layout2 == null) {
                EditTextValidator.clearError(heightEdit);
            } else {
                EditTextValidator.setErrorIfChanged(layout2, null);
            }
        }
    }

    /**
     * Enables the aspect-ratio spinner only when the active screen allows changing its ratio, then
     * notifies the adapter so its item views redraw.
     */
    public final void updateAspectRatioSpinner() {
        CustomAspectRatioSpinner spinner = (CustomAspectRatioSpinner) binding.aspectRatio;
        FlashScreen activeScreen = getActiveFlashScreen();
        boolean allow = activeScreen.getAllowModifyAspectRatio();
        spinner.setEnabled(allow);
        aspectRatioAdapter.notifyDataSetChanged();
    }

    /**
     * OK is enabled only when, for both fields, parseFloatFromText returns a false second flag and
     * a non-null value above 1, and no task is started. For example, width "1" parses to 1.0,
     * which is not above 1, so OK stays off.
     */
    public final void updateOkButton() {
        EditTextInfo widthEditInfo = this.widthEditInfo;
        if (widthEditInfo == null) {
            ji1.G("widthEditInfo");
            throw null;
        } else {
            Pair wrResult = EditTextValidator.parseFloatFromText(widthEditInfo.editText, null, 3);
            Float widthValue = (Float) wrResult.getFirst();
            boolean wrValid = (Boolean) wrResult.getSecond();

            EditTextInfo heightEditInfo = this.heightEditInfo;
            if (heightEditInfo == null) {
                ji1.G("heightEditInfo");
                throw null;
            } else {
                Pair hResult = EditTextValidator.parseFloatFromText(heightEditInfo.editText, null, 3);
                Float heightValue = (Float) hResult.getFirst();
                boolean hValid = (Boolean) hResult.getSecond();

                Button positiveButton = this.positiveButton;
                if (positiveButton != null) {
                    positiveButton.setEnabled(
                            !wrValid &&
                                    !hValid &&
                                    widthValue != null &&
                                    heightValue != null &&
                                    widthValue > 1.0F &&
                                    heightValue > 1.0F &&
                                    !isTaskStarted()
                    );
                }
            }
        }
    }

    /** Re-checks the OK button once a size edit has been handled (DeferredRunnable). */
    public final void refreshPreview() {
        updateOkButton();
    }

    /**
     * While a task is started, this disables both spinners, both input layouts and the discard
     * menu item. It then re-derives the alternate box and the OK button from the same state.
     * isTaskStarted is re-read at each step, not cached.
     */
    public final void updateEnabledState() {
        CustomIntSpinner spinner = this.sizeSpinner;
        if (spinner == null) {
            ji1.G("sizeSpinner");
            throw null;
        } else {
            spinner.setEnabled(!isTaskStarted());
            // Each adapter is notified after its spinner's enabled flag changes, so its views
            // redraw.
            sizeAdapter.notifyDataSetChanged();
            CustomAspectRatioSpinner aspectSpinner = this.aspectRatioSpinner;
            if (aspectSpinner == null) {
                ji1.G("aspectRatioSpinner");
                throw null;
            } else {
                aspectSpinner.setEnabled(!isTaskStarted());
                aspectRatioAdapter.notifyDataSetChanged();

                EditTextInfo widthEditInfo = this.widthEditInfo;
                if (widthEditInfo == null) {
                    ji1.G("widthEditInfo");
                    throw null;
                }

                EditTextInfo heightEditInfo = this.heightEditInfo;
                if (heightEditInfo == null) {
                    ji1.G("heightEditInfo");
                    throw null;
                }

                List<EditTextInfo> enableList = (List<EditTextInfo>) wv.g0(new EditTextInfo[]{widthEditInfo, heightEditInfo});
                for (EditTextInfo info : enableList) {
                    info.inputLayout.setEnabled(!isTaskStarted());
                }

                updateAlternateOrientationCheckbox();
                updateOkButton();

                Toolbar toolbar = this.toolbar;
                if (toolbar == null) {
                    ji1.G("toolbar");
                    throw null;
                }

                Menu menu = toolbar.getMenu();
                // The discard item may be absent from the menu; then only the other controls
                // change.
                MenuItem discardItem = menu.findItem(R.id.action_discard_changes);
                if (discardItem != null) {
                    discardItem.setEnabled(!isTaskStarted());
                }

                // Redraws the toolbar after the menu item change.
                toolbar.invalidate();
            }
        }
    }

    /**
     * Enabled only when the model screen, not the active one, has an alternate orientation whose
     * type is non-null, and no task is started.
     */
    public final void updateAlternateOrientationCheckbox() {
        CheckBox alternateCheckbox = this.useAlternateFlashScreen;
        if (alternateCheckbox == null) {
            ji1.G("useAlternateFlashScreen");
            throw null;
        }

        FlashScreen screen = getScreen();
        FlashScreenAlternateOrientation orientation = screen.getAttr().getAlternateOrientation();

        boolean hasAlternate = (orientation != null ? orientation.getType() : null) != null;
        alternateCheckbox.setEnabled(hasAlternate && !isTaskStarted());
    }
}
