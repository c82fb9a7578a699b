/*
 * Lists the app shortcuts, each tied to a stock preset, an icon and an action string resource.
 * getToggleIntent builds a FlashService toggle intent for the preset and tags it with the resolved
 * action text. The companion resolves a shortcut back from its enum name or action text, and picks
 * a default by flash availability.
 */
package com.nordavik.flashlight.service.model

import android.content.Context
import android.content.Intent
import com.nordavik.flashlight.R
import com.nordavik.flashlight.main.App
import unnamed.AppLog
import unnamed.FlashService

enum class Shortcut(
    val stockPreset: StockPreset,
    val drawableRes: Int,
    val actionRes: Int
) {
    Flashlight(StockPreset.Flashlight, R.drawable.ic_flashlight_shortcut, R.string.action_shortcut_flashlight) {
        // Only Flashlight depends on hardware; every other entry is always applicable.
        public override fun isApplicable(): Boolean = FlashService.isFlashAvailable()
    },
    ScreenLight(StockPreset.ScreenLight, R.drawable.ic_screen_light_shortcut, R.string.action_shortcut_screen_light),
    HazardLights(StockPreset.HazardLights, R.drawable.ic_hazard_lights_shortcut, R.string.action_shortcut_hazard_lights),
    Blinky(StockPreset.Blinky, R.drawable.ic_blinky_shortcut, R.string.action_shortcut_blinky),
    SoundVolume(StockPreset.SoundVolume, R.drawable.ic_sound_volume_shortcut, R.string.action_shortcut_sound_volume);

    open fun isApplicable(): Boolean = true

    fun getToggleIntent(
        context: Context,
        flashType: FlashType?,
        isShortcut: Boolean = false,
        enable: Boolean = false
    ): Intent {
        val intent = FlashService.createToggleIntent(context, null, stockPreset.name, flashType, PresetType.StockPreset, enable)
        // Carries the localized action text that getShortcut matches against.
        intent.putExtra("shortcutAction", action)
        if (isShortcut) intent.putExtra("appAction", true)
        return intent
    }

    /**
     * Resolved on first access from App.instance, so the application instance must exist by then.
     */
    val action: String by lazy { App.instance.getString(actionRes) }

    val interim: Boolean
        get() = this === Flashlight || this === ScreenLight

    companion object {
        fun getFromName(name: String): Shortcut? = values().find { it.name == name }

        fun getShortcut(action: String?): Shortcut? {
            values().forEach {
                // Returns the first entry whose action text matches; a null action never matches
                // and is not logged.
                if (it.action == action) return it
            }
            if (action != null) AppLog.warn("Failed to find shortcut for action $action");
            return null
        }

        fun getDefaultShortcut(): Shortcut = if (FlashService.isFlashAvailable()) Flashlight else ScreenLight
    }
}
