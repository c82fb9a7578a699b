/*
 * Holds one strobe pattern: an optional cycle count plus an on interval and an off interval, each
 * a StrobeInterval with a duration and a FlashScreen. The many constructors build that pattern
 * from ready intervals, from whole millisecond pairs, from a cycle time and an on percentage, or
 * from colour ints, and every one ends in the three-field constructor. Timing getters add up the
 * nanoseconds of both intervals, count a missing interval as zero and count a null or non-positive
 * cycle count as one cycle. The pattern is mutable through setters, normalize and initNewInterval.
 * It crosses process boundaries as a Parcelable and is read from JSON through StrobeDeserializer.
 */
package com.nordavik.flashlight.service.model;

import com.google.gson.annotations.JsonAdapter;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import unnamed.ErrorLog;
import unnamed.AdsInternalUtils;
import unnamed.Preconditions2;
import androidx.core.os.ParcelCompat;
import kotlin.jvm.internal.DefaultConstructorMarker;

@JsonAdapter(StrobeDeserializer.class)
public final class Strobe implements Parcelable {
    public static final Companion Companion = new Companion(null);

    /**
     * Rebuilds a Strobe through the private Parcel constructor, which reads the fields back in the
     * order writeToParcel wrote them.
     */
    public static final Creator<Strobe> CREATOR = new Creator<Strobe>() {
        @Override
        public Strobe createFromParcel(Parcel parcel) {
            return new Strobe(parcel, null);
        }

        @Override
        public Strobe[] newArray(int i) {
            return new Strobe[i];
        }
    };
    /**
     * Null means the count is unset; getEffectiveCycles reads null, and any value at or below
     * zero, as one cycle.
     */
    private Integer cycles;
    /**
     * Either interval may be null; getNanos then counts that phase as zero nanoseconds.
     */
    private StrobeOnInterval onInterval;
    private StrobeOffInterval offInterval;

    public static final class Companion {
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        private Companion() {
        }
    }

    public Strobe(Integer num, StrobeOnInterval strobeOnInterval, StrobeOffInterval strobeOffInterval) {
        this.cycles = num;
        this.onInterval = strobeOnInterval;
        this.offInterval = strobeOffInterval;
    }

    // Bits of i mark the arguments that take their default (null)
    public Strobe(Integer num, StrobeOnInterval strobeOnInterval, StrobeOffInterval strobeOffInterval, int i, DefaultConstructorMarker constructorMarker) {
        this((i & 1) != 0 ? null : num, (i & 2) != 0 ? null : strobeOnInterval, (i & 4) != 0 ? null : strobeOffInterval);
    }

    public Strobe(StrobeOnInterval strobeOnInterval, StrobeOffInterval strobeOffInterval) {
        this(null, strobeOnInterval, strobeOffInterval);
    }

    private Strobe(Parcel parcel) {
        // Reads cycles, then the on interval, then the off interval, matching writeToParcel
        // exactly; changing one side alone shifts every later field.
        this((Integer) parcel.readValue(Integer.TYPE.getClassLoader()), (StrobeOnInterval) ParcelCompat.readParcelable(parcel, StrobeOnInterval.class.getClassLoader(), StrobeOnInterval.class), (StrobeOffInterval) ParcelCompat.readParcelable(parcel, StrobeOffInterval.class.getClassLoader(), StrobeOffInterval.class));
    }

    public Strobe(Parcel parcel, DefaultConstructorMarker constructorMarker) {
        this(parcel);
    }

    public Strobe(Strobe other) {
        // Each interval is duplicated through its copy method, so setMillis or normalize on this
        // instance's intervals leaves the intervals of other unchanged; a null interval stays
        // null.
        this(other.cycles, other.onInterval != null ? other.onInterval.copy() : null, other.offInterval != null ? other.offInterval.copy() : null);
    }

    public Strobe(int i, double d, double d2, FlashScreen flashScreen, FlashScreen flashScreen2, int i2, DefaultConstructorMarker constructorMarker) {
        this(i, d, d2, (i2 & 8) != 0 ? null : flashScreen, (i2 & 16) != 0 ? null : flashScreen2);
    }

    // d is the cycle time in milliseconds, d2 the percentage of it that is on
    public Strobe(int i, double d, double d2, FlashScreen flashScreen, FlashScreen flashScreen2) {
        // Example: a 1000 ms cycle at 30 percent gives 300 ms on and 700 ms off; fractional values
        // such as 33.3 ms are split by StrobeInterval into whole milliseconds and a nanosecond
        // remainder.
        this(Integer.valueOf(i), new StrobeOnInterval((d2 / 100.0d) * d, flashScreen), new StrobeOffInterval(d - ((d2 / 100.0d) * d), flashScreen2));
    }

    public Strobe(double d, double d2, FlashScreen flashScreen, FlashScreen flashScreen2, int i, DefaultConstructorMarker constructorMarker) {
        this(d, d2, (i & 4) != 0 ? null : flashScreen, (i & 8) != 0 ? null : flashScreen2);
    }

    public Strobe(double d, double d2, FlashScreen flashScreen, FlashScreen flashScreen2) {
        this(1, d, d2, flashScreen, flashScreen2);
    }

    public Strobe(double d, double d2, FlashScreen flashScreen) {
        this(1, d, d2, flashScreen, null);
    }

    private final long getOffNanos() {
        return getNanos(FlashState.Off);
    }

    public final Strobe copy() {
        return new Strobe(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Compares effective cycles, not the raw field, so null, 0, -1 and 1 all match; hashCode
        // hashes the same derived value to stay consistent with this.
        return (obj instanceof Strobe) && getEffectiveCycles() == ((Strobe) obj).getEffectiveCycles() && Preconditions2.areEqual(this.onInterval, ((Strobe) obj).onInterval) && Preconditions2.areEqual(this.offInterval, ((Strobe) obj).offInterval);
    }

    public final long getCycleTimeNanos() {
        return getOnNanos() + getOffNanos();
    }

    public final Integer getCycles() {
        return this.cycles;
    }

    public final int getEffectiveCycles() {
        Integer num = this.cycles;
        // Example: null gives 1, 0 gives 1, -2 gives 1, 3 gives 3.
        return (num != null ? num.intValue() : 0) <= 0 ? 1 : this.cycles.intValue();
    }

    public final boolean getHasCycleTime() {
        return getCycleTimeNanos() > 0;
    }

    public final StrobeInterval getInterval(FlashState flashState) {
        // Any state other than On, null included, selects the off interval.
        return flashState == FlashState.On ? this.onInterval : this.offInterval;
    }

    public final long getNanos(FlashState flashState) {
        StrobeInterval interval = getInterval(flashState);
        if (interval != null) {
            return interval.toNanos();
        }
        return 0L;
    }

    public final StrobeOffInterval getOffInterval() {
        return this.offInterval;
    }

    public final StrobeOnInterval getOnInterval() {
        return this.onInterval;
    }

    public final long getOnNanos() {
        return getNanos(FlashState.On);
    }

    public final double getOnPercent() {
        // With no cycle time it returns a fixed 99.0 instead of dividing by zero.
        if (!getHasCycleTime()) {
            return 99.0d;
        }
        StrobeOnInterval strobeOnInterval = this.onInterval;
        // The on time is taken as a double so the division is not integer division. Example: 250
        // ms on and 750 ms off gives 250e6 / 1000e6 * 100 = 25.0.
        double nanos = strobeOnInterval != null ? strobeOnInterval.toNanos() : 0.0d;
        StrobeOnInterval strobeOnInterval2 = this.onInterval;
        long nanos2 = strobeOnInterval2 != null ? strobeOnInterval2.toNanos() : 0L;
        StrobeOffInterval strobeOffInterval = this.offInterval;
        return (nanos / (nanos2 + (strobeOffInterval != null ? strobeOffInterval.toNanos() : 0L))) * 100.0d;
    }

    public final int getTemplateUseCount(int i) {
        StrobeInterval strobeInterval = this.onInterval;
        // A missing interval adds nothing to the sum of both phases.
        int templateUseCount = strobeInterval != null ? strobeInterval.getTemplateUseCount(i) : 0;
        StrobeInterval strobeInterval2 = this.offInterval;
        return templateUseCount + (strobeInterval2 != null ? strobeInterval2.getTemplateUseCount(i) : 0);
    }

    public final long getTotalCycleTimeNanos() {
        // Int times long runs in long arithmetic. Example: 3 cycles of 100 ms on and 400 ms off
        // give 3 * 500,000,000 = 1,500,000,000 ns.
        return getEffectiveCycles() * getCycleTimeNanos();
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{Integer.valueOf(getEffectiveCycles()), this.onInterval, this.offInterval});
    }

    public final void initNewInterval(FlashState flashState) {
        // A null state throws NullPointerException at the switch; any other state is reported to
        // ErrorLog and leaves both intervals as they were.
        switch (flashState) {
            case On:
                this.onInterval = new StrobeOnInterval();
                return;
            case Off:
                this.offInterval = new StrobeOffInterval();
                return;
            default:
                ErrorLog.reportUnexpectedCase();
                return;
        }
    }

    public final void normalize() {
        // A pattern with zero total time is left exactly as it is, unset fields included.
        if (!getHasCycleTime()) {
            return;
        }
        StrobeInterval strobeInterval = this.onInterval;
        if (strobeInterval != null) {
            strobeInterval.normalize();
        }
        StrobeInterval strobeInterval2 = this.offInterval;
        if (strobeInterval2 != null) {
            strobeInterval2.normalize();
        }
        // After the time fields are zero-filled, a missing or zero-length interval is replaced by
        // a fresh default one, which also resets that phase's screen to its state's default.
        StrobeInterval strobeInterval3 = this.onInterval;
        if (strobeInterval3 == null || !strobeInterval3.getHasDuration()) {
            this.onInterval = new StrobeOnInterval();
        }
        StrobeInterval strobeInterval4 = this.offInterval;
        boolean z = false;
        if (strobeInterval4 != null && strobeInterval4.getHasDuration()) {
            z = true;
        }
        if (z) {
            return;
        }
        this.offInterval = new StrobeOffInterval();
    }

    public final void setCycles(Integer num) {
        this.cycles = num;
    }

    public final void setOffInterval(StrobeOffInterval strobeOffInterval) {
        this.offInterval = strobeOffInterval;
    }

    public final void setOnInterval(StrobeOnInterval strobeOnInterval) {
        this.onInterval = strobeOnInterval;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        // The order here must match the Parcel constructor.
        dest.writeValue(this.cycles);
        dest.writeParcelable(this.onInterval, i);
        dest.writeParcelable(this.offInterval, i);
    }

    public Strobe() {
        // Mask 7 sets all three default bits, so every field starts null and the cycle time is
        // zero.
        this((Integer) null, (StrobeOnInterval) null, (StrobeOffInterval) null, 7, (DefaultConstructorMarker) null);
    }

    public Strobe(int i, long j, long j2) {
        // Mask 2 gives each interval its state's default screen; the long milliseconds widen to
        // double, so the remainder comes out zero.
        this(Integer.valueOf(i), new StrobeOnInterval(j, (FlashScreen) null, 2, (DefaultConstructorMarker) null), new StrobeOffInterval(j2, (FlashScreen) null, 2, (DefaultConstructorMarker) null));
    }

    public Strobe(int i, long j, long j2, FlashScreen flashScreen, FlashScreen flashScreen2, int i2, DefaultConstructorMarker constructorMarker) {
        this(i, j, j2, flashScreen, (i2 & 16) != 0 ? null : flashScreen2);
    }

    public Strobe(int i, long j, long j2, FlashScreen flashScreen, FlashScreen flashScreen2) {
        // Takes the milliseconds exactly, with zero nanosecond remainder; each interval class
        // substitutes its default screen for a null one.
        this(Integer.valueOf(i), new StrobeOnInterval(j, 0, flashScreen), new StrobeOffInterval(j2, 0, flashScreen2));
    }

    public Strobe(int i, int i2, int i3) {
        this(Integer.valueOf(i), new StrobeOnInterval(i2, (FlashScreen) null, 2, (DefaultConstructorMarker) null), new StrobeOffInterval(i3, (FlashScreen) null, 2, (DefaultConstructorMarker) null));
    }

    public Strobe(int i, long j, long j2, int i2, int i3, int i4, DefaultConstructorMarker constructorMarker) {
        // Bit 1 of the mask makes the cycle count default to one.
        this((i4 & 1) != 0 ? 1 : i, j, j2, i2, i3);
    }

    public Strobe(int i, long j, long j2, int i2, int i3) {
        // Each colour int goes through AdsInternalUtils.getColor2 and is wrapped in a
        // FlashScreen.Material, one for each phase.
        this(i, j, j2, new FlashScreen.Material(AdsInternalUtils.getColor2(i2)), new FlashScreen.Material(AdsInternalUtils.getColor2(i3)));
    }

    public Strobe(long j, long j2) {
        this(1, j, j2);
    }

    public Strobe(long j, long j2, FlashScreen flashScreen, FlashScreen flashScreen2, int i, DefaultConstructorMarker constructorMarker) {
        this(j, j2, flashScreen, (i & 8) != 0 ? null : flashScreen2);
    }

    public Strobe(long j, long j2, FlashScreen flashScreen, FlashScreen flashScreen2) {
        this(1, j, j2, flashScreen, flashScreen2);
    }

    public Strobe(long j, long j2, FlashScreen flashScreen) {
        this(1, j, j2, flashScreen, (FlashScreen) null);
    }

    public Strobe(long j, long j2, int i) {
        // Only the on phase gets a colour screen; the off phase takes its default.
        this(j, j2, new FlashScreen.Material(AdsInternalUtils.getColor2(i)), null);
    }

    public Strobe(int i, Strobe other) {
        // Copies the intervals as the copy constructor does, but sets the cycle count to i.
        this(i, other.onInterval != null ? other.onInterval.copy() : null, other.offInterval != null ? other.offInterval.copy() : null);
    }
}
