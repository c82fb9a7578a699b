/*
 * Routes seek bar events by kind. Kind 2 turns a WidthFragment bar's position into a stroke width
 * percent and sets its track's tracking flag during a touch. Kind 3 works on a SeekBarPreference's
 * own fields. Other kinds ignore every event, and each branch casts target unchecked.
 */
package unnamed;

import android.widget.SeekBar;
import android.widget.TextView;

import androidx.preference.SeekBarPreference;

/**
 * Kinds 2 (stroke width of a WidthFragment, which exists nowhere) and 3 (the androidx
 * SeekBarPreference's own listener, a library internal) of MultiSeekBarListener; nothing in the
 * tree creates them.
 */
public final class MultiSeekBarListenerLibraryRoles implements SeekBar.OnSeekBarChangeListener {
    public final Object target;
    public final byte kind;

    public MultiSeekBarListenerLibraryRoles(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onProgressChanged(SeekBar bar, int num, boolean fromUser) {
        switch (this.kind) {
            case 2:
                WidthFragment widthFragment = (WidthFragment) this.target;
                // Only user moves change the stroke. The progress indexes widthPercentSteps, e.g.
                // progress 3 picks the fourth step, so a progress at or past the list's size
                // throws.
                if (fromUser) {
                    float widthPercent = ((Number) widthFragment.widthPercentSteps.get(num)).floatValue();
                    BaseCellEditor strokeEditor = widthFragment.getEditor();
                    strokeEditor.setStrokeWidthPercent(widthPercent);
                }
                break;
            case 3:
                Object source = this.target;

                SeekBarPreference preference = (SeekBarPreference) source;
                // Since && binds tighter than ||, only the text updates when the change is not
                // from the user, or when W is false and R is true. Otherwise B gets the bar.
                if (!fromUser || !preference.W && preference.R) {
                    // The shown number is progress offset by O, e.g. progress 5 with O of 10 shows
                    // 15.
                    int value = num + preference.O;
                    TextView valueView = preference.T;
                    if (valueView != null) {
                        valueView.setText(String.valueOf(value));
                    }
                } else {
                    preference.B(bar);
                }
                break;
        }
    }

    public final void onStartTrackingTouch(SeekBar bar) {
        SeekBarState2 track;
        switch (this.kind) {
            case 2:
                WidthFragment widthFragment = (WidthFragment) this.target;
                track = widthFragment.widthPercentTrack;
                if (track != null) {
                    track.tracking = true;
                } else {
                    // If throwUninitialized returns, throw null raises a NullPointerException, so
                    // an unset track never reaches break.
                    Preconditions2.throwUninitialized("widthPercentTrack");
                    throw null;
                }
                break;
            case 3:
                SeekBarPreference preference = (SeekBarPreference) this.target;
                // R stays true from here until onStopTrackingTouch clears it, the span that
                // onProgressChanged's check sees.
                preference.R = true;
                break;
        }
    }

    public final void onStopTrackingTouch(SeekBar bar) {
        SeekBarState2 track;
        switch (this.kind) {
            case 2:
                WidthFragment widthFragment = (WidthFragment) this.target;
                track = widthFragment.widthPercentTrack;
                if (track != null) {
                    track.tracking = false;
                } else {
                    Preconditions2.throwUninitialized("widthPercentTrack");
                    throw null;
                }
                break;
            case 3:
                SeekBarPreference preference = (SeekBarPreference) this.target;
                preference.R = false;
                int value = bar.getProgress() + preference.O;
                // On release, B runs only when the final value differs from N.
                if (value != preference.N) {
                    preference.B(bar);
                }
                break;
        }
    }
}
