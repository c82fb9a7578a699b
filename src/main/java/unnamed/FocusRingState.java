/*
 * Holds the shareable state behind FocusRingDrawable: numeric overrides, an optional shape model,
 * bounds, a state set and an optional wrapped ConstantState. A fresh state takes its defaults from
 * the instance initializer, and the copy constructor duplicates another state, rebuilding the
 * shape model, bounds and state set. Both newDrawable methods pass this same object to
 * FocusRingDrawable, and getChangingConfigurations merges the wrapped state's flags with its own.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.google.android.material.focus.FocusRingDrawable;

import java.util.Arrays;

public final class FocusRingState extends Drawable.ConstantState {
    public Drawable.ConstantState delegateState;
    public int changingConfigs;
    public boolean hasCenterOverride;
    public boolean hasStrokeOverride;
    public int minWidth;
    public int minHeight;
    public Rect bounds;
    public int radiusOverride;
    public int strokeWidthOverride;
    public int strokeColorOverride;
    public int fillColorOverride;
    public int shapeOverride;
    public float scaleOverride;
    public int alphaOverride;
    public float alphaValue;
    public int elevationOverride;
    public float elevationValue;
    public int paddingOverride;
    public float paddingValue;
    public int insetOverride;
    public float insetValue;
    public int gravityOverride = Integer.MIN_VALUE;
    public ShapeAppearanceOps shapeAppearanceModel = null;
    public int[] stateSet;

    {
        // Runs before the constructor body, so a state built from a null source keeps these:
        // Integer.MIN_VALUE for int overrides and sizes, NaN for floats, both distinct from an
        // explicit 0.
        this.changingConfigs = 0;
        this.hasCenterOverride = false;
        this.radiusOverride = Integer.MIN_VALUE;
        this.hasStrokeOverride = false;
        this.strokeWidthOverride = Integer.MIN_VALUE;
        this.strokeColorOverride = Integer.MIN_VALUE;
        this.fillColorOverride = Integer.MIN_VALUE;
        this.shapeOverride = Integer.MIN_VALUE;
        this.scaleOverride = Float.NaN;
        this.alphaOverride = Integer.MIN_VALUE;
        this.alphaValue = Float.NaN;
        this.elevationOverride = Integer.MIN_VALUE;
        this.elevationValue = Float.NaN;
        this.paddingOverride = Integer.MIN_VALUE;
        this.paddingValue = Float.NaN;
        this.insetOverride = Integer.MIN_VALUE;
        this.insetValue = Float.NaN;
        this.minWidth = Integer.MIN_VALUE;
        this.minHeight = Integer.MIN_VALUE;
        this.bounds = null;
        this.stateSet = FocusRingDrawable.q;
    }

    /**
     * A null source leaves the initializer defaults; otherwise every field comes from source, and
     * delegateState is shared by reference.
     */
    public FocusRingState(FocusRingState source) {
        if (source != null) {
            this.delegateState = source.delegateState;
            this.changingConfigs = source.changingConfigs;
            this.hasCenterOverride = source.hasCenterOverride;
            this.radiusOverride = source.radiusOverride;
            this.hasStrokeOverride = source.hasStrokeOverride;
            this.strokeWidthOverride = source.strokeWidthOverride;
            this.strokeColorOverride = source.strokeColorOverride;
            this.fillColorOverride = source.fillColorOverride;
            this.shapeOverride = source.shapeOverride;
            this.scaleOverride = source.scaleOverride;
            this.alphaOverride = source.alphaOverride;
            this.alphaValue = source.alphaValue;
            this.elevationOverride = source.elevationOverride;
            this.elevationValue = source.elevationValue;
            this.paddingOverride = source.paddingOverride;
            this.paddingValue = source.paddingValue;
            this.insetOverride = source.insetOverride;
            this.insetValue = source.insetValue;
            this.gravityOverride = source.gravityOverride;
            this.minWidth = source.minWidth;
            this.minHeight = source.minHeight;
            ShapeAppearanceOps model = source.shapeAppearanceModel;
            // A ShapeAppearanceModel is rebuilt through toBuilder().build(), so this state gets
            // its own instance.
            if (model instanceof ShapeAppearanceModel) {
                this.shapeAppearanceModel = ((ShapeAppearanceModel) model).toBuilder().build();
            } else if (model instanceof ColorStateListBuilder) {
                // The copy's arrays match the source lengths but get only the first stateCount
                // entries: stateCount 2 with length-4 arrays leaves slots 2 and 3 null. Inner
                // int[] specs are copied by reference, and a count of 0 makes the model null.
                ColorStateListBuilder stateModel = (ColorStateListBuilder) model;
                ColorStateListState state = new ColorStateListState();
                int count = stateModel.stateCount;
                state.stateCount = count;
                state.defaultValue = stateModel.defaultValue;
                int[][] specs = stateModel.stateSpecs;
                int[][] specsCopy = state.stateSpecs = new int[specs.length][];
                ShapeAppearanceModel[] values = stateModel.values;
                state.values = new ShapeAppearanceModel[values.length];
                System.arraycopy(specs, 0, specsCopy, 0, count);
                System.arraycopy(values, 0, state.values, 0, state.stateCount);
                this.shapeAppearanceModel = state.stateCount == 0 ? null : new ColorStateListBuilder(state);
            } else {
                // Any other model, null included, is shared with the source as is.
                this.shapeAppearanceModel = model;
            }

            // A new Rect keeps the two states' bounds separate; a null source rectangle leaves
            // bounds null.
            Rect sourceBounds = source.bounds;
            if (sourceBounds != null) {
                this.bounds = new Rect(sourceBounds);
            }

            // source.stateSet must be non-null, since its length is read for the copy.
            int[] states = source.stateSet;
            this.stateSet = Arrays.copyOf(states, states.length);
        }

    }

    /**
     * Passes this state itself, not a copy; this overload gives FocusRingDrawable null Resources.
     */
    @Override
    public final Drawable newDrawable() {
        return new FocusRingDrawable(this, null);
    }

    @Override
    public final Drawable newDrawable(Resources resources) {
        return new FocusRingDrawable(this, resources);
    }

    /**
     * Flags combine by bitwise OR: a wrapped state reporting 0x4 with changingConfigs 0x1 gives
     * 0x5; without a wrapped state only changingConfigs counts.
     */
    @Override
    public final int getChangingConfigurations() {
        Drawable.ConstantState state = this.delegateState;
        int configs;
        if (state != null) {
            configs = state.getChangingConfigurations();
        } else {
            configs = 0;
        }

        return configs | this.changingConfigs;
    }
}
