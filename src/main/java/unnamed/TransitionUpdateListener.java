/*
 * On every animator frame, calls the transition's update with the two views fixed at construction
 * and the current animated fraction.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

/** Listens for updates to a transition animator. */
public final class TransitionUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  public final View fromView;
  public final View toView;
  public final ViewTransition transition;

  public TransitionUpdateListener(ViewTransition transition, View fromView, View toView) {
    this.transition = transition;
    this.fromView = fromView;
    this.toView = toView;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator animator) {
    ViewTransition transition = this.transition;
    View from = fromView;
    View to = toView;
    // The fraction after the animator's interpolation for this frame, not the raw elapsed time.
    float animatedFraction = animator.getAnimatedFraction();
    transition.update(from, to, animatedFraction);
  }
}
