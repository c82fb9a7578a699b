/*
 * Computes a damped spring's position and velocity after a time step, given the current value and
 * velocity and the target finalPosition. On the first call it derives and caches the constants for
 * the chosen damping case; later calls reuse them, so changing the damping or frequency afterwards
 * does not update the roots or the damped frequency. Each result is written into one reused
 * FloatPair, which the next call overwrites.
 */
package unnamed;

public final class SpringAnimator {
   public final FloatPair outputPoint;
   public double finalPosition;
   public double naturalFrequency;
   public double dampingRatio;
   public double dampedFrequency;
   public double overdampedRoot1;
   public double overdampedRoot2;
   public double valueThreshold;
   public double velocityThreshold;

   public boolean initialized;

   public SpringAnimator() {
      this.naturalFrequency = 38.72983346207417;
      this.dampingRatio = 0.5;
      // Double.MAX_VALUE marks an unset target; computeState logs an error and returns null until
      // it is replaced.
      this.finalPosition = Double.MAX_VALUE;
      this.initialized = false;
      this.outputPoint = new FloatPair(0);
   }

   public SpringAnimator(float finalPosition) {
      this.naturalFrequency = 38.72983346207417;
      this.dampingRatio = 0.5;
      this.finalPosition = Double.MAX_VALUE;
      this.initialized = false;
      this.outputPoint = new FloatPair(0);
      this.finalPosition = (double)finalPosition;
   }

   public final FloatPair computeState(double value, double velocity, long timeElapsed) {
      if (!this.initialized) {
         if (this.finalPosition == Double.MAX_VALUE) {
            Assertions.logError("Error: Final position of the spring must be set before the animation starts");
            return null;
         }

         double frequency;
         // Overdamped roots are -ζω ± ω√(ζ²-1); for example, ζ=2 and ω=1 give about -0.268 and
         // -3.732.
         if (this.dampingRatio > 1.0) {
            frequency = this.naturalFrequency;
            this.overdampedRoot1 = -this.dampingRatio * frequency + Math.sqrt(this.dampingRatio * this.dampingRatio - 1.0) * frequency;
            frequency = this.naturalFrequency;
            this.overdampedRoot2 = -this.dampingRatio * frequency - Math.sqrt(this.dampingRatio * this.dampingRatio - 1.0) * this.naturalFrequency;
         } else if (this.dampingRatio >= 0.0 && this.dampingRatio < 1.0) {
            this.dampedFrequency = this.naturalFrequency * Math.sqrt(1.0 - this.dampingRatio * this.dampingRatio);
         }

         this.initialized = true;
      }

      // The elapsed time arrives in milliseconds and is used in seconds.
      double seconds = (double)timeElapsed / 1000.0;
      // The motion is solved around the target at zero and shifted back by finalPosition at the
      // end.
      double displacement = value - this.finalPosition;
      double position = 0.0;
      double speed;
      if (this.dampingRatio > 1.0) {
         // The two coefficients are fitted to the starting displacement and velocity, so at time
         // zero the position is the displacement and the speed is the velocity.
         double coeffB = (this.overdampedRoot2 * displacement - velocity) / (this.overdampedRoot2 - this.overdampedRoot1);
         double coeffA = displacement - coeffB;
         position = coeffA * Math.pow(Math.E, this.overdampedRoot2 * seconds) + coeffB * Math.pow(Math.E, this.overdampedRoot1 * seconds);
         speed = coeffA * this.overdampedRoot2 * Math.pow(Math.E, this.overdampedRoot2 * seconds) + coeffB * this.overdampedRoot1 * Math.pow(Math.E, this.overdampedRoot1 * seconds);
      } else if (this.dampingRatio == 1.0) {
         // The critically damped solution is (x0 + (ωx0 + v0)t)e^(-ωt); the speed is its
         // derivative.
         double coeffB = this.naturalFrequency * displacement + velocity;
         double sum = displacement + coeffB * seconds;
         position = sum * Math.pow(Math.E, seconds * -this.naturalFrequency);
         speed = sum * -this.naturalFrequency * Math.pow(Math.E, -this.naturalFrequency * seconds) + coeffB * Math.pow(Math.E, -this.naturalFrequency * seconds);
      } else {
         // The underdamped solution is e^(-ζωt)(x0·cos(ωd·t) + B·sin(ωd·t)), with B = (ζωx0 +
         // v0)/ωd.
         double coeffB = 1.0 / this.dampedFrequency * (this.dampingRatio * this.naturalFrequency * displacement + velocity);
         position = Math.pow(Math.E, -this.dampingRatio * this.naturalFrequency * seconds) * (displacement * Math.cos(this.dampedFrequency * seconds) + coeffB * Math.sin(this.dampedFrequency * seconds));
         speed = -this.naturalFrequency * position * this.dampingRatio + Math.pow(Math.E, -this.dampingRatio * this.naturalFrequency * seconds) * (-this.dampedFrequency * displacement * Math.sin(this.dampedFrequency * seconds) + coeffB * this.dampedFrequency * Math.cos(this.dampedFrequency * seconds));
      }

      float newValue = (float)(position + this.finalPosition);
      float newVelocity = (float)speed;
      // The same FloatPair instance is returned on every call, so callers must copy its values
      // before the next call.
      FloatPair state = this.outputPoint;
      state.first = newValue;
      state.second = newVelocity;
      return state;
   }
}
