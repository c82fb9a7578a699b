/*
 * On each animator frame, computes a margin with AnimMath.lerp from startMargin, the animated
 * fraction and 0, applies it to params through behavior.a, and requests a new layout of view.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final ViewGroup.MarginLayoutParams params;
    public final int startMargin;
    public final SideSheetBehavior behavior;
    public final View view;

    public SideSheetAnimatorListener(SideSheetBehavior behavior,
            ViewGroup.MarginLayoutParams params, int startMargin, View view) {
        this.behavior = behavior;
        this.params = params;
        this.startMargin = startMargin;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        behavior.a.setMargins(params, AnimMath.lerp(startMargin, animator.getAnimatedFraction(), 0));
        // A margin change in layout params takes effect only on the next layout pass, hence the
        // request.
        view.requestLayout();
    }
}
