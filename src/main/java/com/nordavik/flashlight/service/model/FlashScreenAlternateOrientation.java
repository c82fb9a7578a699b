/*
 * Holds an alternate-orientation mode together with an optional nested FlashScreen. It forwards
 * template application, child collection, materialization and validation to that screen when one
 * is set. The type decides whether the screen counts: getHasAlternateOrientationFlashScreen needs
 * AlternateFlashScreen plus a screen, getMirrorDrawing needs MirrorDrawing, and validateData
 * discards the screen when the type is null or MirrorDrawing. Instances are Parcelable, writing
 * the type with writeValue and then the screen with writeParcelable, and the Parcel constructor
 * reads them back in that same order.
 */
package com.nordavik.flashlight.service.model;

import kotlin.jvm.functions.Function1;
import androidx.core.os.ParcelCompat;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

import unnamed.ErrorLog;
import unnamed.ji1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FlashScreenAlternateOrientation implements TemplatesClient, Parcelable {
    public static final CREATOR CREATOR = new CREATOR(null);
    private AlternateOrientationType type;
    private FlashScreen flashScreen;

    public FlashScreenAlternateOrientation() {
        // Mask 3 sets both default bits, so the type and the screen both start as null.
        this(null, null, 3, null);
    }

    public FlashScreenAlternateOrientation(AlternateOrientationType alternateOrientationType, FlashScreen flashScreen) {
        this.type = alternateOrientationType;
        this.flashScreen = flashScreen;
    }

    public FlashScreenAlternateOrientation(AlternateOrientationType alternateOrientationType, FlashScreen flashScreen, int mask, DefaultConstructorMarker marker) {
        // Bit 1 replaces the type with null and bit 2 replaces the screen; mask 2, for instance,
        // keeps the given type and drops the screen.
        this((mask & 1) != 0 ? null : alternateOrientationType, (mask & 2) != 0 ? null : flashScreen);
    }

    public FlashScreenAlternateOrientation(Parcel parcel) {
        // The type must be read before the screen, matching the order in which writeToParcel
        // writes them.
        this((AlternateOrientationType) parcel.readValue(AlternateOrientationType.class.getClassLoader()), (FlashScreen) ParcelCompat.readParcelable(parcel, FlashScreen.class.getClassLoader(), FlashScreen.class));
    }

    public FlashScreenAlternateOrientation(FlashScreenAlternateOrientation flashScreenAlternateOrientation) {
        // This starts with the source's type and no screen, then stores FlashScreen.copy() of the
        // source's screen instead of sharing its reference; a null screen stays null.
        this(flashScreenAlternateOrientation.type, null, 2, null);
        FlashScreen flashScreen = flashScreenAlternateOrientation.flashScreen;
        this.flashScreen = flashScreen != null ? flashScreen.copy() : null;
    }

    @Override
    public void applyTemplates(List<FlashScreen.Material> list, boolean force) {
        FlashScreen flashScreen = this.flashScreen;
        if (flashScreen != null) {
            flashScreen.applyTemplates(list, force);
        }
    }

    public final void clear() {
        this.type = null;
        this.flashScreen = null;
    }

    public final FlashScreenAlternateOrientation copy() {
        return new FlashScreenAlternateOrientation(this);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof FlashScreenAlternateOrientation)) {
            return false;
        }
        AlternateOrientationType alternateOrientationType = this.type;
        FlashScreenAlternateOrientation flashScreenAlternateOrientation = (FlashScreenAlternateOrientation) obj;
        // Types are compared by identity as enum constants, and the screens are compared with
        // ji1.l.
        return alternateOrientationType == flashScreenAlternateOrientation.type && ji1.l(this.flashScreen, flashScreenAlternateOrientation.flashScreen);
    }

    @Override
    public Set<FlashScreen> getChildFlashScreens(Set<FlashScreen> set, Function1<? super FlashScreen, Boolean> predicate) {
        FlashScreen flashScreen = this.flashScreen;
        if (flashScreen != null) {
            // A null predicate accepts every screen. The recursion below runs even when the
            // predicate rejects this screen, so its descendants are still tested, and the caller's
            // own set is filled and returned.
            if (predicate != null ? ((Boolean) predicate.invoke(flashScreen)).booleanValue() : true) {
                set.add(flashScreen);
            }
            flashScreen.getChildFlashScreens(set, predicate);
        }
        return set;
    }

    public final FlashScreen getFlashScreen() {
        return this.flashScreen;
    }

    public final boolean getHasAlternateOrientationFlashScreen() {
        return this.type == AlternateOrientationType.AlternateFlashScreen && this.flashScreen != null;
    }

    public final boolean getMirrorDrawing() {
        return this.type == AlternateOrientationType.MirrorDrawing;
    }

    public FlashScreen.Material getTemplate(List<FlashScreen.Material> list) {
        // Returns null whatever list is passed.
        return null;
    }

    public final AlternateOrientationType getType() {
        return this.type;
    }

    public int hashCode() {
        // Hashes the same two fields that equals compares.
        return Arrays.hashCode(new Object[]{this.type, this.flashScreen});
    }

    public final void materialize() {
        FlashScreen flashScreen = this.flashScreen;
        // Replaces the field with the screen that materialize() returns; the int overload below
        // does the same with materialize(i).
        this.flashScreen = flashScreen != null ? flashScreen.materialize() : null;
    }

    public final void materialize(int i) {
        FlashScreen flashScreen = this.flashScreen;
        this.flashScreen = flashScreen != null ? flashScreen.materialize(i) : null;
    }

    public final void setFlashScreen(FlashScreen flashScreen) {
        this.flashScreen = flashScreen;
    }

    public final void setType(AlternateOrientationType alternateOrientationType) {
        this.type = alternateOrientationType;
    }

    public final void validateData(FlashScreen.ValidateDataResult result) {
        AlternateOrientationType alternateOrientationType = this.type;
        // A null type and MirrorDrawing both clear the screen, AlternateFlashScreen validates the
        // nested screen into the same result, and any other constant reaches ErrorLog.c().
        if (alternateOrientationType == null) {
            this.flashScreen = null;
            return;
        }
        switch (alternateOrientationType) {
            case MirrorDrawing:
                this.flashScreen = null;
                return;
            case AlternateFlashScreen:
                FlashScreen flashScreen = this.flashScreen;
                if (flashScreen != null) {
                    flashScreen.validateData(result);
                }
                return;
            default:
                ErrorLog.c();
        }
    }

    public void writeToParcel(Parcel parcel, int i) {
        // The write order must stay type first, then screen, to match the Parcel constructor.
        parcel.writeValue(this.type);
        parcel.writeParcelable(this.flashScreen, i);
    }

    public static final class CREATOR implements Parcelable.Creator<FlashScreenAlternateOrientation> {
        private CREATOR() {
        }

        @Override // android.os.Parcelable.Creator
        public FlashScreenAlternateOrientation createFromParcel(Parcel parcel) {
            return new FlashScreenAlternateOrientation(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public FlashScreenAlternateOrientation[] newArray(int i) {
            return new FlashScreenAlternateOrientation[i];
        }

        public CREATOR(DefaultConstructorMarker marker) {
            this();
        }
    }
}
