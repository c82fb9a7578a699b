/*
 * Describes a box shape as four corner treatments, four corner sizes and four edges. Models come
 * from the no-arg constructor (rounded corners of size 0), from the builder returned by toBuilder,
 * or from attributes. createFromAttributes resolves a shape style and optional overlay into a
 * themed context. createFromTypedArray then reads each corner's family and size, falling back to
 * shared values, and readCornerSize turns one attribute into a fixed or relative size. isRoundRect
 * tells whether the shape reduces to a plain rounded rectangle.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

public final class ShapeAppearanceModel implements ShapeAppearanceOps {

    /**
     * Public mutable fields; toBuilder copies references, so a builder and this model share the
     * same treatment, size and edge objects.
     */
    public CornerTreatment topLeftCorner;
    public CornerTreatment topRightCorner;
    public CornerTreatment bottomRightCorner;
    public CornerTreatment bottomLeftCorner;
    public RectMeasure topLeftCornerSize;
    public RectMeasure topRightCornerSize;
    public RectMeasure bottomRightCornerSize;
    public RectMeasure bottomLeftCornerSize;
    public ContinuationKey topEdge;
    public ContinuationKey rightEdge;
    public ContinuationKey bottomEdge;
    public ContinuationKey leftEdge;

    public ShapeAppearanceModel() {
        topLeftCorner = new RoundedCornerTreatment();
        topRightCorner = new RoundedCornerTreatment();
        bottomRightCorner = new RoundedCornerTreatment();
        bottomLeftCorner = new RoundedCornerTreatment();
        topLeftCornerSize = new FixedCornerSize(0.0f);
        topRightCornerSize = new FixedCornerSize(0.0f);
        bottomRightCornerSize = new FixedCornerSize(0.0f);
        bottomLeftCornerSize = new FixedCornerSize(0.0f);
        topEdge = new ContinuationKey((byte) 0);
        rightEdge = new ContinuationKey((byte) 0);
        bottomEdge = new ContinuationKey((byte) 0);
        leftEdge = new ContinuationKey((byte) 0);
    }

    /** Creates a model whose corners, sizes and edges are all left unset. */
    public ShapeAppearanceModel(int marker) {
    }

    /** Loads a ShapeAppearanceBuilder from a set of attributes. */
    public static ShapeAppearanceBuilder createFromAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Zero-pixel fallback for a corner when neither its own size attribute nor the shared size
        // attribute is present.
        FixedCornerSize defaultCornerSize = new FixedCornerSize(0.0f);
        TypedArray r = context.obtainStyledAttributes(attrs, StyleableAttrs.materialShape, defStyleAttr, defStyleRes);
        // Index 0 holds the shape style and index 1 its overlay; the array is recycled as soon as
        // both ids are read.
        int shapeAppearanceResourceId = r.getResourceId(0, 0);
        int shapeAppearanceOverlayResourceId = r.getResourceId(1, 0);
        r.recycle();
        // Wrapping the context in the style makes the next obtainStyledAttributes read from it.
        // force=true lets the overlay's values replace the style's.
        context = new ContextThemeWrapper(context, shapeAppearanceResourceId);
        if (shapeAppearanceOverlayResourceId != 0) {
            context.getTheme().applyStyle(shapeAppearanceOverlayResourceId, true);
        }

        r = context.obtainStyledAttributes(StyleableAttrs.shapeAppearance);
        // createFromTypedArray recycles r, so it must not be used afterwards.
        return createFromTypedArray(r, defaultCornerSize);
    }

    public static ShapeAppearanceBuilder createFromTypedArray(TypedArray r, FixedCornerSize defaultCornerSize) {
        try {
            // Each corner family reads its own index and falls back to index 0. Example: index 0 =
            // 1 with only index 3 = 0 set gives top-left family 0 and family 1 for the other three
            // corners.
            int defaultCornerFamily = r.getInt(0, 0);
            int topLeftCornerFamily = r.getInt(3, defaultCornerFamily);
            int topRightCornerFamily = r.getInt(4, defaultCornerFamily);
            int bottomRightCornerFamily = r.getInt(2, defaultCornerFamily);
            int bottomLeftCornerFamily = r.getInt(1, defaultCornerFamily);
            // Sizes chain the same way: the corner's own index, then index 5, then
            // defaultCornerSize. Only corners and sizes are read here; edges are not.
            RectMeasure baseCornerSize = readCornerSize(r, 5, defaultCornerSize);
            RectMeasure tlCornerSize = readCornerSize(r, 8, baseCornerSize);
            RectMeasure trCornerSize = readCornerSize(r, 9, baseCornerSize);
            RectMeasure brCornerSize = readCornerSize(r, 7, baseCornerSize);
            RectMeasure blCornerSize = readCornerSize(r, 6, baseCornerSize);
            ShapeAppearanceBuilder builder = new ShapeAppearanceBuilder();
            builder.topLeftCorner = CornerFamily.createCornerTreatment(topLeftCornerFamily);
            builder.topLeftCornerSize = tlCornerSize;
            builder.topRightCorner = CornerFamily.createCornerTreatment(topRightCornerFamily);
            builder.topRightCornerSize = trCornerSize;
            builder.bottomRightCorner = CornerFamily.createCornerTreatment(bottomRightCornerFamily);
            builder.bottomRightCornerSize = brCornerSize;
            builder.bottomLeftCorner = CornerFamily.createCornerTreatment(bottomLeftCornerFamily);
            builder.bottomLeftCornerSize = blCornerSize;
            return builder;
        } finally {
            r.recycle();
        }
    }

    public static RectMeasure readCornerSize(TypedArray r, int index, RectMeasure defaultCornerSize) {
        TypedValue value = r.peekValue(index);
        // A dimension becomes a FixedCornerSize in whole pixels; for example 8dp at density 2.0
        // gives 16.
        if (value != null && value.type == TypedValue.TYPE_DIMENSION) {
            return new FixedCornerSize(TypedValue.complexToDimensionPixelSize(value.data, r.getResources().getDisplayMetrics()));
        }
        if (value != null && value.type == TypedValue.TYPE_FRACTION) {
            // A fraction becomes a RelativeCornerSize with base and pbase 1, so 50% yields 0.5.
            return new RelativeCornerSize(value.getFraction(1.0f, 1.0f));
        }
        // A missing value or any other type, such as a plain integer, falls back to the given
        // default.
        return defaultCornerSize;
    }

    public boolean isRoundRect(RectF bounds) {
        // Uses exact class equality, so a subclass of ContinuationKey does not count as a straight
        // edge.
        boolean isEdgeStraight = leftEdge.getClass().equals(ContinuationKey.class)
                && rightEdge.getClass().equals(ContinuationKey.class)
                && topEdge.getClass().equals(ContinuationKey.class)
                && bottomEdge.getClass().equals(ContinuationKey.class);
        // Sizes are measured against bounds, so a relative size and a fixed size can compare equal
        // for particular bounds.
        float topLeftSize = topLeftCornerSize.measure(bounds);
        boolean cornersAreEqualSize = topRightCornerSize.measure(bounds) == topLeftSize
                && bottomLeftCornerSize.measure(bounds) == topLeftSize
                && bottomRightCornerSize.measure(bounds) == topLeftSize;
        boolean allCornersAreRound =
                topRightCorner instanceof RoundedCornerTreatment
                        && topLeftCorner instanceof RoundedCornerTreatment
                        && bottomRightCorner instanceof RoundedCornerTreatment
                        && bottomLeftCorner instanceof RoundedCornerTreatment;

        return isEdgeStraight && cornersAreEqualSize && allCornersAreRound;
    }

    @Override
    public boolean isCustomShape() {
        return false;
    }

    @Override
    public ShapeAppearanceModel withCornerSize(float size) {
        ShapeAppearanceBuilder builder = toBuilder();
        // Replaces all four sizes with one fixed size and keeps the treatments and edges.
        builder.setAllCornerSizes(size);
        return builder.build();
    }

    @Override
    public ShapeAppearanceModel withCornerIds(int[] drawableState) {
        // The state array is ignored; this model is returned unchanged.
        return this;
    }

    public ShapeAppearanceBuilder toBuilder() {
        // Every field is copied, so building without changes yields a model equal to this one.
        ShapeAppearanceBuilder builder = new ShapeAppearanceBuilder(0);
        builder.topLeftCorner = topLeftCorner;
        builder.topRightCorner = topRightCorner;
        builder.bottomRightCorner = bottomRightCorner;
        builder.bottomLeftCorner = bottomLeftCorner;
        builder.topLeftCornerSize = topLeftCornerSize;
        builder.topRightCornerSize = topRightCornerSize;
        builder.bottomRightCornerSize = bottomRightCornerSize;
        builder.bottomLeftCornerSize = bottomLeftCornerSize;
        builder.topEdge = topEdge;
        builder.rightEdge = rightEdge;
        builder.bottomEdge = bottomEdge;
        builder.leftEdge = leftEdge;
        return builder;
    }

    @Override
    public ShapeAppearanceModel[] toArray() {
        return new ShapeAppearanceModel[] { this };
    }

    @Override
    public ShapeAppearanceModel getNormalized() {
        return this;
    }

    @Override
    public String toString() {
        // Prints only the four corner sizes; treatments and edges are left out.
        return "[" + topLeftCornerSize
                + ", " + topRightCornerSize
                + ", " + bottomRightCornerSize
                + ", " + bottomLeftCornerSize + "]";
    }
}
