/*
 * Drives a clear-text end icon for an EditText. The icon fades and scales in when the field has
 * focus and something to show, and fades out otherwise. q builds the show set l and the hide
 * animator m, and it must run before s, which starts one of them and cancels the other. a and o
 * both route to s but act under opposite null states of b.p, while l(EditText) sets the initial
 * visibility without animation.
 */
package unnamed;

import unnamed.library.RunnableTask;

import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.EditText;

import com.nordavik.flashlight.R;

public final class ClearTextEndIconDelegate extends EndIconDelegate {
    public AnimatorSet l;
    public final ActionClickListener2 j;
    public final TimeInterpolator h;
    public EditText i;
    public final FocusListener k;
    public ValueAnimator m;
    public final TimeInterpolator g;
    public final int f;
    public final int e;

    /**
     * The alpha animations use e and the scale animation uses f; both are read through nb4.q from
     * motionDurationShort3, with 100 and 150 passed in alongside.
     */
    public ClearTextEndIconDelegate(EndIconHost host) {
        super(host);
        this.j = new ActionClickListener2(this, (byte) 1);
        this.k = new FocusListener(this, (byte) 0);
        this.e = nb4.q(host.getContext(), R.attr.motionDurationShort3, 100);
        this.f = nb4.q(host.getContext(), R.attr.motionDurationShort3, 150);
        this.g = ActivityUtils.resolveInterpolator(host.getContext(), R.attr.motionEasingLinearInterpolator, AnimationUtils.a);
        this.h = ActivityUtils.resolveInterpolator(host.getContext(), R.attr.motionEasingEmphasizedInterpolator, AnimationUtils.d);
    }

    @Override
    public final void a() {
        if (this.b.p != null) {
            return;
        }
        s(t());
    }

    @Override
    public final int c() {
        return R.string.clear_text_end_icon_content_description;
    }

    @Override
    public final int d() {
        return R.drawable.mtrl_ic_cancel;
    }

    @Override
    public final View.OnFocusChangeListener e() {
        return this.k;
    }

    @Override
    public final View.OnClickListener f() {
        return this.j;
    }

    @Override
    public final View.OnFocusChangeListener g() {
        return this.k;
    }

    @Override
    public final void l(EditText editText) {
        this.i = editText;
        // Visibility is applied directly here, without animation.
        this.a.setEndIconVisible(t());
    }

    @Override
    public final void o(boolean visible) {
        if (this.b.p == null) {
            return;
        }
        s(visible);
    }

    @Override
    public final void q() {
        // Show animation: scale goes from 0.8 to 1 over f with interpolator h, and alpha goes from
        // 0 to 1 over e with interpolator g, played together.
        ValueAnimator scaleAnimator = ValueAnimator.ofFloat(0.8f, 1.0f);
        scaleAnimator.setInterpolator(this.h);
        scaleAnimator.setDuration(this.f);
        scaleAnimator.addUpdateListener(new AnimatorUpdateAdapter(this, (byte) 1));

        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        alphaAnimator.setInterpolator(this.g);
        alphaAnimator.setDuration(this.e);
        alphaAnimator.addUpdateListener(new AnimatorUpdateAdapter(this, (byte) 0));

        this.l = new AnimatorSet();
        this.l.playTogether(scaleAnimator, alphaAnimator);
        this.l.addListener(new AnimatorStateListener(this, (byte) 0));

        // Hide animation: alpha only, from 1 to 0 over e, with no change in scale.
        ValueAnimator hideAlphaAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
        hideAlphaAnimator.setInterpolator(this.g);
        hideAlphaAnimator.setDuration(this.e);
        hideAlphaAnimator.addUpdateListener(new AnimatorUpdateAdapter(this, (byte) 0));
        this.m = hideAlphaAnimator;
        this.m.addListener(new AnimatorStateListener(this, (byte) 1));
    }

    @Override
    public final void r() {
        View view = this.i;
        // i stays null until l(EditText) has run, so nothing is posted before then.
        if (view != null) {
            view.post(new RunnableTask(this, (byte) 3));
        }
    }

    public final void s(boolean showIcon) {
        // When b.c() already equals the requested state, the animation is started and then ended
        // at once, so it snaps to its final values.
        boolean isChecked = this.b.c() == showIcon;
        if (showIcon) {
            // A show animation that is already running is left alone; the hide animator is
            // cancelled first so the two do not overlap.
            if (!this.l.isRunning()) {
                this.m.cancel();
                this.l.start();
                if (isChecked) {
                    this.l.end();
                }
            }
        } else {
            this.l.cancel();
            this.m.start();
            if (isChecked) {
                this.m.end();
            }
        }
    }

    /**
     * True only when the field or d has focus and the field has text or b.p is set. For example, a
     * focused empty field with b.p null gives false.
     */
    public final boolean t() {
        View view = this.i;
        if (view == null) {
            return false;
        }
        boolean hasFocus = view.hasFocus() || this.d.hasFocus();
        boolean hasText = this.i.getText().length() > 0;
        boolean hasEndIcon = this.b.p != null;
        return hasFocus && (hasText || hasEndIcon);
    }
}
