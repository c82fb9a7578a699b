/*
 * Holds a FlashType, an ActivatedType and the flash and screen flags as an immutable Parcelable.
 * Both enums travel as ordinals and are rebuilt by index, so the Parcel constructor must read the
 * four values in exactly the order writeToParcel writes them.
 */
package com.nordavik.flashlight.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FlashTypeContext implements Parcelable {
    private final FlashType flashType;
    private final ActivatedType activatedType;
    private final boolean flash;
    private final boolean screen;
    public static final FlashTypeContext.CREATOR CREATOR = new FlashTypeContext.CREATOR((DefaultConstructorMarker) null);


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

            // Both enums must be non-null here because ordinal() is called on them. Their ordinals
            // map back to the same constants only while the declaration order of each enum stays
            // unchanged.
            dest.writeInt(this.flashType.ordinal());
            dest.writeInt(this.activatedType.ordinal());
            dest.writeBoolean(this.flash);
            dest.writeBoolean(this.screen);

    }

    public final FlashType getFlashType() {
        return this.flashType;
    }

    public final ActivatedType getActivatedType() {
        return this.activatedType;
    }

    public final boolean getFlash() {
        return this.flash;
    }

    public final boolean getScreen() {
        return this.screen;
    }

    public FlashTypeContext(FlashType flashType, ActivatedType activatedType, boolean flash, boolean screen) {

            this.flashType = flashType;
            this.activatedType = activatedType;
            this.flash = flash;
            this.screen = screen;

    }

    public static final class CREATOR implements Creator<FlashTypeContext> {
        public CREATOR(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public FlashTypeContext createFromParcel(Parcel source) {


                return new FlashTypeContext(source);

        }

        @Override
        public FlashTypeContext[] newArray(int size) {
            return new FlashTypeContext[size];
        }

        private CREATOR() {
        }
    }

    public FlashTypeContext(Parcel source) {
        // Java evaluates arguments left to right, so the reads run int, int, boolean, boolean,
        // mirroring writeToParcel. The get calls throw for an index outside the entries.
        this((FlashType) FlashType.getEntries().get(source.readInt()),
                (ActivatedType) ActivatedType.getEntries().get(source.readInt()),
                source.readBoolean(), source.readBoolean());
    }
}
