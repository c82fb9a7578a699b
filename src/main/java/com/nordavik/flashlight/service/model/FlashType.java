/*
 * Enumerates the light sources Screen, Front, Back and Shadow. Each constant is bound to a lens
 * facing, a string code, a menu action id, label and title strings, a FlashService class, a
 * FlashServiceBinder class, a FlashChannel, a rank and a sort key. Ordinals serve as identifiers
 * outside the enum: isFlashTypeMatch compares one against an Intent extra, and
 * Companion.fromOrdinal turns one back into a constant. Availability checks go through
 * FlashService's companion, so the results of updateMenu and of Shadow's isScreenOnly depend on
 * what it reports when they are called.
 */
package com.nordavik.flashlight.service.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.flash.LedServiceBack;
import com.nordavik.flashlight.flash.LedServiceFront;
import com.nordavik.flashlight.flash.ScreenService;
import com.nordavik.flashlight.flash.ShadowService;

import java.util.Set;

import unnamed.BackFlashType;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.FlashService;
import unnamed.FlashUtils;
import unnamed.FlashServiceBinder;
import unnamed.FrontFlashType;
import unnamed.ScreenFlashType;
import unnamed.ShadowFlashType;

public enum FlashType {
    // Don't add or change order or deletes
    Screen(LensFacing.NA, "Screen", R.id.action_screen, R.string.screen, R.string.screen, ScreenService.class, ScreenFlashType.class, FlashChannel.Screen, 3, 1) {
        @Override
        public boolean isApplicable(Set<? extends LensFacing> set) {
            return true;
        }
    },
    Front(
            LensFacing.Front, "Front", R.id.action_front_flash, R.string.front_flash_label,
            R.string.front_flash_title, LedServiceFront.class, FrontFlashType.class,
            FlashChannel.FrontFlash, 1, 2
    ),
    Back(
            LensFacing.Back, "Back", R.id.action_back_flash, R.string.back_flash_label,
            R.string.back_flash_title, LedServiceBack.class, BackFlashType.class, FlashChannel.Default,
            0, 3
    ),
    /**
     * Shadow has no menu action (-1). Its isScreenOnly is not fixed: it asks FlashService on every
     * call and is true when no flash is reported. That turns getEffectiveFlash false and
     * getEffectiveScreen true for Shadow.
     */
    Shadow(LensFacing.Shadow, "Shadow", -1, R.string.shadow_flash_label, R.string.shadow_flash_title, ShadowService.class, ShadowFlashType.class, FlashChannel.Default, 0, 4) {
        @Override
        public boolean isScreenOnly() {
            return !FlashService.Companion.hasFlash();
        }
    };

    private final String code;
    private final int rank;
    private final int sortKey;
    private final boolean isScreenOnly;
    private final int labelRes;
    private final int titleRes;
    private final Class<? extends FlashService> serviceClass;
    private final Class<? extends FlashServiceBinder> modelClass;
    private final FlashChannel flashChannel;
    private final int actionId;
    private final LensFacing lensFacing;
    private static final EnumEntries<FlashType> ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final FlashType.Companion Companion = new FlashType.Companion((DefaultConstructorMarker) null);

    FlashType(LensFacing lenedFacing, String code, int actionId,
              int labelRes, int titleRes,
              Class<? extends FlashService> serviceClass,
              Class<? extends FlashServiceBinder> modelClass,
              FlashChannel flashChannel, int rank, int sortKey) {
        this.lensFacing = lenedFacing;
        this.code = code;
        this.actionId = actionId;
        this.labelRes = labelRes;
        this.titleRes = titleRes;
        this.serviceClass = serviceClass;
        this.modelClass = modelClass;
        this.flashChannel = flashChannel;
        this.rank = rank;
        this.sortKey = sortKey;
        // The field is true only when the facing is NA, which among these constants is Screen
        // alone; Shadow overrides the getter rather than this field.
        this.isScreenOnly = this.lensFacing == LensFacing.NA;
    }

    /**
     *
     * @param camerasLensFacing here you pass set of lens facing that currently supported by the camera
     * @returns true if the current flash type allowed
     */
    public boolean isApplicable(Set<? extends LensFacing> camerasLensFacing) {
        // Shadow is always rejected here. Any other type passes only if the camera set contains
        // its facing; for example, Front with the set {Back} gives false.
        return !isShadow() && camerasLensFacing.contains(lensFacing);
    }

    public final boolean isFlashTypeMatch(Intent intent) {
        // A missing extra yields -1, which matches no ordinal, so an Intent without the flashType
        // extra never matches.
        return (this.ordinal() == intent.getIntExtra("flashType", -1));
    }

    public final String getCode() {
        return code;
    }

    public final Class<? extends FlashService> getServiceClass() {
        return serviceClass;
    }

    public final FlashChannel getFlashChannel() {
        return flashChannel;
    }

    public final String getPrefsKey(ActivatedType flashScreensItemType, boolean fullScreen, String aeKey) {
        // Example: Back with ActivatedType.Flashlight, fullScreen true and aeKey "x" gives
        // "Back.Flashlight.x.fullScreen:true".
        return (this.code + "." + flashScreensItemType.name()) + "." + aeKey + ".fullScreen:" + fullScreen;
    }

    public boolean isScreenOnly() {
        return this.isScreenOnly;
    }


    public final int getTitleRes() {
        return titleRes;
    }

    public final boolean getEffectiveFlash(boolean flash) {
        // Example: Screen with flash=true gives false because it is screen-only, while Back with
        // true gives true.
        return flash && !this.isScreenOnly();
    }


    public final boolean getEffectiveScreen(boolean screen) {
        // The mirror of getEffectiveFlash: a screen-only type forces true even when false is
        // passed in.
        return screen || this.isScreenOnly();
    }

    public final Class<? extends FlashServiceBinder> getModelClass() {
        return modelClass;
    }

    public final int getRank() {
        return this.rank;
    }

    public final boolean isShadow() {
        return this == Shadow;
    }



    public final LensFacing getLensFacing() {
        return lensFacing;
    }

    public final int getSortKey() {
        return sortKey;
    }

    public final int getLabelRes() {
        return labelRes;
    }

    public final int getActionId() {
        return actionId;
    }

    /**
     * First marks this type's item as checked if the menu has it; findItem returns null for an
     * absent id, such as Shadow's -1. Then it removes the item of each type FlashService reports
     * unavailable, which can include this type's own item.
     */
    public final void updateMenu(Menu menu) {
        MenuItem activeItem = menu.findItem(this.actionId);
        if (activeItem != null) {
            activeItem.setCheckable(true);
            activeItem.setChecked(true);
        }
        for (FlashType flashType : (Iterable<FlashType>) getEntries()) {
            if (!FlashService.Companion.isFlashTypeAvailable(flashType))
                menu.removeItem(flashType.actionId);
        }
    }

    public static EnumEntries<FlashType> getEntries() {
        return ENTRIES;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final FlashType fromOrdinal(int ordinal) {
            // The bounds check returns null rather than throwing: 3 gives Shadow, while 4 or -1
            // gives null.
            return (ordinal >= 0 && ordinal < FlashType.getEntries().size()) ?
                    (FlashType) FlashType.getEntries().get(ordinal) :
                    (FlashType) null;
        }

        private Companion() {
        }
    }

}
