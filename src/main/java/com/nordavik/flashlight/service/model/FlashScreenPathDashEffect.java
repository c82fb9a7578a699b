/*
 * Holds an optional dash pattern, made of a list of dash/gap intervals and a phase, and carries it
 * through Android parcels, copies and equality checks. A null field means unset: isEmpty is true
 * only when both are null, and getEffectivePhase falls back to 0. writeToParcel encodes a null
 * phase as -1, which readPhase turns back into null. validateData removes intervals where neither
 * length is above zero and turns an emptied list into null, while getHasEffect reports whether any
 * valid interval is present. Copies duplicate every interval, so editing a copy leaves the source
 * untouched.
 */
package com.nordavik.flashlight.service.model;

import androidx.core.os.ParcelCompat;

import kotlin.jvm.functions.Function1;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import unnamed.CollectionUtil;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.Preconditions2;

public final class FlashScreenPathDashEffect implements Parcelable {
    public static final float DEFAULT_PHASE = 0.0F;
    public static final Companion Companion = new Companion(null);
    /**
     * The Parcel constructor must read fields in the order writeToParcel writes them: the interval
     * list first, then the phase float.
     */
    public static final Parcelable.Creator<FlashScreenPathDashEffect> CREATOR = new Parcelable.Creator<FlashScreenPathDashEffect>() {
        @Override
        public FlashScreenPathDashEffect createFromParcel(Parcel parcel) {
            return new FlashScreenPathDashEffect(parcel);
        }

        @Override
        public FlashScreenPathDashEffect[] newArray(int size) {
            return new FlashScreenPathDashEffect[size];
        }
    };

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {}
    }

    /**
     * The main constructor and the setter keep the caller's list by reference, so validateData's
     * in-place removal changes that same list.
     */
    private List<FlashScreenPathDashInterval> intervals;

    private Float phase;

    public FlashScreenPathDashEffect(List<FlashScreenPathDashInterval> intervals, Float phase) {
        this.intervals = intervals;
        this.phase = phase;
    }

    /**
     * Bit 1 of mask nulls intervals and bit 2 nulls phase, so the mask 3 used by the no-arg
     * constructor leaves both unset.
     */
    public FlashScreenPathDashEffect(List intervals, Float phase, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : intervals, (mask & 2) != 0 ? null : phase);
    }

    /**
     * Intervals are deep-copied by copyIntervals, while the immutable Float phase is shared as is.
     */
    public FlashScreenPathDashEffect(FlashScreenPathDashEffect effect) {
        this(copyIntervals(effect.intervals), effect.phase);
    }

    /**
     * Reads the list written by writeList, then the phase, matching the write order.
     */
    public FlashScreenPathDashEffect(Parcel parcel) {
        this(ParcelCompat.readArrayList(parcel, FlashScreenPathDashInterval.class.getClassLoader(),
                FlashScreenPathDashInterval.class), readPhase(parcel));
    }

    public FlashScreenPathDashEffect() {
        this(null, null, 3, null);
    }

    // Deep copy of the intervals, null stays null.
    private static List<FlashScreenPathDashInterval> copyIntervals(List<FlashScreenPathDashInterval> intervals) {
        if (intervals == null) {
            return null;
        }
        Collection<FlashScreenPathDashInterval> collection =
                new ArrayList<>(CollectionUtil.collectionSizeOrDefault(intervals, 10));
        for (FlashScreenPathDashInterval interval : intervals) {
            collection.add(interval.copy());
        }
        // The result is always a fresh ArrayList, so the copy can be edited whatever list type the
        // source held.
        return new ArrayList<>(collection);
    }

    // A negative (or NaN) phase in the parcel stands for no phase.
    private static Float readPhase(Parcel parcel) {
        float phase = parcel.readFloat();
        // Example: the -1.0 written for a null phase fails the test and becomes null, while 0.0
        // passes and stays 0. A negative phase set through setPhase therefore comes back as null
        // after parceling.
        return phase >= 0.0F ? Float.valueOf(phase) : null;
    }

    public final List<FlashScreenPathDashInterval> getIntervals() {
        return intervals;
    }

    public final void setIntervals(List<FlashScreenPathDashInterval> intervals) {
        this.intervals = intervals;
    }

    public final Float getPhase() {
        return phase;
    }

    public final void setPhase(Float phase) {
        this.phase = phase;
    }

    /**
     * Example: [(0,0),(4,2)] becomes [(4,2)], while [(0,0)] becomes empty and then null. With a
     * null phase, the second case makes isEmpty true afterwards.
     */
    public final void validateData() {
        Collection intervals = this.intervals;
        if (intervals != null) {
            Function1<Object, Boolean> callback = interval -> isIntervalNotValid((FlashScreenPathDashInterval) interval);
            // removeIf edits the list in place, and the callback returns true for intervals that
            // are not valid.
            intervals.removeIf(interval -> testPredicate(callback, interval));
        }
        List<FlashScreenPathDashInterval> remaining = this.intervals;
        if (remaining != null && remaining.isEmpty()) {
            this.intervals = null;
        }
    }

    /**
     * Returns true at the first valid interval. A non-null list that holds only invalid intervals
     * gives false, so before validateData runs this result and isEmpty can both be false.
     */
    public final boolean getHasEffect() {
        List<FlashScreenPathDashInterval> intervals = this.intervals;
        if (intervals != null) {
            if (!intervals.isEmpty()) {
                for (FlashScreenPathDashInterval interval : intervals) {
                    if (interval.isValid()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public final float getEffectivePhase() {
        Float phase = this.phase;
        if (phase != null) {
            return phase;
        }
        return 0.0F;
    }

    /**
     * Only unset fields count as empty, so an empty but non-null list makes this false until
     * validateData nulls it.
     */
    public final boolean isEmpty() {
        return intervals == null && phase == null;
    }

    public final FlashScreenPathDashEffect copy() {
        return new FlashScreenPathDashEffect(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeList(intervals);
        Float phase = this.phase;
        // The -1 marker is what readPhase maps back to null.
        parcel.writeFloat(phase != null ? phase.floatValue() : -1.0F);
    }

    @Override
    public int hashCode() {
        // Using the effective phase makes a null phase and a 0 phase hash alike, matching equals.
        return Objects.hash(intervals, getEffectivePhase());
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof FlashScreenPathDashEffect)) {
            return false;
        }
        FlashScreenPathDashEffect effect = (FlashScreenPathDashEffect) o;
        // The phases are compared by effective value, so null and 0.0 count as equal.
        return Preconditions2.areEqual(intervals, effect.intervals)
                && getEffectivePhase() == effect.getEffectivePhase();
    }

    /**
     * Static bridge used by validateData's callback; it is true when interval.isValid() is false.
     */
    public static boolean isIntervalNotValid(FlashScreenPathDashInterval interval) {
        return validateData$lambda$0(interval);
    }

    /**
     * Runs the callback and unboxes its Boolean result for removeIf.
     */
    public static boolean testPredicate(Function1 function, Object o) {
        return validateData$lambda$1(function, o);
    }

    private static final boolean validateData$lambda$0(FlashScreenPathDashInterval interval) {
        return !interval.isValid();
    }

    private static final boolean validateData$lambda$1(Function1 function, Object o) {
        return (Boolean) function.invoke(o);
    }
}
