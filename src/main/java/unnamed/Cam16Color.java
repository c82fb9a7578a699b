/*
 * Converts colors between packed ARGB ints and an appearance model of hue, chroma, lightness,
 * brightness and a Cartesian aStar/bStar pair. Every step is driven by the constants in a
 * ColorIlluminant. fromInt linearizes the channels through AccessibilityText, maps them to XYZ and
 * then to cone responses, adapts and compresses those responses, and derives hue, lightness and
 * chroma from the resulting signals. toInt walks the same chain backwards and hands the XYZ result
 * to ColorUtils.xyzToRgb. fromJch builds an instance straight from lightness, chroma and hue.
 * fromInt always uses ColorIlluminant.DEFAULT, so a round trip needs
 * toInt(ColorIlluminant.DEFAULT).
 */
package unnamed;

import android.graphics.Color;

public final class Cam16Color {
   /**
    * Hue angle in degrees; fromInt keeps it in [0, 360), while fromJch stores the caller's value
    * unchanged.
    */
   public final float hue;
   public final float chroma;
   public final float lightness;
   /**
    * Derived from lightness as 1.7 * J / (0.007 * J + 1); for example, J = 100 gives 170 / 1.7 =
    * 100.
    */
   public final float brightness;
   /**
    * aStar and bStar split a log-compressed chroma into cosine and sine parts at the hue angle.
    */
   public final float aStar;
   public final float bStar;

   public Cam16Color(float hue, float chroma, float lightness, float brightness, float aStar, float bStar) {
      this.hue = hue;
      this.chroma = chroma;
      this.lightness = lightness;
      this.brightness = brightness;
      this.aStar = aStar;
      this.bStar = bStar;
   }

   public static Cam16Color fromInt(int argb) {
      ColorIlluminant illuminant = ColorIlluminant.DEFAULT;
      float red = AccessibilityText.linearize(Color.red(argb));
      float green = AccessibilityText.linearize(Color.green(argb));
      float blue = AccessibilityText.linearize(Color.blue(argb));
      // Linear RGB to XYZ
      float[][] xyzFromRgb = AccessibilityText.rgbToXyz;
      float x = xyzFromRgb[0][0] * red + xyzFromRgb[0][1] * green + xyzFromRgb[0][2] * blue;
      float y = xyzFromRgb[1][0] * red + xyzFromRgb[1][1] * green + xyzFromRgb[1][2] * blue;
      float z = xyzFromRgb[2][0] * red + xyzFromRgb[2][1] * green + xyzFromRgb[2][2] * blue;
      // XYZ to cone responses
      float[][] coneFromXyz = AccessibilityText.xyzToCone;
      float coneR = coneFromXyz[0][0] * x + coneFromXyz[0][1] * y + coneFromXyz[0][2] * z;
      float coneG = coneFromXyz[1][0] * x + coneFromXyz[1][1] * y + coneFromXyz[1][2] * z;
      float coneB = coneFromXyz[2][0] * x + coneFromXyz[2][1] * y + coneFromXyz[2][2] * z;
      float[] rgbScaling = illuminant.rgbScaling;
      float flRoot = illuminant.flRoot;
      float zExponent = illuminant.zExponent;
      float achromaticWhite = illuminant.achromaticWhite;
      // Applies the illuminant's per-channel adaptation gains; toInt divides them back out.
      float rD = rgbScaling[0] * coneR;
      float gD = rgbScaling[1] * coneG;
      float bD = rgbScaling[2] * coneB;
      float surround = illuminant.surround;
      // Nonlinear response compression
      float rAF = (float) Math.pow(Math.abs(rD) * surround / 100.0, 0.42);
      float gAF = (float) Math.pow(Math.abs(gD) * surround / 100.0, 0.42);
      float bAF = (float) Math.pow(Math.abs(bD) * surround / 100.0, 0.42);
      float rA = Math.signum(rD) * 400.0F * rAF / (rAF + 27.13F);
      float gA = Math.signum(gD) * 400.0F * gAF / (gAF + 27.13F);
      float bA = Math.signum(bD) * 400.0F * bAF / (bAF + 27.13F);
      double blueAdapted = bA;
      // Opponent signals are redGreen = (11 rA - 12 gA + bA) / 11 and yellowBlue = (rA + gA - 2
      // bA) / 9; the blue term is widened to double for these sums.
      float redGreen = (float) (gA * -12.0 + rA * 11.0 + blueAdapted) / 11.0F;
      float yellowBlue = (float) (rA + gA - blueAdapted * 2.0) / 9.0F;
      float greenScaled = gA * 20.0F;
      float u = (21.0F * bA + (rA * 20.0F + greenScaled)) / 20.0F;
      float achromaticSignal = (rA * 40.0F + greenScaled + bA) / 20.0F;
      // atan2 gives an angle in (-180, 180] degrees, which the wrap moves into [0, 360); for
      // example, -90 becomes 270.
      float hue = (float) Math.atan2(yellowBlue, redGreen) * 180.0F / 3.1415927F;
      if (hue < 0.0F) {
         hue += 360.0F;
      } else if (hue >= 360.0F) {
         hue -= 360.0F;
      }

      float hueRadians = 3.1415927F * hue / 180.0F;
      // Lightness is 100 * (achromaticSignal * backgroundFactor / achromaticWhite)^(zExponent *
      // exponentScale), so a signal equal to achromaticWhite / backgroundFactor gives exactly 100.
      float lightness = (float) Math.pow(achromaticSignal * illuminant.backgroundFactor / achromaticWhite, zExponent * illuminant.exponentScale) * 100.0F;
      // t grows with the opponent magnitude sqrt(a^2 + b^2), weighted by the hue term (cos(h + 2
      // rad) + 3.8) / 4 and divided by u + 0.305. Hues below 20.14 degrees are shifted up by 360
      // before the cosine.
      float t = (float) (Math.cos((hue < 20.14 ? 360.0F + hue : hue) * 3.141592653589793 / 180.0 + 2.0) + 3.8)
            * 0.25F * 3846.1538F * illuminant.inductionFactor * illuminant.inductionBackground
            * (float) Math.sqrt(yellowBlue * yellowBlue + redGreen * redGreen) / (u + 0.305F);
      // Chroma is k * t^0.9 * sqrt(J / 100), where k depends only on ratioExponent; toInt inverts
      // this with the 1/0.9 power.
      float chroma = (float) Math.pow(1.64 - Math.pow(0.29, illuminant.ratioExponent), 0.73) * (float) Math.pow(t, 0.9)
            * (float) Math.sqrt(lightness / 100.0);
      // mStar = ln(1 + 0.0228 * flRoot * chroma) / 0.0228, since 43.85965 is 1/0.0228. Chroma 0
      // gives mStar 0, and so aStar = bStar = 0.
      float mStar = (float) Math.log(flRoot * chroma * 0.0228F + 1.0F) * 43.85965F;
      float aStar = mStar * (float) Math.cos(hueRadians);
      float bStar = mStar * (float) Math.sin(hueRadians);
      return new Cam16Color(hue, chroma, lightness, 1.7F * lightness / (0.007F * lightness + 1.0F), aStar, bStar);
   }

   /**
    * Builds a color from lightness, chroma and hue in degrees without going through RGB. aStar,
    * bStar and brightness use the same formulas as fromInt, with the DEFAULT illuminant's flRoot.
    */
   public static Cam16Color fromJch(float lightness, float chroma, float hue) {
      ColorIlluminant illuminant = ColorIlluminant.DEFAULT;
      float zExponent = illuminant.zExponent;
      float mStar = (float) Math.log(illuminant.flRoot * chroma * 0.0228 + 1.0) * 43.85965F;
      double hueRadians = 3.1415927F * hue / 180.0F;
      float aStar = mStar * (float) Math.cos(hueRadians);
      float bStar = mStar * (float) Math.sin(hueRadians);
      return new Cam16Color(hue, chroma, lightness, 1.7F * lightness / (0.007F * lightness + 1.0F), aStar, bStar);
   }

   /**
    * Inverts fromInt under the given illuminant. Lightness gives back the achromatic signal and
    * chroma with hue gives the opponent parts; compression and adaptation are then undone, and the
    * XYZ result goes through ColorUtils.xyzToRgb.
    */
   public final int toInt(ColorIlluminant illuminant) {
      float chroma = this.chroma;
      float lightness = this.lightness;
      float alpha;
      // Zero chroma or zero lightness forces alpha to 0 instead of dividing by sqrt(0). Then t and
      // gamma are 0, aPart = bPart = 0, and all three channels equal p2 * 460 / 1403, which gives
      // a neutral gray.
      if (chroma != 0.0 && lightness != 0.0) {
         alpha = chroma / (float) Math.sqrt(lightness / 100.0);
      } else {
         alpha = 0.0F;
      }

      float ratioExponent = illuminant.ratioExponent;
      float surround = illuminant.surround;
      // Undoes chroma = k * t^0.9 * sqrt(J / 100): alpha has already removed the sqrt term, and
      // the 1/0.9 power (1.111...) restores t.
      float t = (float) Math.pow(alpha / Math.pow(1.64 - Math.pow(0.29, ratioExponent), 0.73), 1.1111111111111112);
      double hueRadians = hue * 3.1415927F / 180.0F;
      float eHue = (float) (Math.cos(2.0 + hueRadians) + 3.8) * 0.25F;
      // Inverts the lightness power from fromInt; p2 below then divides out backgroundFactor to
      // recover the achromatic signal.
      float achromatic = illuminant.achromaticWhite * (float) Math.pow(lightness / 100.0, 1.0 / illuminant.zExponent / illuminant.exponentScale);
      float p1 = eHue * 3846.1538F * illuminant.inductionFactor * illuminant.inductionBackground;
      float p2 = achromatic / illuminant.backgroundFactor;
      float hSin = (float) Math.sin(hueRadians);
      float hCos = (float) Math.cos(hueRadians);
      // gamma is the opponent magnitude solved from t and the hue, so aPart and bPart are its
      // cosine and sine projections.
      float gamma = (0.305F + p2) * 23.0F * t / (t * 108.0F * hSin + (11.0F * t * hCos + p1 * 23.0F));
      float aPart = hCos * gamma;
      float bPart = gamma * hSin;
      float p2Scaled = p2 * 460.0F;
      // Solves the linear system that produced the achromatic and opponent signals in fromInt,
      // recovering the three compressed channel responses.
      float rA = (288.0F * bPart + (451.0F * aPart + p2Scaled)) / 1403.0F;
      float gA = (p2Scaled - 891.0F * aPart - 261.0F * bPart) / 1403.0F;
      float bA = (p2Scaled - aPart * 220.0F - bPart * 6300.0F) / 1403.0F;
      // Undo the nonlinear response compression
      float rCBase = (float) Math.max(0.0, Math.abs(rA) * 27.13 / (400.0 - Math.abs(rA)));
      float signum = Math.signum(rA);
      float flScale = 100.0F / surround;
      float rC = signum * flScale * (float) Math.pow(rCBase, 2.380952380952381);
      float gCBase = (float) Math.max(0.0, Math.abs(gA) * 27.13 / (400.0 - Math.abs(gA)));
      float gC = Math.signum(gA) * flScale * (float) Math.pow(gCBase, 2.380952380952381);
      float bCBase = (float) Math.max(0.0, Math.abs(bA) * 27.13 / (400.0 - Math.abs(bA)));
      float bC = Math.signum(bA) * flScale * (float) Math.pow(bCBase, 2.380952380952381);
      float[] rgbScaling = illuminant.rgbScaling;
      // Divides out the per-channel gains that fromInt applied.
      float rF = rC / rgbScaling[0];
      float gF = gC / rgbScaling[1];
      float bF = bC / rgbScaling[2];
      float[][] xyzFromCone = AccessibilityText.coneToXyz;
      float x = xyzFromCone[0][0] * rF + xyzFromCone[0][1] * gF + xyzFromCone[0][2] * bF;
      float y = xyzFromCone[1][0] * rF + xyzFromCone[1][1] * gF + xyzFromCone[1][2] * bF;
      float z = xyzFromCone[2][0] * rF + xyzFromCone[2][1] * gF + xyzFromCone[2][2] * bF;
      return ColorUtils.xyzToRgb(x, y, z);
   }
}
