/*
 * Builds and keeps the drawables behind a MaterialCardView. These are a shadowed backgroundShape
 * used as the background, and a foreground that is either backgroundDrawable or a layer of ripple,
 * backgroundDrawable and checked icon, built on first use. The constructor reads corner radius and
 * motion timing from styled attributes. setShapeAppearance pushes one shape model into each shape
 * drawable so they stay alike. With compat padding on, createInsetForeground,
 * updateCheckedIconBounds and updateContentPadding size their padding from the card's max
 * elevation plus getMaxCornerEdge. animateCheckedIcon moves checkedIconProgress to 0 or 1, either
 * at once or through a ValueAnimator.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.focus.FocusRingDrawable;
import com.nordavik.flashlight.R;

public final class CardViewHelper {
    /**
     * Alpha for a fully shown checked icon; the unanimated path in animateCheckedIcon sets either
     * this or 0.
     */
    private static final int ALPHA_FULL = 0xFF;

    /**
     * Default style resource passed to obtainStyledAttributes alongside the materialCardViewStyle
     * theme attribute.
     */
    private static final int DEF_STYLE_RES = R.style.CardView;

    public final MaterialCardView card;

    /**
     * Shadowed shape drawn as the card background by updateBackground, and the source of the
     * resolved corner sizes that getMaxCornerEdge reads.
     */
    public final ShapedDrawable backgroundShape;
    /**
     * Current shape model; change it only through setShapeAppearance so the background, foreground
     * and ripple shapes stay in step.
     */
    public ShapeAppearanceOps shapeAppearance;


    /**
     * Foreground used when the card is not clickable, and the middle layer of checkedLayer
     * otherwise.
     */
    public final ShapedDrawable backgroundDrawable;


    /**
     * Last foreground chosen by updateForeground; compared there by identity, so an unchanged
     * choice leaves the card's foreground untouched.
     */
    public Drawable foreground;

    /**
     * Base content padding; updateContentPadding adds the computed corner padding to each side and
     * writes the result to card.c.
     */
    public final Rect contentBounds = new Rect();
    /**
     * Stays -1 unless the styled attribute at index 3 is present, in which case it holds that
     * dimension.
     */
    public float cornerRadius = -1;

    /**
     * When true, updateBackground leaves the card background as it is and only rewraps the
     * foreground.
     */
    public boolean foregroundReady = false;

    /**
     * Interpolator and show/hide durations for the checked-icon animation, read from theme
     * attributes with linear and 300 as fallbacks.
     */
    public final TimeInterpolator motionInterpolator;
    public final int showDuration;
    public final int hideDuration;

    public boolean checked;

    /**
     * The running checked-icon animation, if any; animateCheckedIcon cancels it before starting
     * another, so only one runs at a time.
     */
    public ValueAnimator cornerAnimator;
    /**
     * 0 means the checked icon is hidden and 1 fully shown; the unanimated path sets exactly one
     * of these, and each animation starts from the current value.
     */
    public float checkedIconProgress = 0f;

    /**
     * Mutated copy of the icon given to setCheckedIcon, tinted with checkedIconTint; null when
     * there is none.
     */
    public Drawable checkedIcon;
    /**
     * Built once by getCheckedLayer; its layer 2 holds the checked icon.
     */
    public LayerDrawable checkedLayer;
    public int checkedIconMargin;

    public int checkedIconSize;
    public ColorStateList checkedIconTint;
    public ColorStateList rippleColor;
    public RippleDrawable rippleDrawable;
    public ShapedDrawable rippleShape;
    public ColorStateList strokeColor;
    /**
     * Gravity bits for the icon: END places it at the end side and BOTTOM at the bottom, otherwise
     * start and top.
     */
    public int checkedIconGravity;

    public int contentPaddingTop;

    public CardViewHelper(MaterialCardView card, AttributeSet attrs) {
        this.card = card;
        // Styled attributes are resolved against materialCardViewStyle and DEF_STYLE_RES, and
        // recycled at the end of the constructor.
        TypedArray attributes = card.getContext().obtainStyledAttributes(
                attrs, StyleableAttrs.CARD_VIEW, R.attr.materialCardViewStyle, CardViewHelper.DEF_STYLE_RES);

        // The background's own shape model comes from the same attrs with the
        // Widget_MaterialComponents_CardView style, before any corner override.
        backgroundShape = new ShapedDrawable(
                ShapeCorners.builderFromAttributes(
                        card.getContext(),
                        attrs,
                        R.attr.materialCardViewStyle,
                        R.style.Widget_MaterialComponents_CardView).build());
        backgroundShape.initialize(card.getContext());
        backgroundShape.enableShadow();

        ShapeAppearanceBuilder shapeAppearanceModel = backgroundShape.getShapeAppearanceModel().toBuilder();
        // A dimension here overrides every corner size of the model; for example, 12 sets all four
        // corners and cornerRadius to 12.
        if (attributes.hasValue(3)) {
            cornerRadius = attributes.getDimension(3, 0f);
            shapeAppearanceModel.setAllCornerSizes(cornerRadius);
        }

        // backgroundDrawable has to exist before setShapeAppearance runs, because that method
        // assigns the model to it too.
        backgroundDrawable = new ShapedDrawable();
        setShapeAppearance(shapeAppearanceModel.build());

        motionInterpolator = MotionResolver.resolveInterpolator(
                card.getContext(),
                R.attr.motionEasingLinearInterpolator,
                AnimMath.LINEAR_INTERPOLATOR);
        // Durations fall back to 300 when the theme attribute does not resolve; setDuration later
        // treats them as milliseconds.
        showDuration = AttrResolver.resolveInteger(card.getContext(), R.attr.motionDurationShort2, 300);
        hideDuration = AttrResolver.resolveInteger(card.getContext(), R.attr.motionDurationShort1, 300);

        attributes.recycle();
    }

    /**
     * Maps a corner type and its size to an edge amount. A rounded corner of size r gives r·(1 −
     * cos 45°), so 20 gives about 5.86. A cut corner gives r/2, so 20 gives 10. Any other type
     * gives 0.
     */
    public static float getEdgeSize(CornerShape edge, float innerSize) {
        // 1 - cos(45°)
        if (edge instanceof RoundedCorner) return (float) (0.2928932188134524 * innerSize);
        else if (edge instanceof CutCorner) return innerSize / 2;
        return 0;
    }

    /**
     * Takes the largest getEdgeSize over all four corners of each non-null entry in
     * shapeAppearance.getCorners(). Sizes come from backgroundShape: top-left from
     * getTopLeftCornerResolvedSize, the others from cornerRadii[0..2] when that array is set, else
     * from the model's sizes resolved against the current bounds. Rounded corners of 20 give about
     * 5.86, while any cut corner of 20 raises it to 10. The result is 0 when no corner
     * contributes.
     */
    public final float getMaxCornerEdge() {
        float maxCornerEdge = 0;
        for (ShapeCorners corner : shapeAppearance.getCorners()) {
            if (corner != null) {
                maxCornerEdge = Math.max(maxCornerEdge, getEdgeSize(
                        corner.topLeftCorner, backgroundShape.getTopLeftCornerResolvedSize()));
                maxCornerEdge = Math.max(maxCornerEdge, getEdgeSize(
                        corner.topRightCorner, backgroundShape.cornerRadii != null ? backgroundShape.cornerRadii[0]
                                : backgroundShape.drawableState.shapeAppearance.getCornerSizes().topRight
                                        .getCornerSize(backgroundShape.getBoundsAsRectF())));
                maxCornerEdge = Math.max(maxCornerEdge, getEdgeSize(
                        corner.bottomRightCorner, backgroundShape.cornerRadii != null ? backgroundShape.cornerRadii[1]
                                : backgroundShape.drawableState.shapeAppearance.getCornerSizes().bottomRight
                                        .getCornerSize(backgroundShape.getBoundsAsRectF())));
                maxCornerEdge = Math.max(maxCornerEdge, getEdgeSize(
                        corner.bottomLeftCorner, backgroundShape.cornerRadii != null ? backgroundShape.cornerRadii[2]
                                : backgroundShape.drawableState.shapeAppearance.getCornerSizes().bottomLeft
                                        .getCornerSize(backgroundShape.getBoundsAsRectF())));
            }
        }
        return maxCornerEdge;
    }

    /**
     * On first use, builds a RippleDrawable masked by a shape of the current model, then a layer
     * of ripple, backgroundDrawable and checkedIcon in that order; later calls return the same
     * layer. Layer 2 gets an id, so setCheckedIcon can swap its drawable and
     * updateCheckedIconBounds can inset it by index.
     */
    public final LayerDrawable getCheckedLayer() {
        if (rippleDrawable == null) {
            rippleShape = new ShapedDrawable(shapeAppearance);
            rippleDrawable = new RippleDrawable(rippleColor, null, rippleShape);
        }
        if (checkedLayer == null) {
            Drawable[] layers = {rippleDrawable, backgroundDrawable, checkedIcon};
            checkedLayer = new LayerDrawable(layers);
            FocusRingDrawable.e(card.getContext(), checkedLayer, rippleShape);
            checkedLayer.setId(2, R.id.mtrl_card_checked_layer_id);
        }
        return checkedLayer;
    }

    /**
     * Wraps content in an inset drawable. With compat padding, the vertical inset is
     * maxCardElevation × 1.5 and the horizontal inset is maxCardElevation, each plus
     * getMaxCornerEdge when isPaddingApplied holds, then rounded up. For example, elevation 4 and
     * edge 5.86 give 12 top and bottom and 10 left and right. Without compat padding all insets
     * are 0.
     */
    public final InsetForeground createInsetForeground(Drawable content) {
        float vPadding = 0;
        float hPadding = 0;
        if (card.getUseCompatPadding()) {
            vPadding = (float) (card.getMaxCardElevation() * 1.5f + (isPaddingApplied() ? getMaxCornerEdge() : 0));
            hPadding = card.getMaxCardElevation() + (isPaddingApplied() ? getMaxCornerEdge() : 0);
        }
        return new InsetForeground(
                content, (int) Math.ceil(hPadding), (int) Math.ceil(vPadding), (int) Math.ceil(hPadding), (int) Math.ceil(vPadding));
    }

    /**
     * Places the checked icon as insets of layer 2 from each side of the layer, and does nothing
     * before getCheckedLayer has run. The padding here is twice createInsetForeground's per-side
     * amount. For example, width 200, margin 8, size 24, no padding and END gravity give a start
     * inset of 168 and an end inset of 8, leaving a 24-wide slot 8 from the end.
     */
    public final void updateCheckedIconBounds(int measuredWidth, int measuredHeight) {
        if (checkedLayer == null) return;

        int vPadding = 0;
        int hPadding = 0;
        if (card.getUseCompatPadding()) {
            vPadding = (int) Math.ceil(2 * (card.getMaxCardElevation() * 1.5f + (isPaddingApplied() ? getMaxCornerEdge() : 0)));
            hPadding = (int) Math.ceil(2 * (card.getMaxCardElevation() + (isPaddingApplied() ? getMaxCornerEdge() : 0)));
        }

        boolean isEnd = (checkedIconGravity & Gravity.END) == Gravity.END;
        boolean isBottom = (checkedIconGravity & Gravity.BOTTOM) == Gravity.BOTTOM;

        int start = isEnd ? measuredWidth - checkedIconMargin - checkedIconSize - hPadding : checkedIconMargin;

        int bottom = isBottom ? checkedIconMargin : measuredHeight - checkedIconMargin - checkedIconSize - vPadding;

        int end = isEnd ? checkedIconMargin : measuredWidth - checkedIconMargin - checkedIconSize - hPadding;

        int top = isBottom ? measuredHeight - checkedIconMargin - checkedIconSize - vPadding : checkedIconMargin;

        int left;
        int right;
        // In RTL the start and end insets swap to the right and left sides.
        if (card.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            left = end;
            right = start;
        } else {
            left = start;
            right = end;
        }

        checkedLayer.setLayerInset(2, left, top, right, bottom);
    }

    /**
     * Does nothing while checkedIcon is null. With animate, starts a fresh cornerAnimator from
     * checkedIconProgress to the target and scales the duration by the distance left. Showing from
     * progress 0.25 takes 0.75 × showDuration, and hiding from 0.25 takes 0.25 × hideDuration.
     * Without animate, alpha and progress jump straight to the end state.
     */
    public final void animateCheckedIcon(boolean checked, boolean animate) {
        if (checkedIcon != null) {
            float currentProgress = 0f;
            float endProgress = 0f;
            if (animate) {
                currentProgress = checkedIconProgress;
                if (checked) {
                    endProgress = 1;
                    currentProgress = 1 - currentProgress;
                } else {
                    endProgress = 0;
                }

                if (cornerAnimator != null) {
                    cornerAnimator.cancel();
                    cornerAnimator = null;
                }

                cornerAnimator = ValueAnimator.ofFloat(checkedIconProgress, endProgress);
                cornerAnimator.addUpdateListener(new CheckedIconAnimatorListener(this, (byte) 2));
                cornerAnimator.setInterpolator(motionInterpolator);
                cornerAnimator.setDuration((long) ((checked ? showDuration : hideDuration) * currentProgress));
                cornerAnimator.start();
            } else {
                checkedIcon.setAlpha(checked ? ALPHA_FULL : 0);
                checkedIconProgress = checked ? 1 : 0;
            }
        }
    }

    /**
     * Mutates the new icon so its tint does not reach other drawables sharing its constant state,
     * then snaps it through animateCheckedIcon(card.i, false). In both the null and non-null case,
     * an existing checkedLayer has its icon layer replaced by id.
     */
    public final void setCheckedIcon(Drawable checkedIcon) {
        if (checkedIcon != null) {
            this.checkedIcon = checkedIcon.mutate();
            this.checkedIcon.setTintList(checkedIconTint);
            animateCheckedIcon(card.i, false);
        } else this.checkedIcon = null;

        if (checkedLayer != null)
            checkedLayer.setDrawableByLayerId(R.id.mtrl_card_checked_layer_id, this.checkedIcon);
    }

    /**
     * Stores the model and applies it to backgroundShape and backgroundDrawable, and to
     * rippleShape once getCheckedLayer has created it; a ripple built later takes the stored
     * model.
     */
    public final void setShapeAppearance(ShapeAppearanceOps shapeAppearance) {
        this.shapeAppearance = shapeAppearance;
        backgroundShape.setShapeAppearanceModel(shapeAppearance);
        backgroundDrawable.setShapeAppearanceModel(shapeAppearance);
        if (rippleShape != null)
            rippleShape.setShapeAppearanceModel(shapeAppearance);
        backgroundShape.isRoundRectShape();
    }

    /**
     * True only when corner-overlap prevention, a round-rect background shape and compat padding
     * all hold; only then does the corner edge size join the insets.
     */
    public final boolean isPaddingApplied() {
        return card.getPreventCornerOverlap() && backgroundShape.isRoundRectShape() && card.getUseCompatPadding();
    }

    /**
     * The card counts as clickable if it is clickable itself. Otherwise, it climbs parents while
     * each view duplicates its parent's state and uses the clickability of the last view reached.
     * For example, a non-clickable card that duplicates a clickable parent's state gives true.
     */
    public final boolean isClickableInHierarchy() {
        View current = card;
        if (current.isClickable())
            return true;
        while (current.isDuplicateParentStateEnabled() && current.getParent() instanceof View)
            current = (View) current.getParent();
        return current.isClickable();
    }

    /**
     * Picks the checked layer for clickable cards and backgroundDrawable otherwise. An existing
     * InsetDrawable foreground keeps its insets and only has its inner drawable swapped; otherwise
     * a new inset wrapper is built.
     */
    public final void updateForeground() {
        Drawable oldForeground = foreground;
        foreground = isClickableInHierarchy() ? getCheckedLayer() : backgroundDrawable;

        if (oldForeground != foreground) {
            if (card.getForeground() instanceof InsetDrawable) {
                ((InsetDrawable) card.getForeground()).setDrawable(foreground);
            } else
                card.setForeground(createInsetForeground(foreground));
        }
    }

    public final void updateContentPadding() {
        // Corner padding is getMaxCornerEdge when overlap prevention is on with a non-round-rect
        // shape, or when isPaddingApplied holds, and 0 otherwise. With overlap prevention and
        // compat padding, radius × 0.2929 is then subtracted. For example, edge 5.86 and card
        // radius 20 under both flags give (int)(5.86 − 5.86) = 0.
        int contentPadding = (int) ((card.getPreventCornerOverlap() && !backgroundShape.isRoundRectShape() || isPaddingApplied() ? getMaxCornerEdge() : 0)
                - (card.getPreventCornerOverlap() && card.getUseCompatPadding() ? (float) (card.getCardViewRadius() * 0.2928932188134524) : 0));
        card.c.set(contentBounds.left + contentPadding,
                contentBounds.top + contentPadding,
                contentBounds.right + contentPadding,
                contentBounds.bottom + contentPadding);
        CardShadowHost cardImpl = card.e;
        CardView cardView = (CardView) cardImpl.secondary;
        // Without compat padding the shadow needs no room, so the padding is cleared and nothing
        // more is done.
        if (!cardView.getUseCompatPadding()) {
            cardImpl.setCardPadding(0, 0, 0, 0);
            return;
        }
        CardPaddingConfig background = (CardPaddingConfig) cardImpl.primary;
        float shadowSize = background.shadowSize;
        float radius = background.radius;
        boolean preventCornerOverlap = cardView.getPreventCornerOverlap();
        int shadowFlags = ShadowMath.flags;
        // Horizontal padding is the shadow size, plus radius × 0.2929 when corner overlap is
        // prevented, rounded up; shadow 4 and radius 20 give ceil(9.86) = 10.
        int hPadding = (int) Math.ceil(preventCornerOverlap ? (float) (0.2928932188134524 * radius + shadowSize) : shadowSize);
        int vPadding = (int) Math.ceil(ShadowMath.verticalPadding(shadowSize, radius, cardView.getPreventCornerOverlap()));
        cardImpl.setCardPadding(hPadding, vPadding, hPadding, vPadding);
    }

    /**
     * Rewraps the background and foreground in new inset drawables sized from the current
     * elevation and corners; the background step is skipped once foregroundReady is set.
     */
    public final void updateBackground() {
        if (!foregroundReady) card.setBackgroundInternal(createInsetForeground(backgroundShape));
        card.setForeground(createInsetForeground(foreground));
    }
}
