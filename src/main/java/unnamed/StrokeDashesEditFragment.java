/*
 * Edits the stroke dash effect of the current cell through a text field for the dash intervals and
 * a second, lazily resolved field for the phase. bindCell fills both from the current layer. It
 * shows the base layer's values as hints and leaves a field empty where this layer matches the
 * base. The inherited menu hooks are answered by dash-effect operations on the ColorEditView. A
 * paste-hint menu item copies the hint text into the intervals field.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.nordavik.flashlight.R;
import com.nordavik.flashlight.colorview.ColorEditView;
import com.nordavik.flashlight.service.model.FlashLayer;
import com.nordavik.flashlight.service.model.FlashScreenCellKey;
import com.nordavik.flashlight.service.model.FlashScreenPathDashEffect;
import com.nordavik.flashlight.service.model.FlashScreenPathDashEffectKt;
import com.nordavik.flashlight.service.model.FlashScreenPathDashInterval;

import java.util.List;

public final class StrokeDashesEditFragment extends ShapeInfoEditMenu {
    public static final int DEFAULT_TAG = 0;
    /**
     * Holds the views found in onCreateView; every accessor throws through throwUninitialized
     * while it is null.
     */
    public ScreenButtonSet binding;
    /**
     * Resolved through a TaskRunner on the first getValue; bindCell uses it as the phase field
     * with an optional layout.
     */
    public final LazyValue editTextInfo;
    /**
     * Attached to the intervals field in onActivityCreated; secondaryTextWatcher goes on the lazy
     * phase field.
     */
    public final EditTextWatcher primaryTextWatcher;
    public final EditTextWatcher secondaryTextWatcher;
    public final int menuResourceId = R.menu.menu_flash_screen_edit_detail_stroke_dashes;

    public StrokeDashesEditFragment() {
        this.editTextInfo = new LazyValue(new TaskRunner(this, (byte) 12));
        this.primaryTextWatcher = new EditTextWatcher(this, (byte) 0);
        this.secondaryTextWatcher = new EditTextWatcher(this, (byte) 1);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        layoutInflater.getClass();
        View viewInflate = layoutInflater.inflate(R.layout.flash_screen_edit_detail_stroke_dashes_fragment, (ViewGroup) null, false);
        // i tracks the ID being looked up, so a missing view is reported by name below.
        int i = R.id.editText;
        EditText editText = (EditText) ViewFinder.findChildView(viewInflate, i);
        if (editText != null) {
            i = R.id.errorMsg;
            TextView textView = (TextView) ViewFinder.findChildView(viewInflate, i);
            if (textView != null) {
                i = R.id.errorMsgWrapper;
                // The errorMsgWrapper view must exist, but it is not kept in the binding.
                HorizontalScrollView horizontalScrollView = (HorizontalScrollView) ViewFinder.findChildView(viewInflate, i);
                if (horizontalScrollView != null) {
                    i = R.id.phaseEdit;
                    TextInputEditText textInputEditText = (TextInputEditText) ViewFinder.findChildView(viewInflate, i);
                    if (textInputEditText != null) {
                        i = R.id.phaseInputLayout;
                        TextInputLayout textInputLayout = (TextInputLayout) ViewFinder.findChildView(viewInflate, i);
                        if (textInputLayout != null) {
                            i = R.id.toolbar;
                            Toolbar toolbar = (Toolbar) ViewFinder.findChildView(viewInflate, i);
                            if (toolbar != null) {
                                this.binding = new ScreenButtonSet((ConstraintLayout) viewInflate, editText, textView, textInputEditText, textInputLayout, toolbar, (byte) 6);
                                viewInflate.getClass();
                                ScreenButtonSet screenButtonSet = this.binding;
                                if (screenButtonSet != null) {
                                    // Hands the bound toolbar to the inherited toolbar field.
                                    this.toolbar = (Toolbar) screenButtonSet.toolbar;
                                    return viewInflate;
                                }
                                Preconditions2.throwUninitialized("binding");
                                throw null;
                            }
                        }
                    }
                }
            }
        }
        // Reached when a required view is missing; the message names the resource held in i.
        ErrorLog.raise("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
        return null;
    }

    /**
     * Fills both fields for the given cell. The intervals field shows this layer's interval text,
     * or nothing when it equals the base layer's, with the base text or a fallback string as its
     * hint. The phase field shows this layer's phase unless it equals the base phase, with the
     * base phase or 0 as its hint.
     */
    @Override
    public void bindCell(FlashScreenCellKey flashScreenCellKey) {
        Integer num;
        Integer num2;
        flashScreenCellKey.getClass();
        Triple dashInfo = getDashInfo(flashScreenCellKey);
        List list = (List) dashInfo.first;
        String str = (String) dashInfo.second;
        String str2 = (String) dashInfo.third;
        getEditText().setHint(str2);
        EditText editText = getEditText();
        // The tag stores hash codes rather than values: num for the text and num2 for the interval
        // list, each 0 when null.
        if (str != null) {
            num = Integer.valueOf(str.hashCode());
        } else {
            num = 0;
        }
        if (list != null) {
            num2 = Integer.valueOf(list.hashCode());
        } else {
            num2 = 0;
        }
        // Null text is shown as an empty field, after its hash has already been taken as 0.
        if (str == null) {
            str = "";
        }
        Object tag = editText.getTag();
        ValueTag c = tag instanceof ValueTag ? (ValueTag) tag : null;
        // Writes only when neither the text hash nor the list hash matches the tag, so an
        // unchanged list keeps the field's text even when the text differs. An untagged field with
        // empty text and num 0 is left alone; for example, own intervals equal to the base give
        // null text and no write.
        if (!Preconditions2.areEqual(c != null ? c.value1 : null, num) && !Preconditions2.areEqual(c != null ? c.value2 : null, num2) && (c != null || str.length() != 0 || !num.equals(0))) {
            editText.setTag(new ValueTag(num, num2, str));
            editText.setText(str);
            EditTextValidator.clearError(editText);
        }
        // The phase is read by cell index from this layer and, when there is one, from the base
        // layer.
        int iP1 = getFlashLayer().getCellIndex(flashScreenCellKey);
        FlashLayer.Material materialO1 = getFlashLayer().getBaseLayer();
        Float pathDashEffectPhase = getFlashLayer().getPathDashEffectPhase(iP1);
        Float pathDashEffectPhase2 = materialO1 != null ? materialO1.getPathDashEffectPhase(iP1) : null;
        EditTextInfo editTextInfo = (EditTextInfo) this.editTextInfo.getValue();
        EditText editText2 = editTextInfo.editText;
        TextInputLayout layout = editTextInfo.layout;
        editText2.setHint(EditTextValidator.formatDoubleLong(pathDashEffectPhase2 != null ? pathDashEffectPhase2.floatValue() : 0.0f));
        String strFormatDoubleLong = "";
        // A missing base phase always takes the else branch, even when this layer's phase is null
        // too.
        if (pathDashEffectPhase2 != null && Preconditions2.floatsEqual(pathDashEffectPhase, pathDashEffectPhase2)) {
            // Phase matches the base layer: show it only as the hint
            Object tag2 = editText2.getTag();
            ValueTag c2 = tag2 instanceof ValueTag ? (ValueTag) tag2 : null;
            // Empties the field and tags it with nulls unless areEqual finds null already in
            // either tag slot; an untagged field counts as holding null.
            if (!Preconditions2.areEqual(c2 != null ? c2.value1 : null, null) && !Preconditions2.areEqual(c2 != null ? c2.value2 : null, null)) {
                editText2.setTag(new ValueTag(null, null, ""));
                editText2.setText("");
                // The error is cleared on the layout when there is one, otherwise on the edit text
                // itself.
                if (layout == null) {
                    EditTextValidator.clearError(editText2);
                } else {
                    EditTextValidator.setErrorIfChanged(layout, null);
                }
            }
        } else {
            if (pathDashEffectPhase != null) {
                strFormatDoubleLong = EditTextValidator.formatDoubleLong(pathDashEffectPhase.floatValue());
            }
            Object tag2 = editText2.getTag();
            ValueTag c2 = tag2 instanceof ValueTag ? (ValueTag) tag2 : null;
            // Skips when either tag slot already holds this phase, or when the field is untagged,
            // the text would be empty and areEqual matches the phase to 0.
            if (Preconditions2.areEqual(c2 != null ? c2.value1 : null, pathDashEffectPhase) || Preconditions2.areEqual(c2 != null ? c2.value2 : null, pathDashEffectPhase) || (c2 == null && strFormatDoubleLong.length() == 0 && Preconditions2.areEqual(pathDashEffectPhase, 0))) {
                return;
            }
            // Records the phase and its text on the field through setTaggedText before the error
            // is reset.
            EditTextTags.setTaggedText(pathDashEffectPhase, pathDashEffectPhase, strFormatDoubleLong, editText2, strFormatDoubleLong);
            if (layout == null) {
                EditTextValidator.clearError(editText2);
            } else {
                EditTextValidator.setErrorIfChanged(layout, null);
            }
        }
    }

    /**
     * This check and the next three each return the matching path-dash flag that ColorEditView
     * reports.
     */
    @Override
    public boolean canApplyEffect() {
        return getColorEditView().getCanApplyPathDashEffect();
    }

    @Override
    public boolean canClearEffect() {
        return getColorEditView().getCanClearPathDashEffect();
    }

    @Override
    public boolean canSwapEffects() {
        return getColorEditView().getCanSwapPathDashEffects();
    }

    @Override
    public boolean hasEffectOverride() {
        return getColorEditView().getHasPathDashEffectOverride();
    }

    @Override
    public void applyEffect() {
        // Builds three helpers bound to this view and passes them, with false, to applyToCurCell.
        ColorEditView colorEditViewO1 = getColorEditView();
        byte b = 29;
        colorEditViewO1.applyToCurCell(new ColorEditViewAction(colorEditViewO1, b), false, new ColorEditViewFunction(colorEditViewO1, (byte) 0), new ColorEditValueInvoker(colorEditViewO1, (byte) 9));
    }

    @Override
    public void clearEffect() {
        getColorEditView().clearSelectedPathDashEffect();
    }

    @Override
    public void selectMatchingCells() {
        ColorEditView colorEditViewO1 = getColorEditView();
        // Uses the current cell's effective dash effect as the pattern to match; a null effect
        // throws NullPointerException at getClass before any selection.
        FlashScreenPathDashEffect effectivePathDashEffect = getFlashLayer().getEffectivePathDashEffect(getCellKey());
        effectivePathDashEffect.getClass();
        colorEditViewO1.selectCellsMatching(new ColorEditCallback(colorEditViewO1, effectivePathDashEffect, (byte) 5));
    }

    @Override
    public void selectEffectCells() {
        getColorEditView().selectCellsWithStrokeDashEffect();
    }

    @Override
    public void swapEffects() {
        getColorEditView().swapSelectedDashEffects();
    }

    // The menu's hooks, answered by the dash effect's ones above.

    @Override
    public boolean canApplyShapeInfo() {
        return canApplyEffect();
    }

    @Override
    public boolean canClearInfo() {
        return canClearEffect();
    }

    @Override
    public boolean canSwapShapeInfos() {
        return canSwapEffects();
    }

    @Override
    public boolean hasShapeInfoOverride() {
        return hasEffectOverride();
    }

    @Override
    public void applyToSelection() {
        applyEffect();
    }

    @Override
    public void clearInfo() {
        clearEffect();
    }

    @Override
    public void selectInfoCells() {
        selectMatchingCells();
    }

    @Override
    public void selectInfoOverrides() {
        selectEffectCells();
    }

    @Override
    public void swapInfos() {
        swapEffects();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Both watchers go on only after onCreateView, and the getValue call on the next line
        // resolves the lazy phase field.
        getEditText().addTextChangedListener(this.primaryTextWatcher);
        ((EditTextInfo) this.editTextInfo.getValue()).editText.addTextChangedListener(this.secondaryTextWatcher);
    }

    public final EditText getEditText() {
        ScreenButtonSet screenButtonSet = this.binding;
        if (screenButtonSet != null) {
            return (EditText) screenButtonSet.editText;
        }
        Preconditions2.throwUninitialized("binding");
        throw null;
    }

    @Override
    public Integer getMenuResId() {
        return Integer.valueOf(this.menuResourceId);
    }

    /**
     * Returns (own intervals, own text, hint). The own values come from getIntervalsInfo on this
     * layer's list, or are both null when that list is missing. The hint is the base layer's text,
     * or the string resource when the base list is missing or empty or has no text. The own text
     * becomes null when the base list equals the own list, which bindCell shows as an empty field.
     */
    public final Triple getDashInfo(FlashScreenCellKey flashScreenCellKey) {
        List list;
        ObjectPair intervalsInfo;
        int iP1 = getFlashLayer().getCellIndex(flashScreenCellKey);
        List<FlashScreenPathDashInterval> pathDashEffectIntervals = getFlashLayer().getPathDashEffectIntervals(iP1);
        if (pathDashEffectIntervals == null || (intervalsInfo = FlashScreenPathDashEffectKt.getIntervalsInfo(pathDashEffectIntervals)) == null) {
            intervalsInfo = new ObjectPair(null, null);
        }
        List list2 = (List) intervalsInfo.first;
        String str = (String) intervalsInfo.second;
        FlashLayer.Material materialO1 = getFlashLayer().getBaseLayer();
        if (materialO1 == null || (list = materialO1.getPathDashEffectIntervals(iP1)) == null) {
            list = null;
        }
        ObjectPair intervalsInfo2 = list != null ? FlashScreenPathDashEffectKt.getIntervalsInfo(list) : null;
        if (intervalsInfo2 == null) {
            intervalsInfo2 = new ObjectPair(null, null);
        }
        List list3 = (List) intervalsInfo2.first;
        String str2 = (String) intervalsInfo2.second;
        if (list3 == null || list3.isEmpty() || str2 == null) {
            str2 = getString(R.string.flash_screen_detail_path_effect_dashes_hint);
        }
        str2.getClass();
        if (list3 != null && list3.equals(list2)) {
            str = null;
        }
        return new Triple(list2, str, str2);
    }

    /**
     * A null or empty message hides the label as View.INVISIBLE (4) with no text, so it keeps its
     * space; any other message is set with visibility 0 (VISIBLE).
     */
    public final void showErrorMessage(String errorMsg) {
        int i;
        if (errorMsg == null || errorMsg.length() == 0) {
            i = 4;
        } else {
            i = 0;
        }
        ScreenButtonSet screenButtonSet = this.binding;
        if (screenButtonSet == null) {
            Preconditions2.throwUninitialized("binding");
            throw null;
        }
        ((TextView) screenButtonSet.errorMsg).setText(i != 0 ? null : errorMsg);
        ScreenButtonSet screenButtonSet2 = this.binding;
        if (screenButtonSet2 == null) {
            Preconditions2.throwUninitialized("binding");
            throw null;
        }
        ((TextView) screenButtonSet2.errorMsg).setVisibility(i != 0 ? 4 : 0);
    }

    @Override
    public void onEditorReady() {
        super.onEditorReady();
        // Starts a coroutine in the view lifecycle owner's scope once the editor is ready.
        CoroutineLauncher.launch(LifecycleScope.of(getViewLifecycleOwner()), null, new StrokeDashesCoroutine(this, null, (byte) 1), 3);
    }

    @Override
    public void onEditorReleased() {
    }

    @Override
    public final void prepareMenu(Menu menu) {
        menu.getClass();
        super.prepareMenu(menu);
        List list = (List) getDashInfo(getCellKey()).first;
        // Passes isEditable() and whether this layer's own interval list is non-empty; getDashInfo
        // is recomputed on each prepare.
        MenuHelper.setVisibleAndEnabled(menu, R.id.action_paste_hint, isEditable(), (list == null || list.isEmpty()) ? false : true);
    }

    @Override
    public final boolean handleMenuItem(MenuItem menuItem) {
        menuItem.getClass();
        // Other items go to the superclass. Paste hint copies the hint text, either the base
        // layer's interval text or the fallback string, into the intervals field, where setText
        // fires primaryTextWatcher, and reports the event as handled.
        if (menuItem.getItemId() != R.id.action_paste_hint) {
            return super.handleMenuItem(menuItem);
        }
        String str3 = (String) getDashInfo(getCellKey()).third;
        getEditText().setText(str3);
        return true;
    }
}
