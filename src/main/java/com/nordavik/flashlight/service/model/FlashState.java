/*
 * Models a flash's off and on states, each holding a count-description resource and a default
 * color resolved once from a color resource when the constant is created. makeFlashScreen and
 * getDefaultFlashLayer build new Material objects filled with that color on each call. The
 * Companion converts booleans and ordinals to states, exposes the state lists for interval and
 * sound flashing, and compares two flash screens after putting the state's default screen in place
 * of a null one.
 */
package com.nordavik.flashlight.service.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import com.nordavik.flashlight.R;

import java.util.List;

import unnamed.AdsInternalUtils;
import unnamed.CollectionOpsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.ObjectPair;
import kotlin.jvm.internal.Intrinsics;

public enum FlashState {
    Off(R.string.activated_item_flash_screen_off_desc_num, R.color.defaultOff),

    On(R.string.activated_item_flash_screen_on_desc_num, R.color.defaultOn);

    private static final EnumEntries<FlashState> ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int descNumRes;
    private final int defaultColor;

    FlashState(int descNumRes, int colorRes) {
        this.descNumRes = descNumRes;
        // The color is resolved once, when the enum constant is created; getDefaultColor then
        // returns the stored value without looking it up again.
        this.defaultColor = AdsInternalUtils.getColor2(colorRes);
    }

    /** Pre-allocated list of enum entries. */
    public static EnumEntries<FlashState> getEntries() { return ENTRIES; }

    public int getDefaultColor() { return defaultColor; }

    public int getDescNumRes() { return descNumRes; }

    public boolean isOn() { return this == On; }

    public FlashLayer.Material getDefaultFlashLayer() {
        // Every cell property except the color is null.
        FlashScreenCellInfo cell = new FlashScreenCellInfo((FlashScreenCellSpan) null, (FlashScreenCellShapeInfo) null, (List) null, defaultColor, (FlashScreenCellStrokeInfo) null, (FlashScreenCellMarginPercents) null, (FlashScreenCellPositionPercents) null, (FlashScreenCellScalePercents) null, (FlashScreenCellSizePercents) null, (FlashScreenTranslate) null, (FlashScreenSkew) null, (FlashScreenScaleCanvas) null, (FlashScreenRotate) null, (FlashScreenRotate) null, (List) null, (FlashScreenCellPaddingPercents) null, (FlashScreenCellPaddingPercents) null, (Float) null, (FlashViewCellOnClickData) null);
        // The single cell is keyed 0, and copying the Map.of result into a LinkedHashMap gives the
        // layer a cell map that can be changed.
        return new FlashLayer.Material(null, 0, null, null, null, null, null, new FlashLayerAttr(), new java.util.LinkedHashMap<>(java.util.Map.of(0, cell)), null, null, null);
    }

    public FlashScreen.Material makeFlashScreen() {
        return new FlashScreen.Material(defaultColor);
    }

    // ************************************************************
    // * Companion
    // ************************************************************

    public static final class CompanionObject {

        public CompanionObject(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * true gives On and false gives Off.
         */
        public FlashState fromBoolean(boolean value) { return value ? On : Off; }

        public FlashState fromOrdinal(int ordinal) {
            // With two entries, 0 gives Off and 1 gives On, while -1 or 2 give null instead of
            // throwing.
            return (ordinal < 0 || ordinal >= getEntries().size()) ?
                    null : (FlashState) getEntries().get(ordinal);
        }

        public List<FlashState> getIntervalFlashStates() {
            return intervalFlashStates;
        }

        public List<FlashState> getSoundFlashStates() {
            return soundFlashStates;
        }

        public boolean isSameEffectiveOffFlashScreen(FlashScreen flashScreen1, FlashScreen flashScreen2) {
            // A null argument is replaced by this one new Off screen, so a null and a screen equal
            // to Off's default compare as the same.
            FlashScreen.Material offFlashScreen = FlashState.Off.makeFlashScreen();
            FlashScreen effFlashScreen1 = flashScreen1 != null ? (FlashScreen) flashScreen1 : offFlashScreen;
            FlashScreen effFlashScreen2 = flashScreen2 != null ? (FlashScreen) flashScreen2 : offFlashScreen;
            return Intrinsics.areEqual(effFlashScreen1, effFlashScreen2);
        }

        public boolean isSameEffectiveOnFlashScreen(FlashScreen flashScreen1, FlashScreen flashScreen2) {
            // Same as the Off check, but a null stands for the On state's default screen.
            FlashScreen.Material onFlashScreen = FlashState.On.makeFlashScreen();
            FlashScreen effFlashScreen1 = flashScreen1 != null ? (FlashScreen) flashScreen1 : onFlashScreen;
            FlashScreen effFlashScreen2 = flashScreen2 != null ? (FlashScreen) flashScreen2 : onFlashScreen;
            return Intrinsics.areEqual(effFlashScreen1, effFlashScreen2);
        }

        private CompanionObject() { }
    }

    public static final CompanionObject Companion = new CompanionObject(null);

    /**
     * On comes first, so interval flashing starts in the On state.
     */
    public static final List<FlashState> intervalFlashStates = CollectionOpsKt.asList(new FlashState[]{On, Off});

    /**
     * Refers to the same list object as intervalFlashStates, so sound flashing uses the On then
     * Off order.
     */
    public static final List<FlashState> soundFlashStates = intervalFlashStates;
}
