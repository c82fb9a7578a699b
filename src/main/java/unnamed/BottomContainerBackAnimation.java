/*
 * Shrinks a container toward its bottom edge as back progress advances, and builds an animator
 * that restores full scale. The maximum shrink distances, in pixels, come from dimension resources
 * and are turned into fractions of the view's current size.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.nordavik.flashlight.R;

public final class BottomContainerBackAnimation extends BackHelperBase {

  public final float backScaleXDistance;
  public final float backScaleYDistance;

  public BottomContainerBackAnimation(View view) {
    super(view);
    Resources resources = view.getResources();
    backScaleXDistance = resources.getDimension(R.dimen.m3_back_progress_bottom_container_max_scale_x_distance);
    backScaleYDistance = resources.getDimension(R.dimen.m3_back_progress_bottom_container_max_scale_y_distance);
  }

  public final void applyBackProgress(float f) {
    // Progress goes through the inherited interpolator a. Example: width 1000 and an x distance of
    // 40 give a distance fraction of 0.04, and a result of 0.04 from wb.a gives scaleX 0.96.
    float progress = this.a.getInterpolation(f);
    View view = this.b;
    float width = view.getWidth();
    float height = view.getHeight();
    // A view that has not been laid out has zero size, and returning here avoids dividing by it.
    if (width <= 0.0F || height <= 0.0F) {
      return;
    }

    float scaleXDistanceFraction = backScaleXDistance / width;
    float scaleYDistanceFraction = backScaleYDistance / height;

    float scaleXFraction = wb.a(0.0F, scaleXDistanceFraction, progress);
    float scaleYFraction = wb.a(0.0F, scaleYDistanceFraction, progress);

    float scaleX = 1.0f - scaleXFraction;
    float scaleY = 1.0f - scaleYFraction;

    if (Float.isNaN(scaleX) || Float.isNaN(scaleY)) {
      return;
    }

    view.setScaleX(scaleX);
    // A pivot at the full height keeps the bottom edge fixed while the view shrinks vertically.
    view.setPivotY(height);
    view.setScaleY(scaleY);

    if (view instanceof ViewGroup) {
      ViewGroup viewGroup = (ViewGroup) view;
      for (int i = 0; i < viewGroup.getChildCount(); i++) {
        View child = viewGroup.getChildAt(i);
        // Each child's pivot sits at the parent's top, and its scaleY is scaleX / scaleY, so its
        // combined vertical scale equals scaleX. Example: scaleX 0.96 and scaleY 0.98 give 0.9796.
        child.setPivotY(-child.getTop());
        child.setScaleY(scaleY != 0.0f ? scaleX / scaleY : 1.0f);
      }
    }
  }

  /**
   * Returns the view's X and Y scale and each child's Y scale to 1 together; pivots stay where
   * applyBackProgress left them.
   */
  public final AnimatorSet buildScaleAnimation() {
    AnimatorSet animatorSet = new AnimatorSet();
    View view = b;
    animatorSet.playTogether(
        ObjectAnimator.ofFloat(view, View.SCALE_X, 1.0f),
        ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.0f));
    if (view instanceof ViewGroup) {
      ViewGroup viewGroup = (ViewGroup) view;
      for (int i = 0; i < viewGroup.getChildCount(); i++) {
        animatorSet.playTogether(ObjectAnimator.ofFloat(viewGroup.getChildAt(i), View.SCALE_Y, 1.0f));
      }
    }
    animatorSet.setInterpolator(new BackInterpolator());
    return animatorSet;
  }
}
