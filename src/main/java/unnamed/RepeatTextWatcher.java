/*
 * Watches one of two numeric fields on a SlideShowSettingsFragment, writes the parsed seconds into
 * the fragment's FlashService, then refreshes the editor fragment. Mode 0 handles the field at
 * index 1 of editTextInfos and sets caption seconds. Any other mode handles index 0 and sets
 * repeat-unit seconds for the fragment's current repeat mode. Emptying a field stores null unless
 * the field already matches its tag and shows no error, and text that parseDoubleInput rejects
 * changes nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.nordavik.flashlight.service.model.Repeat;

import java.util.List;

public final class RepeatTextWatcher implements TextWatcher {
    /**
     * 0 picks the caption branch; any other value picks the repeat-unit branch.
     */
    public final byte mode;
    public final SlideShowSettingsFragment fragment;

    public RepeatTextWatcher(SlideShowSettingsFragment slideShowSettingsFragment, byte b) {
        this.mode = b;
        this.fragment = slideShowSettingsFragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        byte b = this.mode;
        SlideShowSettingsFragment slideShowSettingsFragment = this.fragment;
        // Throws NullPointerException for a null Editable before either branch runs.
        editable.getClass();
        switch (b) {
            case 0:
                List list = SlideShowSettingsFragment.speedSteps;
                // editTextInfos must be set before any edit arrives; if it is null,
                // throwUninitialized is called with the field name and throw null ends the path.
                EditTextInfo[] editTextInfos = slideShowSettingsFragment.editTextInfos;
                if (editTextInfos == null) {
                    Preconditions2.throwUninitialized("editTextInfos");
                    throw null;
                }
                // Index 1 is the field whose value goes to setCaptionSeconds, so the array needs
                // at least two entries.
                EditTextInfo editTextInfo2 = editTextInfos[1];
                if (EditTextUtils.length(editable) == 0) {
                    EditText editText = editTextInfo2.editText;
                    Object tag = editText.getTag();
                    ValueTag cornerRadiusTag;
                    if (tag instanceof ValueTag) {
                        cornerRadiusTag = (ValueTag) tag;
                    } else {
                        cornerRadiusTag = null;
                    }
                    // The reset runs only when the empty text differs from the tag's stored value
                    // or the layout shows an error; a tag that is not a ValueTag compares against
                    // null.
                    if (!EditTextUtils.equalsTag(editable, cornerRadiusTag != null ? cornerRadiusTag.value : null) || editTextInfo2.layout.getError() != null) {
                        EditTextValidator.moveCursorToEnd(editText);
                        EditTextValidator.resetTagState(editText);
                        editTextInfo2.clear();
                        // flashService may be null; the service is then skipped, but the editor is
                        // still refreshed.
                        FlashService flashService = slideShowSettingsFragment.flashService;
                        if (flashService != null) {
                            flashService.setCaptionSeconds(slideShowSettingsFragment.getItemType(), null);
                        }
                        FlashRepeatPagerFragment editorFragment = slideShowSettingsFragment.getEditorFragment();
                        if (editorFragment != null) {
                            editorFragment.refresh();
                        }
                    }
                } else {
                    // A null result leaves both the service and the editor untouched; a returned
                    // 1.5 becomes setCaptionSeconds(itemType, 1.5).
                    Number number = EditTextValidator.parseDoubleInput(editTextInfo2, editable);
                    if (number != null) {
                        double doubleValue = number.doubleValue();
                        FlashService flashService2 = slideShowSettingsFragment.flashService;
                        if (flashService2 != null) {
                            flashService2.setCaptionSeconds(slideShowSettingsFragment.getItemType(), Double.valueOf(doubleValue));
                        }
                        FlashRepeatPagerFragment editorFragment2 = slideShowSettingsFragment.getEditorFragment();
                        if (editorFragment2 != null) {
                            editorFragment2.refresh();
                        }
                    }
                }
                break;
            default:
                List list2 = SlideShowSettingsFragment.speedSteps;
                // The repeat mode is read before any check, so the value is stored under the mode
                // that is current when the edit happens.
                Repeat repeat = slideShowSettingsFragment.repeatMode;
                EditTextInfo[] editTextInfos3 = slideShowSettingsFragment.editTextInfos;
                if (editTextInfos3 == null) {
                    Preconditions2.throwUninitialized("editTextInfos");
                    throw null;
                }
                // Index 0 is the field whose value goes to setRepeatUnitSeconds.
                EditTextInfo editTextInfo4 = editTextInfos3[0];
                if (EditTextUtils.length(editable) == 0) {
                    EditText editText2 = editTextInfo4.editText;
                    Object tag2 = editText2.getTag();
                    ValueTag cornerRadiusTag2;
                    if (tag2 instanceof ValueTag) {
                        cornerRadiusTag2 = (ValueTag) tag2;
                    } else {
                        cornerRadiusTag2 = null;
                    }
                    if (!EditTextUtils.equalsTag(editable, cornerRadiusTag2 != null ? cornerRadiusTag2.value : null) || editTextInfo4.layout.getError() != null) {
                        EditTextValidator.moveCursorToEnd(editText2);
                        EditTextValidator.resetTagState(editText2);
                        // The field's info is cleared before the service's value for this repeat
                        // mode is set to null.
                        editTextInfo4.clear();
                        FlashService flashService3 = slideShowSettingsFragment.flashService;
                        if (flashService3 != null) {
                            flashService3.setRepeatUnitSeconds(slideShowSettingsFragment.getItemType(), repeat, null);
                        }
                        FlashRepeatPagerFragment editorFragment3 = slideShowSettingsFragment.getEditorFragment();
                        if (editorFragment3 != null) {
                            editorFragment3.refresh();
                        }
                    }
                } else {
                    Number number2 = EditTextValidator.parseDoubleInput(editTextInfo4, editable);
                    // The value is boxed with Double.valueOf because the same setter receives null
                    // when the field is emptied.
                    if (number2 != null) {
                        double doubleValue2 = number2.doubleValue();
                        FlashService flashService4 = slideShowSettingsFragment.flashService;
                        if (flashService4 != null) {
                            flashService4.setRepeatUnitSeconds(slideShowSettingsFragment.getItemType(), repeat, Double.valueOf(doubleValue2));
                        }
                        // The editor is refreshed after every successful write, and skipped when
                        // getEditorFragment returns null.
                        FlashRepeatPagerFragment editorFragment4 = slideShowSettingsFragment.getEditorFragment();
                        if (editorFragment4 != null) {
                            editorFragment4.refresh();
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
