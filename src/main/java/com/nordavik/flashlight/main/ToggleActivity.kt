package com.nordavik.flashlight.main

import android.os.Bundle
import com.nordavik.flashlight.service.model.Shortcut
import unnamed.FlashService
import unnamed.HostActivity
import unnamed.Tracker

class ToggleActivity : HostActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        if (intent == null) {
            finish()
            return
        }
        val action = intent.action
        val shortcut = Shortcut.getShortcut(action)
        val shortcutNonNull = shortcut ?: Shortcut.getDefaultShortcut()
        Tracker.getInstance().setCustomKey("Shortcut", shortcutNonNull.name)
        startService(shortcutNonNull.getToggleIntent(this, FlashService.Companion.getInstance()))
        finish()
    }
}
