/*
 * Feeds each frame's animated float into the view held in target.d: kind 0 sets its alpha, and any
 * other kind sets X and Y scale to the same value.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class AnimatorUpdateAdapter implements ValueAnimator.AnimatorUpdateListener {
  public final byte kind;
  public final uu target;

  public AnimatorUpdateAdapter(uu target, byte kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator animation) {
    byte kind = this.kind;
    sj0 target = this.target;
    switch (kind) {
      case 0:
        // The animator must produce Float values, or this cast throws ClassCastException.
        float alpha = (float) animation.getAnimatedValue();
        target.d.setAlpha(alpha);
        break;
      default:
        float scale = (float) animation.getAnimatedValue();
        View view = target.d;
        view.setScaleX(scale);
        view.setScaleY(scale);
        break;
    }
  }
}
