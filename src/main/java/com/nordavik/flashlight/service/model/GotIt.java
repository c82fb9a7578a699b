/*
 * Enumerates messages. Each pairs a preference key string id, a message string and an optional
 * full-screen flag with a BooleanPreference held behind a Lazy delegate. Companion.clearGotIt
 * walks every constant and sets its preference value to null, creating any preference not yet made
 * through getSetting.
 */
package com.nordavik.flashlight.service.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import com.nordavik.flashlight.R;

import java.util.Iterator;

import unnamed.BooleanPreference;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Lazy;
import unnamed.LazyValue;
import unnamed.TaskRunner;

public enum GotIt {
    /**
     * These five constants pass mask 4, so their fullScreen is null; only PeekSlideCaption goes
     * through the three-argument constructor, with TRUE.
     */
    SystemUIFlashlightNotificationWarn(R.string.setting_key_system_ui_flashlight_notification_warn_got_it, R.string.system_ui_flashlight_notification_warn, (Boolean)null, 4, (DefaultConstructorMarker)null),
    QuickSettingsFlashlightMaxFrequencyWarn(R.string.setting_key_quick_settings_flashlight_max_frequency_warn_got_it, R.string.strobe_rate_unresponsive_warning, (Boolean)null, 4, (DefaultConstructorMarker)null),
    ConfigureWidgetHelp(R.string.widget_configure_got_it, R.string.widget_configure_help, (Boolean)null, 4, (DefaultConstructorMarker)null),
    LockFullScreen(R.string.setting_key_lock_full_screen_got_it, R.string.how_to_exit_full_screen_lock, (Boolean)null, 4, (DefaultConstructorMarker)null),
    CountryFlags(R.string.country_flags_preset_is_incomplete_got_it, R.string.country_flags_collection_is_incomplete, (Boolean)null, 4, (DefaultConstructorMarker)null),
    PeekSlideCaption(R.string.flash_view_peek_caption_gesture_got_it, R.string.flash_view_peek_caption_gesture, Boolean.TRUE);

    private final int keyId;
    private final int msgRes;
    private final Boolean fullScreen;
    private final Lazy setting$delegate;
    private static final EnumEntries<GotIt> ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final GotIt.Companion Companion = new GotIt.Companion((DefaultConstructorMarker)null);

    GotIt(int keyId, int msgRes, Boolean fullScreen) {
        this.keyId = keyId;
        this.msgRes = msgRes;
        this.fullScreen = fullScreen;
        // The preference is created lazily on the first getSetting() call
        TaskRunner settingFactory = new TaskRunner(this, (byte) 20);
        this.setting$delegate = new LazyValue(settingFactory);
    }

    GotIt(int keyId, int msgRes, Boolean fullScreen, int mask, DefaultConstructorMarker marker) {
        // Bit 4 of the mask replaces fullScreen with null; for example, mask 4 gives null and mask
        // 0 keeps the given value.
        this(keyId, msgRes, (mask & 4) != 0 ? null : fullScreen);
    }

    public final int getKeyId() {
        return this.keyId;
    }

    public final int getMsgRes() {
        return this.msgRes;
    }

    public final Boolean getFullScreen() {
        return this.fullScreen;
    }

    public static BooleanPreference settingFor(GotIt gotIt) {
        return createSetting(gotIt);
    }

    public static BooleanPreference createSetting(GotIt $this) {
        // Each call builds a new preference with default false from keyId. getSetting, by
        // contrast, returns the value held by the Lazy delegate, which is the same object on every
        // call for a given constant.
        return new BooleanPreference($this.keyId, false);
    }

    public final BooleanPreference getSetting() {
        Lazy delegate = this.setting$delegate;
        BooleanPreference setting = (BooleanPreference)delegate.getValue();
        return setting;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void clearGotIt() {
            Iterator iterator = GotIt.getEntries().iterator();

            // Covers all six constants in declaration order, and each one's preference is given
            // null rather than false.
            while(iterator.hasNext()) {
                GotIt gotIt = (GotIt)iterator.next();
                BooleanPreference setting = gotIt.getSetting();
                setting.setValue((Boolean)null);
            }

        }

        private Companion() {
        }
    }

    public static EnumEntries<GotIt> getEntries() {
        return ENTRIES;
    }
}
