/*
 * Serves as one SeekBar listener for three screens, with kind choosing both the type target is
 * cast to and the behaviour. Kind 0 sets a BaseActivatedFragment's flash strength, kind 1 a
 * CornerRadiusEditFragment's cell corner radius, any other kind a SlideShowSettingsFragment's
 * flash speed. Progress changes act only when the user moved the bar; touch start and stop set and
 * clear a tracking flag on the target's SeekBarState2 for kinds other than 0.
 */
package unnamed;

import android.widget.SeekBar;
import android.widget.TextView;

import androidx.preference.SeekBarPreference;

import com.nordavik.flashlight.colorview.ColorEditView;

public final class MultiSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final Object target;
    /**
     * Must match the target's type, or a callback's cast fails with ClassCastException.
     */
    public final byte kind;

    public MultiSeekBarListener(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onProgressChanged(SeekBar bar, int num, boolean fromUser) {
        switch (this.kind) {
            case 0:
                // getClass() on the bar only forces a NullPointerException for a null bar.
                bar.getClass();
                if (fromUser) {
                    BaseActivatedFragment activatedFragment = (BaseActivatedFragment) this.target;
                    // Progress is zero-based while levels start at 1: progress 0 sends level 1,
                    // progress 4 level 5. The fragment refreshes even with no FlashService
                    // attached.
                    int level = num + 1;
                    activatedFragment.refresh();
                    FlashService service = activatedFragment.flashService;
                    if (service != null) {
                        activatedFragment.getActivatedType().setFlashStrengthLevel(service, level);
                    }

                }
                break;
            case 1:
                CornerRadiusEditFragment cornerFragment = (CornerRadiusEditFragment) this.target;
                if (fromUser) {
                    // Progress indexes cornerRadiusSteps directly, so the bar's range must stay
                    // within that list; progress 2 applies the third step.
                    float radius = ((Number) cornerFragment.cornerRadiusSteps.get(num)).floatValue();
                    ColorEditView cellEditor = cornerFragment.getCellEditor();
                    cellEditor.setCellCornerRadius(radius);
                }
                break;
            default:
                bar.getClass();
                SlideShowSettingsFragment settings = (SlideShowSettingsFragment) this.target;
                SeekBarState2 track = settings.speedTrack;
                // An unset speedTrack stops here: throwUninitialized is followed by throw null.
                if (track == null) {
                    Preconditions2.throwUninitialized("speedTrack");
                    throw null;
                }

                // Acts only while lastProgress is 0 and the user moved the bar; the step is stored
                // in the track, sent with item type and repeat mode to any service, and any editor
                // fragment refreshes.
                if (track.lastProgress == 0 && fromUser) {
                    double speed = ((Number) SlideShowSettingsFragment.speedSteps.get(num)).doubleValue();
                    track = settings.speedTrack;
                    if (track == null) {
                        Preconditions2.throwUninitialized("speedTrack");
                        throw null;
                    }

                    track.value = speed;
                    FlashService pendingService = settings.flashService;
                    if (pendingService != null) {
                        pendingService.setFlashSpeed(settings.getItemType(), settings.repeatMode, speed);
                    }

                    FlashRepeatPagerFragment editorFragment = settings.getEditorFragment();
                    if (editorFragment != null) {
                        editorFragment.refresh();
                    }
                }
        }

    }

    @Override
    public final void onStartTrackingTouch(SeekBar bar) {
        SeekBarState2 track;
        switch (this.kind) {
            case 0:
                bar.getClass();
                break;
            case 1:
                Object source = this.target;
                track = ((CornerRadiusEditFragment) source).cornerRadiusTrack;
                if (track != null) {
                    track.tracking = true;
                } else {
                    Preconditions2.throwUninitialized("cornerRadiusTrack");
                    throw null;
                }
                break;
            default:
                bar.getClass();
                SlideShowSettingsFragment settings = (SlideShowSettingsFragment) this.target;
                track = settings.speedTrack;
                if (track != null) {
                    track.tracking = true;
                } else {
                    Preconditions2.throwUninitialized("speedTrack");
                    throw null;
                }
        }

    }

    @Override
    public final void onStopTrackingTouch(SeekBar bar) {
        SeekBarState2 track;
        switch (this.kind) {
            case 0:
                bar.getClass();
                break;
            case 1:
                CornerRadiusEditFragment cornerFragment = (CornerRadiusEditFragment) this.target;
                SeekBarState2 cornerTrack = cornerFragment.cornerRadiusTrack;
                if (cornerTrack != null) {
                    cornerTrack.tracking = false;
                } else {
                    Preconditions2.throwUninitialized("cornerRadiusTrack");
                    throw null;
                }
                break;
            default:
                bar.getClass();
                track = ((SlideShowSettingsFragment) this.target).speedTrack;
                if (track != null) {
                    track.tracking = false;
                } else {
                    Preconditions2.throwUninitialized("speedTrack");
                    throw null;
                }
        }

    }
}
