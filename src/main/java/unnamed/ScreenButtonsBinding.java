package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import com.nordavik.flashlight.R;

/**
 * View binding of a mode page's screen buttons: previous slide, current colour (centre), power
 * on, power off and next slide, in their wrapper (extraButton). A page has two sets: one below
 * the power button for light sources with a camera, the main one for the screen.
 */
public final class ScreenButtonsBinding {
    public final View extraButton;
    public final View previousButton;
    public final View centerButton;
    public final View powerOnButton;
    public final View powerOffButton;
    public final View nextButton;

    public ScreenButtonsBinding(View extraButton, View previousButton, View centerButton, View powerOnButton,
            View powerOffButton, View nextButton) {
        this.extraButton = extraButton;
        this.previousButton = previousButton;
        this.centerButton = centerButton;
        this.powerOnButton = powerOnButton;
        this.powerOffButton = powerOffButton;
        this.nextButton = nextButton;
    }

    public static ScreenButtonsBinding bindScreenButtons(View root) {
        return bind(root, new int[]{R.id.screenButtonWrapper, R.id.screenPreviousButton, R.id.screenCurrentColor,
                R.id.screenPlayButton, R.id.screenStopButton, R.id.screenNextButton});
    }

    public static ScreenButtonsBinding bindScreenButtonsMain(View root) {
        return bind(root, new int[]{R.id.screenButtonMainWrapper, R.id.screenPreviousButtonMain, R.id.screenCurrentColorMain,
                R.id.screenPlayButtonMain, R.id.screenStopButtonMain, R.id.screenNextButtonMain});
    }

    private static ScreenButtonsBinding bind(View root, int[] ids) {
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(ids[i])));
            }
        }
        return new ScreenButtonsBinding(views[0], views[1], views[2], views[3], views[4], views[5]);
    }
}
