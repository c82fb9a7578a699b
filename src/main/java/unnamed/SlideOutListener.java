/*
 * Animator listener for the end of an animation. It resets the host's targetView to zero
 * horizontal translation, then calls updateBackProgress2 with progress 0 and the distance and show
 * flag captured at construction.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class SlideOutListener extends AnimatorListenerAdapter {
    public final BackProgressHelper host;
    public final boolean show;
    public final int distance;

    public SlideOutListener(BackProgressHelper host, boolean show, int distance) {
        this.host = host;
        this.show = show;
        this.distance = distance;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        BackProgressHelper backHelper = this.host;
        backHelper.targetView.setTranslationX(0.0F);
        backHelper.updateBackProgress2(0.0F, this.distance, this.show);
    }
}
