/*
 * Static color math on packed ARGB ints: alpha compositing of one color over another, alpha
 * replacement, and conversion from CIE XYZ to 8-bit sRGB.
 */
package unnamed;

import android.graphics.Color;

public abstract class ColorUtils {
    public static final int NONE = 0;

    public static int blendColors(int color1, int color2) {
        int a2 = Color.alpha(color2);
        int a1 = Color.alpha(color1);
        // Output alpha is the source-over combination with color1 on top; e.g. a1 = a2 = 128 gives
        // 255 - 127*127/255 = 255 - 63 = 192 in integer math.
        int outA = 255 - (((255 - a2) * (255 - a1)) / 255);
        return Color.argb(outA, blendChannel(Color.red(color1), a1, Color.red(color2), a2, outA), blendChannel(Color.green(color1), a1, Color.green(color2), a2, outA), blendChannel(Color.blue(color1), a1, Color.blue(color2), a2, outA));
    }

    /**
     * Weights color1's channel by its alpha and color2's by its alpha times what color1 lets
     * through, then divides by outA; an outA of 0 returns 0 instead of dividing by zero.
     */
    public static int blendChannel(int c1, int a1, int c2, int a2, int outA) {
        if (outA == 0) {
            return 0;
        }
        return ((c1 * 255 * a1) + ((255 - a1) * (c2 * a2))) / (outA * 255);
    }

    public static int withAlpha(int color, int alpha) {
        if (alpha < 0 || alpha > 255) {
            Checks.throwIllegalArgument("alpha must be between 0 and 255.");
            return 0;
        }
        // Keeps the low 24 RGB bits and puts alpha in the top byte, e.g. 0xFF112233 with 128 gives
        // 0x80112233.
        return (16777215 & color) | (alpha << 24);
    }

    public static int xyzToRgb(double x, double y, double z) {
        double g;
        double g2;
        // Inputs are XYZ on a 0 to 100 scale; the matrix gives linear sRGB, the sRGB curve then
        // uses a linear segment up to 0.0031308 and exponent 1/2.4 above it, and results are
        // rounded and clamped to 0 to 255.
        double rLinear = ((3.2406d * x) + (-1.5372d * y) + (z * -0.4986d)) / 100.0d;
        double gLinear = ((-0.9689d * x) + (1.8758d * y) + (z * 0.0415d)) / 100.0d;
        double bLinear = ((x * 0.0557d) + (y * -0.204d) + (z * 1.057d)) / 100.0d;
        if (rLinear > 0.0031308d) {
            g = (Math.pow(rLinear, 0.4166666666666667d) * 1.055d) - 0.055d;
        } else {
            g = rLinear * 12.92d;
        }
        if (gLinear > 0.0031308d) {
            g2 = (Math.pow(gLinear, 0.4166666666666667d) * 1.055d) - 0.055d;
        } else {
            g2 = 12.92d * gLinear;
        }
        if (bLinear > 0.0031308d) {
            bLinear = (Math.pow(bLinear, 0.4166666666666667d) * 1.055d) - 0.055d;
        } else {
            bLinear *= 12.92d;
        }
        int rInt = (int) Math.round(255.0d * g);
        if (rInt < 0) {
            rInt = 0;
        } else {
            rInt = Math.min(rInt, 255);
        }
        int gInt = (int) Math.round(255.0d * g2);
        if (gInt < 0) {
            gInt = 0;
        } else {
            gInt = Math.min(gInt, 255);
        }
        int bInt = (int) Math.round(255.0d * bLinear);
        if (bInt < 0) {
            bInt = 0;
        } else {
            bInt = Math.min(bInt, 255);
        }
        return Color.rgb(rInt, gInt, bInt);
    }
}
