/*
 * Animates a side-anchored view through a back gesture. updateBackProgress2 squeezes the view and
 * counter-scales its children as progress changes. startBackProgress2 slides the view off its
 * anchored edge, and cancelBackProgress2 animates the scales back to 1. The view, backEvent,
 * durations and progress interpolator come from BackHelperBase. Cancel reads and clears backEvent,
 * so it animates only when an event was set beforehand.
 */
package unnamed;

import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.util.Log;
import android.util.Property;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.nordavik.flashlight.R;

public final class BackProgressHelper extends BackHelperBase {
    /**
     * Maximum pixel distances read from dimension resources; updateBackProgress2 divides them by
     * the view's width or height to turn them into scale deltas.
     */
    public final float maxScaleXShrinkDistance;
    public final float maxScaleXGrowDistance;
    public final float maxScaleYDistance;

    public BackProgressHelper(View view) {
        super(view);
        Resources resources = view.getResources();
        this.maxScaleXShrinkDistance =
                resources.getDimension(R.dimen.m3_back_progress_side_container_max_scale_x_distance_shrink);
        this.maxScaleXGrowDistance =
                resources.getDimension(R.dimen.m3_back_progress_side_container_max_scale_x_distance_grow);
        this.maxScaleYDistance = resources.getDimension(R.dimen.m3_back_progress_side_container_max_scale_y_distance);
    }

    public final void cancelBackProgress2() {
        // A missing event only logs a warning; the null check below then returns without
        // animating.
        if (this.backEvent == null) {
            Log.w("MaterialBackHelper", "Must call startBackProgress() and updateBackProgress() before cancelBackProgress()");
        }
        BackEvent2 backEvent2 = this.backEvent;
        // Clearing the event before animating means a second cancel finds null and does nothing.
        this.backEvent = null;
        if (backEvent2 == null) {
            return;
        }
        AnimatorSet animatorSet = new AnimatorSet();
        View view = this.view;
        // The parent gets both scales reset to 1; each direct child gets only its Y scale reset.
        animatorSet.playTogether(ObjectAnimator.ofFloat(view, (Property<View, Float>) View.SCALE_X, 1.0f), ObjectAnimator.ofFloat(view, (Property<View, Float>) View.SCALE_Y, 1.0f));
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                animatorSet.playTogether(ObjectAnimator.ofFloat(viewGroup.getChildAt(i), (Property<View, Float>) View.SCALE_Y, 1.0f));
            }
        }
        animatorSet.setDuration(cancelDuration);
        animatorSet.start();
    }

    public final void startBackProgress2(BackEvent2 backEvent2, int gravity, AnimatorListenerAdapter animatorListenerAdapter, ValueAnimator.AnimatorUpdateListener animatorUpdateListener) {
        // swipeEdge 0 counts as the left edge; this flag is passed to SlideOutListener together
        // with gravity.
        boolean isLeftEdge = backEvent2.swipeEdge == 0;
        View view = this.view;
        // Resolves start/end gravity against the layout direction; the mask 3 tests the LEFT bits,
        // so true means the view is anchored on the left.
        boolean leftGravity = (Gravity.getAbsoluteGravity(gravity, view.getLayoutDirection()) & 3) == 3;
        // Uses the scaled width so the slide distance matches what is drawn. Example: width 300,
        // scaleX 0.9 and leftMargin 16 give a left-gravity target translationX of -(270 + 16) =
        // -286.
        float width = view.getWidth() * view.getScaleX();
        ViewGroup.MarginLayoutParams marginLayoutParams = null;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
        }
        int margin = 0;
        if (marginLayoutParams != null) {
            margin = leftGravity ? marginLayoutParams.leftMargin : marginLayoutParams.rightMargin;
        }
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(view, (Property<View, Float>) View.TRANSLATION_X, leftGravity ? -(width + margin) : width + margin);
        if (animatorUpdateListener != null) {
            ofFloat.addUpdateListener(animatorUpdateListener);
        }
        ofFloat.setInterpolator(new BackInterpolator());
        // The duration is interpolated between hideDurationMax and hideDurationMin using the
        // event's progress.
        ofFloat.setDuration(AnimationUtils.lerpDuration(this.hideDurationMax, backEvent2.progress, this.hideDurationMin));
        ofFloat.addListener(new SlideOutListener(this, isLeftEdge, gravity));
        // The caller's listener is registered after SlideOutListener, so both receive the
        // animator's callbacks.
        ofFloat.addListener(animatorListenerAdapter);
        ofFloat.start();
    }

    public final void updateBackProgress2(float progress, int gravity, boolean swipeFromLeft) {
        float interpolation = this.progressInterpolator.getInterpolation(progress);
        View view = this.view;
        boolean leftGravity = (Gravity.getAbsoluteGravity(gravity, view.getLayoutDirection()) & 3) == 3;
        // True when the swipe starts on the side the view is anchored to; the view then grows in
        // X, and otherwise it shrinks.
        boolean swipeTowardsGravity = swipeFromLeft == leftGravity;
        int width = view.getWidth();
        int height = view.getHeight();
        // Zero-size views are skipped, which also keeps the divisions below from dividing by zero.
        if (width > 0 && height > 0) {
            // Example: a 400 px width and a 24 px shrink distance give shrinkRatio 0.06, so full
            // progress against the anchored side yields scaleX 0.94.
            float shrinkRatio = this.maxScaleXShrinkDistance / width;
            float growRatio = this.maxScaleXGrowDistance / width;
            float scaleYRatio = this.maxScaleYDistance / height;
            // Pivoting on the anchored edge keeps that edge fixed while the view scales.
            view.setPivotX(leftGravity ? 0.0f : width);
            if (!swipeTowardsGravity) {
                // Swiping away from the anchored side makes the X delta negative, so the view
                // shrinks by up to the shrink distance instead of growing.
                growRatio = -shrinkRatio;
            }
            float scaleXDelta = AnimationUtils.lerp(0.0f, growRatio, interpolation);
            float scaleYDelta = AnimationUtils.lerp(0.0f, scaleYRatio, interpolation);
            float scaleX = 1.0f + scaleXDelta;
            float scaleY = 1.0f - scaleYDelta;
            // NaN scales are never written; the whole frame is skipped instead.
            if (Float.isNaN(scaleX) || Float.isNaN(scaleY)) {
                return;
            }
            view.setScaleX(scaleX);
            view.setScaleY(scaleY);
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    View childAt = viewGroup.getChildAt(i);
                    float pivotX;
                    if (leftGravity) {
                        // Child pivots are in child coordinates. A child spanning left L to right
                        // R gets pivot L + (W - R) + (R - L) = W, the parent's right edge, for
                        // left gravity, and 0, the parent's left edge, otherwise. Pivot Y maps to
                        // the parent's top edge.
                        pivotX = (width - childAt.getRight()) + childAt.getWidth();
                    } else {
                        pivotX = -childAt.getLeft();
                    }
                    childAt.setPivotX(pivotX);
                    childAt.setPivotY(-childAt.getTop());
                    // Children undo the X delta only when the view grows. Example: scaleXDelta
                    // 0.05 and scaleY 0.97 give childScaleX 0.95 and childScaleY = 1.05 / 0.97 ×
                    // 0.95 ≈ 1.028.
                    float childScaleX = swipeTowardsGravity ? 1.0f - scaleXDelta : 1.0f;
                    // Counteract the parent's scale so children keep their proportions.
                    float childScaleY = scaleY != 0.0f ? scaleX / scaleY * childScaleX : 1.0f;
                    if (!Float.isNaN(childScaleX) && !Float.isNaN(childScaleY)) {
                        childAt.setScaleX(childScaleX);
                        childAt.setScaleY(childScaleY);
                    }
                }
            }
        }
    }
}
