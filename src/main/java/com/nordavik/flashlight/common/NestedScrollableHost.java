/*
 * Decides, while intercepting touches, whether ancestors may take over a drag. On action 0 it
 * records the touch point and stops ancestors from intercepting. On action 2, once the movement
 * passes the touch slop on either axis, it looks for the nearest ancestor ViewPager2 with user
 * input enabled whose orientation matches the main axis of the movement. Ancestors are then kept
 * out only while the first child can still scroll in the drag's direction. The return value always
 * comes from FrameLayout's own interception.
 */
package com.nordavik.flashlight.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

public final class NestedScrollableHost extends FrameLayout {
    /**
     * Point of the last action 0 event; later deltas are measured from it, not from the previous
     * move.
     */
    public float lastTouchX;
    public float lastTouchY;
    /**
     * Set by the field initializer before either constructor body runs, in pixels scaled for the
     * screen.
     */
    public final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

    public NestedScrollableHost(Context context) {
        super(context);
    }

    public NestedScrollableHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private final View getChild() {
        // Only the first child is consulted; with no child the scroll checks below return false.
        return getChildCount() > 0 ? getChildAt(0) : (View) null;
    }

    @Override // android.view.ViewGroup
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        ViewPager2 parentViewPager;
        if (ev.getAction() == 0) {
            this.lastTouchX = ev.getX();
            this.lastTouchY = ev.getY();
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (ev.getAction() == 2) {
            float dx = ev.getX() - this.lastTouchX;
            float dy = ev.getY() - this.lastTouchY;
            boolean isVpHorizontal = Math.abs(dx) > ((float) this.touchSlop);
            boolean scaledDy = Math.abs(dy) > ((float) this.touchSlop);
            if (isVpHorizontal || scaledDy) {
                // 0 only when horizontal movement is strictly larger; equal movement picks 1,
                // which is paired with dy below.
                int orientation = Math.abs(dx) > Math.abs(dy) ? 0 : 1;
                ViewParent viewParent = getParent();
                View child = (viewParent instanceof View) ? (View) viewParent : null;
                // Find the nearest enclosing ViewPager2 that scrolls in the same orientation
                loop0:
                while (true) {
                    // Walks up through View parents and ends with null at the first parent that is
                    // not a View.
                    if (child != null) {
                        // Pagers with user input disabled or a different orientation are skipped,
                        // and the walk continues above them.
                        if ((child instanceof ViewPager2) && ((ViewPager2) child).isUserInputEnabled()) {
                            int i = ((ViewPager2) child).getOrientation();
                            if (i == orientation) {
                                parentViewPager = (ViewPager2) child;
                                break loop0;
                            }
                        }
                        ViewParent parent = child.getParent();
                        if (!(parent instanceof View)) {
                            parent = null;
                        }
                        child = (View) parent;
                    } else {
                        parentViewPager = null;
                        break;
                    }
                }
                ViewPager2 parentViewPager2 = parentViewPager;
                if (parentViewPager2 == null) {
                    // With no matching pager, ancestors may intercept again.
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    float deltaMain = orientation != 0 ? dy : dx;
                    // The direction is the negated sign of the movement, e.g. dx = +30 gives -1,
                    // which asks whether the child can scroll toward lower offsets; zero movement
                    // gives 0.
                    int direction = -((int) Math.signum(deltaMain));
                    boolean pagerDirectionsScroll = orientation != 0 ? getChild() == null ? false
                            : getChild().canScrollVertically(direction)
                            : getChild() == null ? false
                            : getChild().canScrollHorizontally(direction);
                    // While the child can still scroll that way, ancestors, the pager among them,
                    // are kept out so the child gets the drag; otherwise the pager may take it.
                    if (pagerDirectionsScroll) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    else {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
