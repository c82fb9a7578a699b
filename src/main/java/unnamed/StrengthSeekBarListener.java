package unnamed;

import android.widget.SeekBar;

/**
 * The LED strength seek bar of a mode page (split from the merged SeekBarListener): a move by
 * the user sets the strength level of the page's mode; progress 0 is level 1.
 */
public final class StrengthSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final BaseActivatedFragment fragment;

    public StrengthSeekBarListener(BaseActivatedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        FlashService service = fragment.flashService;
        if (fromUser && service != null) {
            fragment.getActivatedType().setFlashStrengthLevel(service, progress + 1);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        fragment.notifyUserInteraction();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
