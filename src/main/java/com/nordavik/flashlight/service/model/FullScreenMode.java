package com.nordavik.flashlight.service.model;

import com.nordavik.flashlight.R;

import unnamed.BaseRecord;
import unnamed.ConstructorMarker;
import unnamed.EnumEntryList;
import unnamed.SetUtils;

/**
 * getFromOrdinal resolves stored values by position, so reordering the entries changes what
 * existing values mean.
 */
public enum FullScreenMode {
    // Don't change or delete values
    Immediate(R.id.action_fullscreen_immediate, R.string.full_screen_mode_immediate),
    AutoLock(R.id.action_fullscreen_auto_lock, R.string.full_screen_mode_auto_lock);
    private final int actionRes;
    private final int titleRes;

    private static final EnumEntryList ENTRIES = BaseRecord.entriesOf(values());
    public static final Companion Companion = new Companion((ConstructorMarker) null);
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

    public final static class Companion {
        public Companion(ConstructorMarker marker) {
            this();
        }

        /**
         * The lookup is by position in the entry list, in declaration order.
         */
        public final FullScreenMode getFromOrdinal(int ordinal) {
            return (FullScreenMode) SetUtils.getOrNull(ordinal, FullScreenMode.getEntries());
        }

        private Companion() {
        }
    }
    public static EnumEntryList getEntries() {
        return ENTRIES;
    }
}
