/*
 * Radio button that takes its button tint and ripple color from styled attributes, or can instead
 * derive a tint from theme colors. The constructor reads the attributes and stores the theme-color
 * flag. The derived tint is applied only when the view attaches to a window and no tint is set
 * yet. The derived ColorStateList is built once and cached.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;

import com.nordavik.flashlight.R;

public final class MaterialRadioButton extends BaseRadioButton {
    /**
     * Rows are matched in order: enabled and checked, enabled and unchecked, disabled and checked,
     * disabled and unchecked; the color array in getMaterialThemeColorsTintList follows the same
     * order.
     */
    public static final int[][] stateMatrix = {new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    public ColorStateList materialTintList;
    public boolean useMaterialThemeColors;

    public MaterialRadioButton(Context context, AttributeSet attributeSet) {
        super(BaseRecord.wrapContext(context, attributeSet, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton), attributeSet);
        Context context2 = getContext();
        TypedArray obtainStyled = ViewFinder.obtainStyled(context2, attributeSet, StyleableAttrs.radioButtonAttrs, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton, new int[0]);
        // Index 0 is the button tint, 1 the ripple color and 2 the theme-color flag; an absent
        // tint leaves the default in place.
        if (obtainStyled.hasValue(0)) {
            setButtonTintList(TintHelper.readColorStateList(context2, obtainStyled, 0));
        }
        if (obtainStyled.hasValue(1)) {
            setRippleColor(TintHelper.readColorStateList(context2, obtainStyled, 1));
        }
        this.useMaterialThemeColors = obtainStyled.getBoolean(2, false);
        obtainStyled.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Built once per view, so later theme changes are not picked up by this cache.
        ColorStateList colorStateList = this.materialTintList;
        if (colorStateList != null) {
            return colorStateList;
        }
        int resolveThemeColor = IntUtils.resolveThemeColor(this, R.attr.colorControlActivated);
        int resolveThemeColor2 = IntUtils.resolveThemeColor(this, R.attr.colorOnSurface);
        int resolveThemeColor3 = IntUtils.resolveThemeColor(this, R.attr.colorSurface);
        int[] iArr = new int[4];
        // Enabled and checked uses the activated color at factor 1.0, enabled and unchecked uses
        // onSurface at 0.54, and both disabled states use onSurface at 0.38, each blended with
        // colorSurface.
        iArr[0] = IntUtils.blend(resolveThemeColor3, 1.0f, resolveThemeColor);
        iArr[1] = IntUtils.blend(resolveThemeColor3, 0.54f, resolveThemeColor2);
        iArr[2] = IntUtils.blend(resolveThemeColor3, 0.38f, resolveThemeColor2);
        iArr[3] = IntUtils.blend(resolveThemeColor3, 0.38f, resolveThemeColor2);
        ColorStateList colorStateList2 = new ColorStateList(stateMatrix, iArr);
        this.materialTintList = colorStateList2;
        return colorStateList2;
    }

    private void setRippleColor(ColorStateList colorStateList) {
        if (colorStateList != null) {
            Drawable background = getBackground();
            // Only one wrapper level is unwrapped; any other background leaves the ripple
            // untouched.
            if (background instanceof DrawableWrapper) {
                background = ((DrawableWrapper) background).getDrawable();
            }
            if (background instanceof RippleDrawable) {
                ((RippleDrawable) background).setColor(colorStateList);
            }
        }
    }

    @Override // android.view.View
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A tint already set, such as one read from attributes, wins over the derived theme tint.
        if (this.useMaterialThemeColors && getButtonTintList() == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean z2) {
        this.useMaterialThemeColors = z2;
        if (z2) {
            setButtonTintList(getMaterialThemeColorsTintList());
        } else {
            // Turning the flag off removes any button tint, including one from attributes.
            setButtonTintList(null);
        }
    }
}
