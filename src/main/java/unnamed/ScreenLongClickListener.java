package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.nordavik.flashlight.fullscreen.FullScreenActivity;

/**
 * Long presses on the main screen and its mode pages (split by use from a merged long-click class
 * by use, with its tags): 0 and 8 start the shadow toggle (the activity's and the power
 * button's), 5 unlocks a locked full screen, 6 opens the screen light full screen.
 */
public final class ScreenLongClickListener implements View.OnLongClickListener {
    public final byte kind;
    public final Object target;

    public ScreenLongClickListener(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (kind) {
            case 0:
                ((BaseMainActivity) target).startShadowToggle();
                return true;
            case 8: {
                FragmentActivity ha = ((PowerButtonFragment) target).getHostActivity();
                ha.getClass();
                BaseMainActivity a = (BaseMainActivity) ha;
                a.startShadowToggle();
                return true;
            }
            case 6:
                ((BaseFlashFragment2) target).refreshScreenLight();
                return true;
            case 5: {
                FullScreenActivity a = (FullScreenActivity) target;
                a.hasPendingChange = true;
                a.handleUiToggle();
                return true;
            }
            default:
                return false;
        }
    }
}
