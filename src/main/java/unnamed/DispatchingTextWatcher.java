/*
 * Routes text changes from many input fields to one of several screens, chosen by a type byte
 * fixed at construction. Only afterTextChanged does any work: each case casts target to the owner
 * class it expects, reads the edited text, parses or validates it, then updates error messages,
 * the OK button's enabled state or the owner's model. If the type does not match the target's
 * class, the first edit fails with a ClassCastException. Many branches read owner fields that must
 * already be set before any text changes; if one is still null, the branch stops through
 * Preconditions2.
 */
package unnamed;

import kotlin.Unit;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.nordavik.flashlight.R;
import com.nordavik.flashlight.service.model.BaseKey;
import com.nordavik.flashlight.service.model.FlashType;
import com.nordavik.flashlight.service.model.SoundActivated;
import com.nordavik.flashlight.service.model.StockPreset;

public final class DispatchingTextWatcher implements TextWatcher {
    // selects which kind of owner the target is and how its text changes are handled
    public final byte type;
    /**
     * The edited field's owner. Its class must match the case chosen by type, and any type without
     * its own case, such as 3 or 9, is treated as a SoundActivatedFragment.
     */
    public final Object target;

    public DispatchingTextWatcher(Object target, byte type) {
        this.type = type;
        this.target = target;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // Each case ends by returning, so no case falls through into the next one.
        switch (this.type) {
            case 0:
                NumberInputDialogFragment2 numberInputDialogFragment2 = (NumberInputDialogFragment2) this.target;
                EditTextInfo editTextInfo = numberInputDialogFragment2.inputFields;
                // If throwUninitialized returns, the following throw null still stops the branch,
                // so the missing field is never dereferenced.
                if (editTextInfo == null) {
                    Preconditions2.throwUninitialized("editTextInfo");
                    throw null;
                }
                // parseNumberAsFloat returns a pair: the parsed float, which may be null, and a
                // boolean flag.
                kotlin.Pair parseNumberAsFloat = EditTextValidator.parseNumberAsFloat(editTextInfo.editText, editable, editTextInfo.layout, false);
                Float f = (Float) parseNumberAsFloat.getFirst();
                boolean booleanValue = ((Boolean) parseNumberAsFloat.getSecond()).booleanValue();
                View view = numberInputDialogFragment2.positiveButton;
                if (view == null) {
                    Preconditions2.throwUninitialized("mOkButton");
                    throw null;
                }
                // OK is enabled only when the text is non-empty, the pair's flag is false, a float
                // was parsed and isInRange accepts it; if any check fails, OK is disabled.
                view.setEnabled(!(EditTextUtils.textLength(editable) <= 0 || booleanValue || f == null || !numberInputDialogFragment2.isInRange(f.floatValue())));
                return;
            case 1:
                IntInputDialogFragment intInputDialogFragment = (IntInputDialogFragment) this.target;
                int parseTrimmedInt = IntInputDialogFragment.parseTrimmedInt(editable.toString());
                TypedHolder maxTextWidthFrameLayout = intInputDialogFragment.binding;
                String string = null;
                if (maxTextWidthFrameLayout == null) {
                    Preconditions2.throwUninitialized("binding");
                    throw null;
                }
                TextInputLayout textInputLayout = (TextInputLayout) maxTextWidthFrameLayout.secondary;
                // A negative result from parseTrimmedInt shows the invalid-number error, and zero
                // or a positive value clears it. The OK button follows isInRange on its own, apart
                // from the error text.
                if (parseTrimmedInt < 0) {
                    string = intInputDialogFragment.getString(R.string.invalid_number);
                }
                textInputLayout.setError(string);
                View view2 = intInputDialogFragment.button;
                if (view2 == null) {
                    Preconditions2.throwUninitialized("mOkButton");
                    throw null;
                }
                view2.setEnabled(intInputDialogFragment.isInRange(parseTrimmedInt));
                return;
            case 2:
                ((ClearTextAction) this.target).invoke();
                return;
            case 4:
                NumberInputDialogFragment numberInputDialogFragment = (NumberInputDialogFragment) this.target;
                double parseValue = numberInputDialogFragment.parseValue(editable.toString());
                TextInputLayout textInputLayout2 = numberInputDialogFragment.inputLayout;
                if (textInputLayout2 == null) {
                    Preconditions2.throwUninitialized("textInputLayout");
                    throw null;
                }
                // The nested comparison yields -1, 0 or 1 and is >= 0 only for zero or positive
                // values. Negatives show the error, and so does NaN, because it is neither greater
                // than nor equal to 0.
                textInputLayout2.setError((parseValue > 0.0d ? 1 : (parseValue == 0.0d ? 0 : -1)) >= 0 ? null : numberInputDialogFragment.getString(R.string.invalid_number));
                View view3 = numberInputDialogFragment.positiveButton;
                if (view3 != null) {
                    // The OK button follows isValidRate, whether or not the error is shown.
                    view3.setEnabled(numberInputDialogFragment.isValidRate(parseValue));
                    return;
                } else {
                    Preconditions2.throwUninitialized("okButton");
                    throw null;
                }
            case 5:
                CornerRadiusEditFragment cornerRadiusEditFragment = (CornerRadiusEditFragment) this.target;
                int i = CornerRadiusEditFragment.DEFAULT_INDEX;
                EditTextInfo editTextInfo2 = cornerRadiusEditFragment.editTextInfo;
                if (editTextInfo2 == null) {
                    Preconditions2.throwUninitialized("editTextInfo");
                    throw null;
                }
                TextInputLayout textInputLayout3 = editTextInfo2.layout;
                EditText editText = editTextInfo2.editText;
                // Here the length is not trimmed, so a field holding only spaces goes to
                // bindFloatValidation rather than to the reset path.
                if (EditTextUtils.textLength(editable) == 0) {
                    Object tag = editText.getTag();
                    ValueTag cornerRadiusTag = null;
                    if (tag instanceof ValueTag) {
                        cornerRadiusTag = (ValueTag) tag;
                    }
                    // An empty field is reset only if its text differs from the text remembered in
                    // the tag, or if an error is showing; otherwise nothing changes.
                    if (!EditTextUtils.isTextEqual(editable, cornerRadiusTag != null ? cornerRadiusTag.text : null) || textInputLayout3.getError() != null) {
                        EditTextValidator.moveCursorToEnd(editText);
                        EditTextValidator.resetTagState(editText);
                        editTextInfo2.resetLayout();
                        // Clearing the field sets the corner radius back to 0 instead of keeping
                        // the last typed value.
                        cornerRadiusEditFragment.getColorEditView().setCellCornerRadius(0.0f);
                        return;
                    }
                    return;
                }
                // Non-empty text goes to bindFloatValidation with an IntegerKeyComparator bound to
                // this fragment.
                EditTextValidator.bindFloatValidation(editText, editable, textInputLayout3, new IntegerKeyComparator(cornerRadiusEditFragment, (byte) 8));
                return;
            case 6:
                MonitorPageEditFragment monitorPageEditFragment = (MonitorPageEditFragment) this.target;
                int i2 = MonitorPageEditFragment.DEFAULT_POSITION;
                TextInputEditText captionField = monitorPageEditFragment.getCaptionField();
                // The text is trimmed here, so a caption of only whitespace takes the empty path,
                // unlike case 5.
                String obj = StringHelpers.trim(editable.toString()).toString();
                if (obj.length() == 0) {
                    Object tag2 = captionField.getTag();
                    ValueTag cornerRadiusTag2 = null;
                    if (tag2 instanceof ValueTag) {
                        cornerRadiusTag2 = (ValueTag) tag2;
                    }
                    if (!EditTextUtils.isTextEqual(editable, cornerRadiusTag2 != null ? cornerRadiusTag2.text : null) || captionField.getError() != null) {
                        EditTextValidator.moveCursorToEnd(captionField);
                        EditTextValidator.resetTagState(captionField);
                        // A showing error is cleared on the field itself, and the cursor is moved
                        // to the end again after setError.
                        if (captionField.getError() != null) {
                            captionField.setError(null);
                            EditTextValidator.moveCursorToEnd(captionField);
                        }
                        // The model receives the trimmed empty string, not null.
                        monitorPageEditFragment.getModel().setValue(obj);
                        return;
                    }
                    return;
                }
                // Non-empty text is checked by validateIntegerInput with a ColorEditCallback that
                // carries the trimmed text.
                EditTextValidator.validateIntegerInput(captionField, editable, new ColorEditCallback(monitorPageEditFragment, obj, (byte) 19));
                return;
            case 7:
                PathDataEditFragment pathDataEditFragment = (PathDataEditFragment) this.target;
                int i3 = PathDataEditFragment.DEFAULT_POSITION;
                // The text is trimmed as in case 6, so whitespace-only input counts as cleared.
                String obj2 = StringHelpers.trim(editable.toString()).toString();
                if (obj2.length() == 0) {
                    EditText editText2 = pathDataEditFragment.getEditText();
                    Object tag3 = editText2.getTag();
                    ValueTag cornerRadiusTag3 = null;
                    if (tag3 instanceof ValueTag) {
                        cornerRadiusTag3 = (ValueTag) tag3;
                    }
                    if (!EditTextUtils.isTextEqual(editable, cornerRadiusTag3 != null ? cornerRadiusTag3.text : null) || editText2.getError() != null) {
                        EditTextValidator.moveCursorToEnd(editText2);
                        EditTextValidator.resetTagState(editText2);
                        if (editText2.getError() != null) {
                            editText2.setError(null);
                            EditTextValidator.moveCursorToEnd(editText2);
                        }
                        // Clearing the text drops the read URI and removes the shape's path data.
                        pathDataEditFragment.clearReadUri();
                        pathDataEditFragment.getColorEditView().setShapePathAttrPathData(null);
                        return;
                    }
                    return;
                }
                EditTextValidator.validateIntegerInput(pathDataEditFragment.getEditText(), editable, new ColorEditCallback(pathDataEditFragment, obj2, (byte) 21));
                return;
            case 8:
                StarShapeAttrFragment starShapeAttrFragment = (StarShapeAttrFragment) this.target;
                EditTextInfo editTextInfo3 = starShapeAttrFragment.editTextInfo;
                if (editTextInfo3 != null) {
                    // Case 8 has no empty-text path: every edit, clearing included, goes through
                    // bindFloatValidation.
                    EditTextValidator.bindFloatValidation(editTextInfo3.editText, editable, editTextInfo3.layout, new IntegerKeyComparator(starShapeAttrFragment, (byte) 9));
                    return;
                } else {
                    Preconditions2.throwUninitialized("editTextInfo");
                    throw null;
                }
            case 10:
                RgbEditColorHelper rgbEditColorHelper = (RgbEditColorHelper) this.target;
                UpdateGuard updateGuard = rgbEditColorHelper.guard;
                // Text set by the helper itself is not read back; a typed color is, and the echo
                // of the picker's update back into this field is skipped once.
                if (updateGuard.updating) {
                    return;
                }
                // skipNext is set before parsing, so it is set even when the typed color turns out
                // to be invalid.
                updateGuard.skipNext = true;
                String obj3 = editable.toString();
                int i4 = 0;
                try {
                    // The text is read as hex, so FF8000 gives 0xFF8000. Invalid text, or eight
                    // digits whose value is beyond the int range, is logged and leaves 0, which is
                    // black.
                    i4 = Integer.valueOf(obj3, 16).intValue();
                } catch (NumberFormatException e) {
                    AppLog.logger.error(e, "parse color value %s", obj3);
                }
                // Color.rgb rebuilds the value with full alpha from its red, green and blue bytes,
                // so any alpha bits in the parsed number are dropped.
                int rgb = Color.rgb(Color.red(i4), Color.green(i4), Color.blue(i4));
                ColorHost host = rgbEditColorHelper.getHost();
                // The picker, the channel views and the host are updated only when there is no
                // host or the color differs from the host's current color, so retyping the same
                // color leaves them untouched.
                if (host == null || rgb != host.getColor()) {
                    rgbEditColorHelper.colorPicker.setInitialColor(rgb);
                    rgbEditColorHelper.updateChannels(rgb);
                    ColorHost host2 = rgbEditColorHelper.getHost();
                    if (host2 != null) {
                        host2.setColor(rgb);
                        return;
                    }
                    return;
                }
                return;
            case 11:
                RotationEditorBase rotationEditorBase = (RotationEditorBase) this.target;
                // An empty angle follows the same reset check as case 5, on the untrimmed length.
                if (EditTextUtils.textLength(editable) == 0) {
                    EditTextInfo editTextInfo4 = (EditTextInfo) rotationEditorBase.angleInfo;
                    if (editTextInfo4 == null) {
                        Preconditions2.throwUninitialized("angleTextInfo");
                        throw null;
                    }
                    EditText editText3 = editTextInfo4.editText;
                    Object tag4 = editText3.getTag();
                    ValueTag cornerRadiusTag4 = null;
                    if (tag4 instanceof ValueTag) {
                        cornerRadiusTag4 = (ValueTag) tag4;
                    }
                    if (!EditTextUtils.isTextEqual(editable, cornerRadiusTag4 != null ? cornerRadiusTag4.text : null) || editTextInfo4.layout.getError() != null) {
                        EditTextValidator.moveCursorToEnd(editText3);
                        EditTextValidator.resetTagState(editText3);
                        editTextInfo4.resetLayout();
                        // Clearing the angle sets the rotation to null rather than to 0.
                        rotationEditorBase.setRotationAngle(null);
                        return;
                    }
                    return;
                }
                EditTextInfo editTextInfo5 = (EditTextInfo) rotationEditorBase.angleInfo;
                if (editTextInfo5 != null) {
                    // validateFloat gets the comparator for parsed values and a TextFieldAction
                    // built from the same field, text and layout.
                    EditTextValidator.validateFloat(editTextInfo5.editText, editable, new IntegerKeyComparator(rotationEditorBase, (byte) 17), new TextFieldAction(editTextInfo5.editText, editable, editTextInfo5.layout, (byte) 0));
                    return;
                } else {
                    Preconditions2.throwUninitialized("angleTextInfo");
                    throw null;
                }
            default:
                SoundActivatedFragment soundActivatedFragment = (SoundActivatedFragment) this.target;
                // The change is ignored while updatingFlashHoldEdit is set, and also when the
                // fragment has no flash service.
                if (!soundActivatedFragment.updatingFlashHoldEdit) {
                    FlashService flashService = soundActivatedFragment.flashService;
                    if (flashService != null) {
                        boolean z = true;
                        String obj4 = StringHelpers.trim(editable.toString()).toString();
                        ParseResult parseNumber = ParseResult.parseDouble(obj4);
                        // A failed parse leaves the hold untouched; it only clears z, which shows
                        // the error further down.
                        if (parseNumber.success) {
                            Double d = (Double) parseNumber.value;
                            Double valueOf2;
                            if (d == null) {
                                valueOf2 = null;
                            } else {
                                // clamp the hold time in seconds to 0.001..3600
                                double clamped = d.doubleValue();
                                // The comparisons are negated, so NaN also falls to the lower
                                // bound of 0.001.
                                if (!(0.001d < clamped)) {
                                    clamped = 0.001d;
                                }
                                valueOf2 = !(3600.0d > clamped) ? 3600.0d : clamped;
                            }
                            Long valueOf = null;
                            if (valueOf2 != null && !(valueOf2.doubleValue() < 0.001d)) {
                                // Seconds become nanoseconds: 2.5 gives 2,500,000,000, and 0 is
                                // clamped to 0.001, giving 1,000,000. After clamping, this is null
                                // only when the parse yielded a null value.
                                valueOf = Long.valueOf(Math.round(valueOf2.doubleValue() * 1.0E9d));
                            }
                            SoundActivated soundActivated = flashService.soundActivatedItem;
                            if (soundActivated == null) {
                                Preconditions2.throwUninitialized("mSoundActivated");
                                throw null;
                            }
                            // A null hold compares as 0. When the value matches the effective
                            // hold, nothing is stored and no event is emitted.
                            if (soundActivated.getEffectiveFlashHold() != (valueOf != null ? valueOf.longValue() : 0L)) {
                                SoundActivated soundActivated2 = flashService.soundActivatedItem;
                                if (soundActivated2 == null) {
                                    Preconditions2.throwUninitialized("mSoundActivated");
                                    throw null;
                                }
                                soundActivated2.setFlashHold(valueOf);
                                BaseKey baseKey = flashService.soundActivatedItem;
                                if (baseKey == null) {
                                    Preconditions2.throwUninitialized("mSoundActivated");
                                    throw null;
                                }
                                // Only presets are persisted; the in-memory item has already been
                                // updated above.
                                if (baseKey.isPreset()) {
                                    ActivatedRepository clipboardRepository = FlashUtils.getRepository();
                                    FlashType flashType = flashService.flashType;
                                    SoundActivated soundActivated3 = flashService.soundActivatedItem;
                                    if (soundActivated3 == null) {
                                        Preconditions2.throwUninitialized("mSoundActivated");
                                        throw null;
                                    }
                                    Long id = soundActivated3.getId();
                                    String name = soundActivated3.getName();
                                    // A named-only item that matches a stock preset keeps its hold
                                    // in shared preferences under a key built from the preset, the
                                    // flash type and soundFlashHold. A null hold removes that key,
                                    // and a name with no stock match stores nothing.
                                    if (soundActivated3.isNamedOnly() && name != null) {
                                        StockPreset fromName = StockPreset.Companion.getFromName(name);
                                        if (fromName != null) {
                                            String stockPresetKey = ActivatedRepository.Companion.stockPresetKey(fromName, flashType, "soundFlashHold");
                                            SharedPreferences.Editor edit = clipboardRepository.getPrefs().edit();
                                            if (valueOf == null) {
                                                edit.remove(stockPresetKey);
                                            } else {
                                                edit.putLong(stockPresetKey, valueOf.longValue());
                                            }
                                            edit.apply();
                                        }
                                    } else if (id != null) {
                                        // An item with an id is updated as a saved preset, or else
                                        // as a saved shortcut, with a HoldCallback carrying the
                                        // new hold; if it is neither, nothing is written.
                                        if (clipboardRepository.isSavedPreset(soundActivated3)) {
                                            clipboardRepository.updateSavedPreset(id, flashType, new HoldCallback(valueOf, (byte) 0));
                                        } else if (clipboardRepository.isSavedShortcut(soundActivated3)) {
                                            clipboardRepository.updateSavedShortcut(id, flashType, new HoldCallback(valueOf, (byte) 1));
                                        }
                                    }
                                }
                                // A flash hold change is the service's third event.
                                flashService.thirdEvents.emit(Unit.INSTANCE);
                            }
                        } else {
                            z = false;
                        }
                        if (soundActivatedFragment.binding == null) {
                            Preconditions2.throwUninitialized("binding");
                            throw null;
                        }
                        ((EditText) soundActivatedFragment.binding.second).setError(z ? null : soundActivatedFragment.getString(R.string.invalid_number));
                        if (soundActivatedFragment.binding == null) {
                            Preconditions2.throwUninitialized("binding");
                            throw null;
                        }
                        Spinner spinner = (Spinner) soundActivatedFragment.binding.third;
                        SoundActivated soundActivated4 = flashService.soundActivatedItem;
                        if (soundActivated4 == null) {
                            Preconditions2.throwUninitialized("mSoundActivated");
                            throw null;
                        }
                        // The spinner is INVISIBLE (4) when the effective hold is zero or less and
                        // VISIBLE (0) otherwise, so it keeps its space in the layout.
                        spinner.setVisibility(soundActivated4.getEffectiveFlashHold() <= 0 ? 4 : 0);
                    }
                }
                return;
        }
    }

    /**
     * Every branch returns at once, so no type reacts before the text changes.
     */
    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
        switch (this.type) {
            case 2:
                return;
            case 6:
                return;
            default:
                return;
        }
    }

    /**
     * Like beforeTextChanged, this ignores every change; all the work happens after the edit, in
     * afterTextChanged.
     */
    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
        switch (this.type) {
            case 2:
                return;
            case 3:
                return;
            case 6:
                return;
            default:
                return;
        }
    }
}
