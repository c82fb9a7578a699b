/*
 * Computes when the sun rises and sets for a place and an instant, and whether the sun is up at
 * that instant. The elapsed time from a fixed reference gives an angle; sine corrections then give
 * a solar longitude and a transit time, and from those a declination and a hour-angle cosine.
 * Results go into the three fields rather than being returned, so callers read them after compute.
 */
package unnamed;

public final class SunriseCalculator {
   public static SunriseCalculator instance;
   public boolean sunUp;
   public long sunrise;
   public long sunset;

   public final void compute(double latitude, double longitude, long date) {
      float d = (float)(date - 946728000000L) / 8.64E7F;
      float anomaly = 6.24006F + 0.01720197F * d;
      double sin1 = Math.sin((double)anomaly);
      double longitudeSun = (double)anomaly + sin1 * 0.03341960161924362D;
      double sin2 = Math.sin((double)(2.0F * anomaly));
      longitudeSun += sin2 * 3.4906598739326E-4D;
      double sin3 = Math.sin((double)(3.0F * anomaly));
      longitudeSun = sin3 * 5.236000106378924E-6D + longitudeSun + 1.796593063D + 3.141592653589793D;
      double longWest = -longitude / 360.0;
      double transit = Math.round(d - 9.0E-4F - longWest) + 9.0E-4F + longWest;
      double sin4 = Math.sin((double)anomaly);
      transit += sin4 * 0.0053D;
      double sin5 = Math.sin(2.0D * longitudeSun);
      transit += sin5 * -0.0069D;
      double asin = Math.asin(Math.sin(longitudeSun) * 0.3979486262630266D);
      double latitudeR = latitude * 0.01745329238474369D;
      double sin6 = Math.sin(latitudeR);
      double cosHourAngle = (-0.10452846616578243D - Math.sin(asin) * sin6) / (Math.cos(latitudeR) * Math.cos(asin));
      // A cosine of 1 or more has no hour-angle solution. That is the case where the sun never
      // rises, and -1 marks both times as absent.
      if (cosHourAngle >= 1.0D) {
         this.sunUp = false;
         this.sunrise = -1L;
         this.sunset = -1L;
      } else if (cosHourAngle <= -1.0D) {
         this.sunUp = true;
         this.sunrise = -1L;
         this.sunset = -1L;
      } else {
         // The hour angle is converted to a fraction of a full turn. With a cosine of 0, acos
         // gives a quarter turn, so rise and set fall 0.25 of a day either side of transit before
         // the result is scaled back to the same units as date.
         double acos = (float)(Math.acos(cosHourAngle) / 6.283185307179586D);
         this.sunrise = Math.round((transit - acos) * 8.64E7D) + 946728000000L;
         this.sunset = Math.round((transit + acos) * 8.64E7D) + 946728000000L;
         // The sun counts as up only when date lies between sunrise and sunset, with both ends
         // included.
         if (this.sunrise > date || this.sunset < date) {
            this.sunUp = false;
         } else {
            this.sunUp = true;
         }
      }
   }
}
