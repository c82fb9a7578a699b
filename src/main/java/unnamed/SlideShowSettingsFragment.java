/*
 * Edits a slideshow item's timing through two seconds fields and a seek bar whose progress is an
 * index into speedSteps. onCreateView binds the views into editTextInfos and speedTrack.
 * onActivityCreated attaches the seek-bar listener and the two text watchers, and
 * onServiceConnected starts jobs that follow the item's repeat-unit and caption changes.
 * updateViews pulls the slide and caption seconds from the connected service into the fields and
 * repositions the bar. Both the fields and the bar skip writes when their stored value already
 * matches, using view tags and speedTrack.value.
 */
package unnamed;

import androidx.fragment.app.Fragment;


import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.SeekBar;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.nordavik.flashlight.R;
import com.nordavik.flashlight.service.model.FlashScreensItemType;
import com.nordavik.flashlight.service.model.Repeat;

import java.util.List;

public final class SlideShowSettingsFragment extends FlashServiceFragment {
    /**
     * Thirty-two values in strictly descending order, from 60 down to 1/60. A seek-bar progress of
     * n selects element n, so the bar's max is 31. updateSeekBar binary-searches this list, so the
     * order must be kept.
     */
    public static final List speedSteps = CollectionOpsKt.listOf(new Double[]{Double.valueOf(60.0d), Double.valueOf(30.0d), Double.valueOf(20.0d), Double.valueOf(15.0d), Double.valueOf(10.0d), Double.valueOf(9.0d), Double.valueOf(8.0d), Double.valueOf(7.0d), Double.valueOf(6.0d), Double.valueOf(5.0d), Double.valueOf(4.0d), Double.valueOf(3.0d), Double.valueOf(2.0d), Double.valueOf(1.0d), Double.valueOf(0.75d), Double.valueOf(0.6666666666666666d), Double.valueOf(0.5d), Double.valueOf(0.4d), Double.valueOf(0.3333333333333333d), Double.valueOf(0.25d), Double.valueOf(0.2d), Double.valueOf(0.16666666666666666d), Double.valueOf(0.14285714285714285d), Double.valueOf(0.125d), Double.valueOf(0.1111111111111111d), Double.valueOf(0.1d), Double.valueOf(0.06666666666666667d), Double.valueOf(0.05d), Double.valueOf(0.04d), Double.valueOf(0.03333333333333333d), Double.valueOf(0.02d), Double.valueOf(0.016666666666666666d)});
    /**
     * Index 0 holds the slide-seconds field and index 1 the caption-seconds field. It is set in
     * onCreateView, and every later access fails through throwUninitialized while it is null.
     */
    public EditTextInfo[] editTextInfos;
    /**
     * Wraps the seek bar together with the last seconds value applied, a tracking flag and a
     * lastProgress counter; it is null until onCreateView.
     */
    public SeekBarState speedTrack;
    /**
     * Its ordinal selects which repeatUnitChanges flow onServiceConnected follows.
     */
    public final Repeat repeatMode = Repeat.Slideshow;
    public final RepeatTextWatcher slideSecondsWatcher = new RepeatTextWatcher(this, (byte) 1);
    public final RepeatTextWatcher captionSecondsWatcher = new RepeatTextWatcher(this, (byte) 0);

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        layoutInflater.getClass();
        View viewInflate = layoutInflater.inflate(R.layout.flash_screens_item_slide_show_fragment, (ViewGroup) null, false);
        // i always holds the ID of the view being looked up, so a failed lookup reports exactly
        // that resource name at the end.
        int i = R.id.captionSeconds;
        TextInputEditText textInputEditText = (TextInputEditText) ViewFinder.findChildView(viewInflate, i);
        if (textInputEditText != null) {
            i = R.id.captionSecondsInputLayout;
            TextInputLayout textInputLayout = (TextInputLayout) ViewFinder.findChildView(viewInflate, i);
            if (textInputLayout != null) {
                i = R.id.secondsSeekbar;
                SeekBar seekBar = (SeekBar) ViewFinder.findChildView(viewInflate, i);
                if (seekBar != null) {
                    i = R.id.slideSeconds;
                    TextInputEditText textInputEditText2 = (TextInputEditText) ViewFinder.findChildView(viewInflate, i);
                    if (textInputEditText2 != null) {
                        i = R.id.slideSecondsInputLayout;
                        TextInputLayout textInputLayout2 = (TextInputLayout) ViewFinder.findChildView(viewInflate, i);
                        if (textInputLayout2 != null) {
                            // The layout root is cast to ScrollView, so a root of any other type
                            // throws ClassCastException here.
                            ScrollView root = (ScrollView) viewInflate;
                            EditTextInfo[] editTextInfoArr = {new EditTextInfo(textInputLayout2, textInputEditText2), new EditTextInfo(textInputLayout, textInputEditText)};
                            this.editTextInfos = editTextInfoArr;
                            EditText editText = editTextInfoArr[0].editText;
                            // The slide field's hint shows 5.0 formatted and the caption field's
                            // hint 0.0, while the fields themselves start empty.
                            editText.setHint(EditTextValidator.formatDouble(5.0d));
                            EditTextValidator.setDoneActionListener(editText);
                            EditTextInfo[] editTextInfoArr2 = this.editTextInfos;
                            if (editTextInfoArr2 != null) {
                                EditText editText2 = editTextInfoArr2[1].editText;
                                editText2.setHint(EditTextValidator.formatDouble(0.0d));
                                EditTextValidator.setDoneActionListener(editText2);
                                SeekBarState seekBarState = new SeekBarState(seekBar);
                                // A null value makes the first updateSeekBar call position the bar
                                // whatever the seconds are.
                                seekBarState.value = null;
                                this.speedTrack = seekBarState;
                                // Gives a progress range of 0..31, which maps one-to-one onto the
                                // speedSteps indices.
                                getSpeedSeekBar().setMax(speedSteps.size() - 1);
                                root.getClass();
                                return root;
                            }
                            Preconditions2.throwUninitialized("editTextInfos");
                            throw null;
                        }
                    }
                }
            }
        }
        // Reached when any required view is missing; the message names the resource held in i, and
        // null is returned if raise returns.
        ErrorLog.raise("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Listeners are attached only now, after onCreateView has built the views they watch.
        getSpeedSeekBar().setOnSeekBarChangeListener(new MultiSeekBarListener(this, (byte) 4));
        EditTextInfo[] editTextInfoArr = this.editTextInfos;
        if (editTextInfoArr == null) {
            Preconditions2.throwUninitialized("editTextInfos");
            throw null;
        }
        // The slide field gets the watcher built with 1 and the caption field the one built with
        // 0; the array order set in onCreateView fixes this pairing.
        editTextInfoArr[0].editText.addTextChangedListener(this.slideSecondsWatcher);
        EditTextInfo[] editTextInfoArr2 = this.editTextInfos;
        if (editTextInfoArr2 != null) {
            editTextInfoArr2[1].editText.addTextChangedListener(this.captionSecondsWatcher);
        } else {
            Preconditions2.throwUninitialized("editTextInfos");
            throw null;
        }
    }

    @Override
    public void onServiceConnected(FlashService flashService) {
        flashService.getClass();
        super.onServiceConnected(flashService);
        // Both jobs are tied to the view's lifecycle owner rather than the fragment's own
        // lifecycle.
        ItemState itemState = flashService.getItemState(getItemType());
        CoroutineLauncher.launch(LifecycleScope.of(getViewLifecycleOwner()), null, new ItemStateJob(this, itemState.repeatUnitChanges[repeatMode.ordinal()].flow), 3);
        CoroutineLauncher.launch(LifecycleScope.of(getViewLifecycleOwner()), null, new ItemStateJob(this, itemState.captionChanges.flow), 3);
    }

    @Override
    public void updateViews() {
        FlashService flashService = this.flashService;
        // Without a service both fields get null, which setSecondsText shows as empty text.
        setSecondsText(0, flashService != null ? flashService.getFlashScreensItem(getItemType()).getSlideSeconds() : null);
        FlashService flashService2 = this.flashService;
        setSecondsText(1, flashService2 != null ? flashService2.getFlashScreensItem(getItemType()).getCaptionSeconds() : null);
        updateSeekBar();
    }

    /**
     * Returns the parent fragment only when it is a FlashRepeatPagerFragment; otherwise, including
     * when there is no parent, it returns null.
     */
    public final FlashRepeatPagerFragment getEditorFragment() {
        Fragment fragment = this.getParentFragment();
        if (fragment instanceof FlashRepeatPagerFragment) {
            return (FlashRepeatPagerFragment) fragment;
        }
        return null;
    }

    public final SeekBar getSpeedSeekBar() {
        SeekBarState seekBarState = this.speedTrack;
        if (seekBarState != null) {
            return seekBarState.seekBar;
        }
        Preconditions2.throwUninitialized("speedTrack");
        throw null;
    }

    /**
     * Writes d into field i (0 is slide, 1 is caption) as formatted text, with null shown as
     * empty. The field's ValueTag remembers the last value written. When either tag slot equals d
     * the write is skipped, so an unchanged value neither replaces the current text nor fires the
     * field's watcher through setText.
     */
    public final void setSecondsText(int i, Double d) {
        EditTextInfo[] editTextInfoArr = this.editTextInfos;
        if (editTextInfoArr == null) {
            Preconditions2.throwUninitialized("editTextInfos");
            throw null;
        }
        EditText editText = editTextInfoArr[i].editText;
        String str = "";
        if (d != null) {
            str = EditTextValidator.formatDouble(d.doubleValue());
        }
        Object tag = editText.getTag();
        ValueTag c = tag instanceof ValueTag ? (ValueTag) tag : null;
        // For example, a tag of (2.5, 2.5) with d = 2.5 leaves the field alone. With d = 3.0 the
        // write goes ahead: the tag becomes (3.0, 3.0, text), the text is set and any error is
        // cleared. The third clause can block the write only when no tag exists yet and the new
        // text is empty.
        if (!Preconditions2.areEqual(c != null ? c.value1 : null, d) && !Preconditions2.areEqual(c != null ? c.value2 : null, d) && (c != null || str.length() != 0 || !Preconditions2.areEqual(d, 0))) {
            editText.setTag(new ValueTag(d, d, str));
            editText.setText(str);
            EditTextValidator.clearError(editText);
        }
    }

    /**
     * Moves the bar to the speedSteps index for the item's effective slide seconds. It does
     * nothing when there is no service, while the user is dragging (isTracking), or when the
     * seconds equal the value last applied.
     */
    public final void updateSeekBar() {
        FlashService flashService = this.flashService;
        if (flashService != null) {
            SeekBarState seekBarState = this.speedTrack;
            if (seekBarState == null) {
                Preconditions2.throwUninitialized("speedTrack");
                throw null;
            }
            if (!seekBarState.isTracking) {
                double effectiveSlideSeconds = flashService.getFlashScreensItem(getItemType()).getEffectiveSlideSeconds();
                SeekBarState seekBarState2 = this.speedTrack;
                if (seekBarState2 == null) {
                    Preconditions2.throwUninitialized("speedTrack");
                    throw null;
                }
                Double d = seekBarState2.value;
                if (d == null || effectiveSlideSeconds != d.doubleValue()) {
                    AppLog logger = AppLog.logger;
                    StringBuilder sb = new StringBuilder("updateSeekBar: SPS ");
                    sb.append(effectiveSlideSeconds);
                    logger.logVerbose(sb.toString());
                    List list = speedSteps;
                    int iC0 = CollectionOpsKt.binarySearch(list, 0, new SecondsComparator(effectiveSlideSeconds, (byte) 2), 2);
                    // A missing value yields the insertion point
                    if (iC0 < 0) {
                        // Turns the -(insertion point) - 1 result back into the insertion point;
                        // for example, -5 becomes 4.
                        iC0 = -iC0 - 1;
                    }
                    int iM = 0;
                    if (iC0 >= 0) {
                        iM = iC0;
                    }
                    // Clamps to the bar's range: a search result of -33 becomes 32 above and then
                    // 31 here, the last index.
                    int last = list.size() - 1;
                    if (iM > last) {
                        iM = last;
                    }
                    SeekBarState seekBarState3 = this.speedTrack;
                    if (seekBarState3 == null) {
                        Preconditions2.throwUninitialized("speedTrack");
                        throw null;
                    }
                    // Recorded before the bar moves, so the next call with the same seconds
                    // returns early even when the bar was already at iM.
                    seekBarState3.value = Double.valueOf(effectiveSlideSeconds);
                    if (iM != getSpeedSeekBar().getProgress()) {
                        SeekBarState seekBarState4 = this.speedTrack;
                        if (seekBarState4 == null) {
                            Preconditions2.throwUninitialized("speedTrack");
                            throw null;
                        }
                        // lastProgress is one higher exactly while this code moves the bar and
                        // drops back afterwards. The increment has to come before setProgress,
                        // because the seek bar's listener runs inside that call.
                        seekBarState4.lastProgress++;
                        getSpeedSeekBar().setProgress(iM);
                        SeekBarState seekBarState5 = this.speedTrack;
                        if (seekBarState5 == null) {
                            Preconditions2.throwUninitialized("speedTrack");
                            throw null;
                        }
                        seekBarState5.lastProgress--;
                    }
                }
            }
        }
    }
}
