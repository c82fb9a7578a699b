/*
 * Works on the HSV value channel of an inherited base color. getColor keeps the base color's hue
 * and saturation and swaps in the inherited value, getBrightness reads a color's value, and
 * applyShader paints the whole value range from 0 to 1 for the current hue.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

public final class ColorValueView extends ColorView2 {


    @Override
    public final float getBrightness(int par1) {
        float[] hsv = new float[3];
        Color.colorToHSV(par1, hsv);
        return hsv[2];
    }

    @Override
    public final int getColor() {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] = this.value;
        return Color.HSVToColor(hsv);
    }

    @Override
    public final void applyShader(Paint par1) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] = 0.0f;
        int color0 = Color.HSVToColor(hsv);
        hsv[2] = 1.0f;
        int color1 = Color.HSVToColor(hsv);
        // The gradient runs from top-left to bottom-right across the view, and CLAMP holds the end
        // colors beyond it.
        par1.setShader(new LinearGradient(0.0f, 0.0f, (float) getWidth(), (float) getHeight(), color0, color1, Shader.TileMode.CLAMP));
    }

    public ColorValueView(Context context) {
        super(context);
    }
}
