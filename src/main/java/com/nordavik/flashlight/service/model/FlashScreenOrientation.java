package com.nordavik.flashlight.service.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.nordavik.flashlight.R;

import unnamed.ErrorLog;

/**
 * Four screen orientations. Each carries a description string, an icon drawable, and locked,
 * portrait and landscape flags; exactly one of portrait and landscape is true for each constant.
 * getMajorAxisType maps the landscape pair to the horizontal axis and the portrait pair to the
 * vertical axis. Only the two locked constants override getOther, each returning the other locked
 * orientation.
 */
public enum FlashScreenOrientation {
    Portrait(R.string.draw_screen_orientation_portrait_desc,
            R.drawable.ic_orientation_portrait,
            false,
            true,
            false),
    Landscape(R.string.draw_screen_orientation_landscape_desc,
            R.drawable.ic_orientation_landscape,
            false,
            false,
            true),
    PortraitLocked(R.string.draw_screen_orientation_portrait_locked_desc,
            R.drawable.ic_orientation_portrait_locked,
            true,
            true,
            false) {
        // Constant-specific body: a locked portrait pairs with a locked landscape.
        @Override
        public FlashScreenOrientation getOther() {
            return LandscapeLocked;
        }
    },
    LandscapeLocked(R.string.draw_screen_orientation_landscape_locked_desc,
            R.drawable.ic_orientation_landscape_locked,
            true,
            false,
            true) {
        @Override
        public FlashScreenOrientation getOther() {
            return PortraitLocked;
        }
    };

    private static final EnumEntries<FlashScreenOrientation> ENTRIES = EnumEntriesKt.enumEntries(values());
    @StringRes
    private final int descRes;
    @DrawableRes
    private final int drawableRes;
    private final boolean isLocked;
    private final boolean isPortrait;
    private final boolean isLandscape;
    private FlashScreenOrientation other;

    /**
     * The flags are passed in the order locked, portrait, landscape; Portrait, for example, is
     * false, true, false.
     */
    FlashScreenOrientation(@StringRes int descRes, @DrawableRes int drawableRes,
                           boolean isLocked, boolean isPortrait, boolean isLandscape) {
        this.descRes = descRes;
        this.drawableRes = drawableRes;
        this.isLocked = isLocked;
        this.isPortrait = isPortrait;
        this.isLandscape = isLandscape;
    }

    public static EnumEntries<FlashScreenOrientation> getEntries() {
        return ENTRIES;
    }

    public @StringRes int getDescRes() {
        return descRes;
    }

    public @DrawableRes int getDrawableRes() {
        return drawableRes;
    }

    public AxisType getMajorAxisType() {
        // Every constant is matched by a case, so the default branch is reached only if a new
        // constant is added without a case.
        switch (this) {
            case Landscape:
            case LandscapeLocked:
                return AxisType.Horizontal;
            case Portrait:
            case PortraitLocked:
                return AxisType.Vertical;
            default:
                ErrorLog.unreachable();
                return null;
        }
    }

    public FlashScreenOrientation getOther() {
        return other;
    }

    public boolean isLandscape() {
        return isLandscape;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public boolean isPortrait() {
        return isPortrait;
    }
}
