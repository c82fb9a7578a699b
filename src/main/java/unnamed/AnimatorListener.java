/*
 * Passes each frame of a ValueAnimator to one of several targets. The byte kind, fixed at
 * construction, decides how the target is cast and updated. The caller must pair kind with the
 * matching target type, because a mismatch throws a ClassCastException on the first frame instead
 * of failing at construction.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

public final class AnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final byte kind;
    public final Object target;

    public AnimatorListener(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        switch (kind) {
            case 0:
                float fraction = ((Float) animator.getAnimatedValue()).floatValue();
                ShapeDrawable drawable = ((BottomSheetBehavior<?>) target).j;
                // The drawable may be null, and then the frame is skipped without an error.
                if (drawable != null) {
                    drawable.setInterpolation(fraction);
                }
                break;
            case 1:
                // The animated float is read as a 0–1 fraction and scaled to an alpha from 0 to
                // 255. For example, 0.5 gives 127.5, which the int cast truncates to 127. Both
                // layers get the same alpha, and invalidate redraws the view.
                int alpha = (int) (((Float) animator.getAnimatedValue()).floatValue() * 255.0f);
                FadeTarget fl = (FadeTarget) target;
                fl.layerA.setAlpha(alpha);
                fl.layerB.setAlpha(alpha);
                fl.view.invalidate();
                break;
            case 2:
                ((ProgressTarget) target).progress = animator.getAnimatedFraction();
                break;
            case 3:
                ((TabLayout) target).scrollTo(((Integer) animator.getAnimatedValue()).intValue(), 0);
                break;
            // Kind 4 and any other unlisted value reach this branch, so the target must be a
            // TextInputLayout.
            default:
                ((TextInputLayout) target).w0.m(((Float) animator.getAnimatedValue()).floatValue());
                break;
        }
    }
}
