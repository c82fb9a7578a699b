/*
 * Headless activity that maps the launching intent's action to a Shortcut (or the default one when
 * nothing matches), records that shortcut's name with the tracker, starts the service with its
 * toggle intent and closes itself at once.
 */
package com.nordavik.flashlight.main

import androidx.fragment.app.FragmentActivity

import android.os.Bundle
import com.nordavik.flashlight.service.model.FlashType
import com.nordavik.flashlight.service.model.Shortcut
import unnamed.FlashService
import unnamed.Tracker

class ToggleActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        // Without an intent there is no action to resolve, so the activity closes without starting
        // anything.
        if (intent == null) {
            finish()
            return
        }
        val action = intent.action
        val shortcut = Shortcut.getShortcut(action)
        val shortcutNonNull = shortcut ?: Shortcut.getDefaultShortcut()
        Tracker.getInstance().setCustomKey("Shortcut", shortcutNonNull.name)
        // Interim shortcuts toggle the shadow service, the others the primary flash type's.
        startService(shortcutNonNull.getToggleIntent(this, if (shortcutNonNull.interim) FlashType.Shadow else null))
        finish()
    }
}
