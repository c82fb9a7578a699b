package unnamed;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.search.SearchBar;

import java.util.List;

/**
 * Lays a child out directly below an AppBarLayout dependency, measuring it taller by the header's
 * scroll range so it still fills the parent once the header collapses.
 */
public abstract class HeaderScrollingViewBehavior extends ViewOffsetBehavior {
    // Bounds available to the child below the header
    public final Rect c = new Rect();
    // Child bounds after gravity has been applied
    public final Rect d = new Rect();
    // Gap between the child's top and the header's bottom
    public int e = 0;
    // Largest overlap of the child onto the header
    public int f;

    public HeaderScrollingViewBehavior() {}

    public HeaderScrollingViewBehavior(int ignored) {
        super(0);
    }

    /**
     * Returns how far the child is pulled up over the header, scaled by collapse progress and kept
     * within 0..f. When f is 0 the header is never inspected.
     */
    public final int y(View dependency) {
        if (f == 0) {
            return 0;
        }
        float progress = 0f;
        if (dependency instanceof AppBarLayout) {
            AppBarLayout header = (AppBarLayout) dependency;
            int totalScrollRange = header.getTotalScrollRange();
            int preScrollRange = header.getDownNestedPreScrollRange();
            CoordinatorBehavior behavior = ((CoordinatorLayoutParams) header.getLayoutParams()).behavior;
            boolean isBaseBehavior = behavior instanceof AppBarLayout.BaseBehavior;
            int headerCollapsedOffset = 0;
            if (isBaseBehavior) {
                AppBarLayout.BaseBehavior baseBehavior = (AppBarLayout.BaseBehavior) behavior;
                headerCollapsedOffset = baseBehavior.y();
            }
            // Progress is computed only when there is no pre-scroll range or the header has
            // scrolled past it. Otherwise it stays 0 and the result is 0.
            if (preScrollRange == 0 || totalScrollRange + headerCollapsedOffset > preScrollRange) {
                int range = totalScrollRange - preScrollRange;
                if (range != 0) {
                    // For example, headerCollapsedOffset -50 with range 100 gives progress 0.5.
                    progress = headerCollapsedOffset / (float) range + 1F;
                }
            }
        }
        int upperBound = f;
        // The clamp holds the result within 0..f even when progress falls outside 0..1. For
        // example, progress 0.5 with f 40 gives 20.
        return NumberUtil.clamp((int) (progress * upperBound), 0, upperBound);
    }

    @Override
    public final boolean m(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec) {
        int childLpHeight = child.getLayoutParams().height;
        if (childLpHeight == ViewGroup.LayoutParams.MATCH_PARENT || childLpHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // Match-parent and wrap-content children are measured with the header's scroll range

            List<View> dependencies = parent.j(child);
            AppBarLayout header = AppBarLayout.ScrollingViewBehavior.z(dependencies);

            if (header != null) {
                int availableHeight = View.MeasureSpec.getSize(parentHeightMeasureSpec);
                if (availableHeight > 0) {
                    if (header.getFitsSystemWindows()) {
                        // A header that fits system windows adds the vertical insets to the available height
                        LayoutSpec lastInsets = parent.getLastWindowInsets();
                        if (lastInsets != null) {
                            availableHeight += lastInsets.getTopInset() + lastInsets.getBottomInset();
                        }
                    }
                } else {
                    // Without a defined height, fall back to the parent's height
                    availableHeight = parent.getHeight();
                }

                // For example, 800 px available, a scroll range of 150 and a header 200 tall give
                // a child height of 750.
                int height = availableHeight + header.getTotalScrollRange();
                int headerHeight = header.getMeasuredHeight();

                if (this instanceof SearchBar.ScrollingViewBehavior) {
                    // Search bar children are moved up by the header height instead of shrinking
                    child.setTranslationY(-headerHeight);
                } else {
                    // Reset here so a translation left over from an earlier pass does not stay on
                    // the child.
                    child.setTranslationY(0f);
                    height -= headerHeight;
                }

                // Now measure the child with a large enough height to account for the header
                // height differences
                int spec = View.MeasureSpec.makeMeasureSpec(height, childLpHeight == ViewGroup.LayoutParams.MATCH_PARENT ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST);
                // MATCH_PARENT children get exactly this height. WRAP_CONTENT children get it only
                // as an upper bound.
                parent.q(child, parentWidthMeasureSpec, widthUsed, spec);
                return true;
            }
        }

        // Fixed-height children, or having no header, fall back to the parent's default measuring.
        return false;
    }

    @Override
    public final void x(CoordinatorLayout parent, View child, int layoutDirection) {
        List<View> dependencies = parent.j(child);
        AppBarLayout header = AppBarLayout.ScrollingViewBehavior.z(dependencies);

        if (header != null) {
            CoordinatorLayoutParams lp = (CoordinatorLayoutParams) child.getLayoutParams();
            // The top starts at the header's bottom, and the bottom reaches past the parent by the
            // same amount, matching the taller height used in measuring.
            Rect available = c;
            available.set(
                    parent.getPaddingLeft() + lp.leftMargin,
                    header.getBottom() + lp.topMargin,
                    parent.getWidth() - parent.getPaddingRight() - lp.rightMargin,
                    parent.getHeight() + header.getBottom() - parent.getPaddingBottom() - lp.bottomMargin
            );

            LayoutSpec parentInsets = parent.getLastWindowInsets();
            if (parentInsets != null && parent.getFitsSystemWindows() && !child.getFitsSystemWindows()) {
                // The parent handles insets but this child doesn't: apply them horizontally
                available.left += parentInsets.getLeftInset();
                available.right -= parentInsets.getRightInset();
            }

            Rect out = d;
            // With no gravity set, the child is placed at the start and top of the available area.
            int gravity = lp.gravity != Gravity.NO_GRAVITY ? lp.gravity : Gravity.START | Gravity.TOP;
            Gravity.apply(gravity, child.getMeasuredWidth(), child.getMeasuredHeight(), available, out, layoutDirection);

            // Shifting both edges by this offset moves the child up over the header without
            // changing its height.
            int offsetForView = this.y(header);

            child.layout(out.left, out.top - offsetForView, out.right, out.bottom - offsetForView);

            e = out.top - header.getBottom();
        } else {
            // No header: let the parent lay the child out
            parent.p(child, layoutDirection);

            // Reset the offset
            e = 0;
        }
    }
}
