/*
 * Base type for one phase of a strobe: a duration kept as whole milliseconds plus a nanosecond
 * remainder, and the FlashScreen shown during it. Subclasses fix the FlashState and supply that
 * state's default screen. Both time fields may be null, which isEmpty reports as unset, while
 * toNanos, equals and hashCode read null as zero and normalize writes zeros in. Durations come
 * from millisecond doubles split by Companion.getExtraNanos, or from seconds text through
 * parseSeconds, and formatAsSeconds renders them back.
 */
package com.nordavik.flashlight.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import unnamed.Preconditions2;
import unnamed.AppLog;
import androidx.core.os.ParcelCompat;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class StrobeInterval implements Parcelable {
    public static final Companion Companion = new Companion(null);
    private Long millis;
    private Integer extraNanos;
    private FlashScreen flashScreen;

    public static final class Companion {
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        private Companion() {
        }

        // Fractional part of a millisecond value, as rounded nanoseconds
        private final int getExtraNanos(double d) {
            // Example: 12.3456 ms gives 0.3456 * 1e6 + 0.5, truncated to 345600 ns; a fraction
            // within half a nanosecond of 1 rounds up to 1000000.
            return (int) ((d - (long) d) * 1E06 + 0.5);
        }
    }

    public StrobeInterval(Long l, Integer num, FlashScreen flashScreen) {
        this.millis = l;
        this.extraNanos = num;
        this.flashScreen = flashScreen;
    }

    public StrobeInterval(Long l, Integer num, FlashScreen flashScreen, int i, DefaultConstructorMarker constructorMarker) {
        this((i & 1) != 0 ? null : l, (i & 2) != 0 ? null : num, flashScreen);
    }

    public StrobeInterval(StrobeInterval other) {
        // Calls copy on the screen, so the source must have a non-null flashScreen.
        this(other.millis, other.extraNanos, other.flashScreen.copy());
    }

    public StrobeInterval(double d, FlashScreen flashScreen) {
        this(Long.valueOf((long) d), Integer.valueOf(Companion.getExtraNanos(d)), flashScreen);
    }

    public StrobeInterval(Parcel source) {
        // Reads millis, extraNanos and the screen in the order writeToParcel writes them.
        this(readMillis(source), readExtraNanos(source), readFlashScreen(source));
    }

    private final void applySeconds(Double d) {
        // Null counts as zero seconds. Example: 0.0012345 s becomes 1.2345 ms, so millis is 1 and
        // extraNanos is 234500.
        double doubleValue = (d != null ? d.doubleValue() : 0.0d) * 1000.0d;
        this.millis = Long.valueOf((long) doubleValue);
        this.extraNanos = Companion.getExtraNanos(doubleValue);
    }

    private final long nullToZero(Integer num) {
        // Returns long so both null-safe overloads compare in the same type.
        return num != null ? num.intValue() : 0L;
    }

    private final double toSeconds() {
        return toNanos() / 1.0E9d;
    }

    public final void clearFlashScreen() {
        // Resets the screen to the default that this interval's state makes.
        this.flashScreen = getFlashState().makeFlashScreen();
    }

    public final void clearTime() {
        this.millis = null;
        this.extraNanos = null;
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
        // The subclass is not compared, so an on and an off interval with equal time and screens
        // are equal; an unset time equals zero.
        return (obj instanceof StrobeInterval) && nullToZero(this.millis) == nullToZero(((StrobeInterval) obj).millis) && nullToZero(this.extraNanos) == nullToZero(((StrobeInterval) obj).extraNanos) && Preconditions2.areEqual(this.flashScreen, ((StrobeInterval) obj).flashScreen);
    }

    /**
     * The US symbols keep '.' as the decimal separator whatever the device locale is.
     */
    public final String formatAsSeconds() {
        // No decimals for whole seconds and at most four otherwise: 2.0 gives "2", 1.23456 gives
        // "1.2346".
        return new DecimalFormat("#0.####", DecimalFormatSymbols.getInstance(Locale.US)).format(toSeconds());
    }

    public final Integer getExtraNanos() {
        return this.extraNanos;
    }

    public abstract FlashState getFlashState();

    public final FlashScreen getFlashScreen() {
        return this.flashScreen;
    }

    public final boolean getHasDuration() {
        // Any non-zero total counts, a negative one included.
        return toNanos() != 0;
    }

    public final Long getMillis() {
        return this.millis;
    }

    public final int getTemplateUseCount(int i) {
        // Delegates to the screen, so flashScreen must be non-null here.
        return this.flashScreen.getTemplateUseCount(i);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{Long.valueOf(nullToZero(this.millis)), Long.valueOf(nullToZero(this.extraNanos)), this.flashScreen});
    }

    public final boolean isEmpty() {
        return this.millis == null && this.extraNanos == null;
    }

    public abstract StrobeInterval makeInstance(double d, FlashScreen flashScreen);

    public final void normalize() {
        if (this.millis == null) {
            this.millis = 0L;
        }
        if (this.extraNanos == null) {
            this.extraNanos = 0;
        }
    }

    public final boolean parseSeconds(String s) {
        boolean z;
        // US symbols make '.' the decimal separator; NumberFormat.parse reads from the start of
        // the text and may stop before its end.
        NumberFormat decimalFormat = new DecimalFormat("#0.#########", DecimalFormatSymbols.getInstance(Locale.US));
        try {
            Number parse = decimalFormat.parse(s);
            applySeconds(parse != null ? Double.valueOf(parse.doubleValue()) : null);
            z = true;
        } catch (ParseException e) {
            // On failure it logs the exception with the input and leaves both time fields
            // unchanged.
            AppLog.instance.logException(e, s);
            z = false;
        }
        return z;
    }

    public final void setExtraNanos(Integer num) {
        this.extraNanos = num;
    }

    public final void setFlashScreen(FlashScreen flashScreen) {
        this.flashScreen = flashScreen;
    }

    public final void setMillis(Long l) {
        this.millis = l;
    }

    public final long toNanos() {
        Long l = this.millis;
        Integer extraNanos = this.extraNanos;
        // Example: millis 1500 and extraNanos 250 give 1,500,000,250 ns.
        return TimeUnit.MILLISECONDS.toNanos(l != null ? l.longValue() : 0L) + (extraNanos != null ? extraNanos.intValue() : 0L);
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeValue(this.millis);
        dest.writeValue(this.extraNanos);
        dest.writeParcelable(this.flashScreen, i);
    }

    private final long nullToZero(Long l) {
        return l != null ? l : 0L;
    }

    private static final Long readMillis(Parcel parcel) {
        Object readValue = parcel.readValue(Long.TYPE.getClassLoader());
        // A null written by writeToParcel comes back as null, keeping the field unset.
        if (readValue instanceof Long) {
            return (Long) readValue;
        }
        return null;
    }

    private static final Integer readExtraNanos(Parcel parcel) {
        Object readValue = parcel.readValue(Integer.TYPE.getClassLoader());
        if (readValue instanceof Integer) {
            return (Integer) readValue;
        }
        return null;
    }

    private static final FlashScreen readFlashScreen(Parcel parcel) {
        Parcelable parcelable = ParcelCompat.readParcelable(parcel, FlashScreen.class.getClassLoader(), FlashScreen.class);
        return (FlashScreen) parcelable;
    }
}
