/*
 * Animator listener that drives a ClearTextEndIconDelegate's endIconState, with kind selecting the
 * role. Kind 0 sets the state to true when an animation starts. Kind 1 sets it to false when an
 * animation ends. For any other combination of kind and event, the call falls through to
 * AnimatorListenerAdapter's empty default.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class EndIconAnimatorListener extends AnimatorListenerAdapter {
    public final byte kind;
    public final ClearTextEndIconDelegate delegate;

    public EndIconAnimatorListener(ClearTextEndIconDelegate clearTextEndIconDelegate, byte ordinal) {
        this.kind = ordinal;
        this.delegate = clearTextEndIconDelegate;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        switch (this.kind) {
            case 0:
                this.delegate.endIconState.setState(true);
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 1:
                this.delegate.endIconState.setState(false);
                return;
            default:
                super.onAnimationEnd(animator);
                return;
        }
    }
}
