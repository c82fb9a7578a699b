/*
 * Lists the two full-screen modes, each tied to a menu action id and a title string. The
 * companion's getFromOrdinal turns a stored ordinal back into a mode without risking an exception.
 */
package com.nordavik.flashlight.service.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import com.nordavik.flashlight.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.CollectionsKt;

public enum FullScreenMode {
    // Don't change or delete values
    Immediate(R.id.action_fullscreen_immediate, R.string.full_screen_mode_immediate),
    AutoLock(R.id.action_fullscreen_auto_lock, R.string.full_screen_mode_auto_lock);
    private final int actionRes;
    private final int titleRes;

    private static final EnumEntries<FullScreenMode> ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final CompanionObject Companion = new CompanionObject((DefaultConstructorMarker) null);
    FullScreenMode(int actionRes, int titleRes) {
        this.actionRes = actionRes;
        this.titleRes = titleRes;
    }

    public final int getActionRes() {
        return actionRes;
    }

    public final int getTitleRes() {
        return titleRes;
    }

    public final static class CompanionObject {
        public CompanionObject(DefaultConstructorMarker marker) {
            this();
        }

        public final FullScreenMode getFromOrdinal(int ordinal) {
            // getOrNull returns null instead of throwing for an index outside the entries: 1 gives
            // AutoLock, while 2 or -1 gives null.
            return (FullScreenMode) CollectionsKt.getOrNull(FullScreenMode.getEntries(), ordinal);
        }

        private CompanionObject() {
        }
    }
    public static EnumEntries<FullScreenMode> getEntries() {
        return ENTRIES;
    }
}
