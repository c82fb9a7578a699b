/*
 * On each animation frame, feeds the animator's current float into the shared DrawableState,
 * applies that state to the drawable and requests a redraw.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class DrawableAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final AnimatedDrawable drawable;
    public final DrawableState state;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Assumes the animator produces Float values, such as one made with ValueAnimator.ofFloat;
        // any other type throws ClassCastException.
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        DrawableState drawableState = this.state;
        AnimatedDrawable.updateState(floatValue, drawableState);
        AnimatedDrawable animatedDrawable = this.drawable;
        animatedDrawable.applyState(floatValue, drawableState, false);
        animatedDrawable.invalidateSelf();
    }

    public DrawableAnimatorListener(AnimatedDrawable animatedDrawable, DrawableState drawableState) {
        this.drawable = animatedDrawable;
        this.state = drawableState;
    }
}
