package unnamed

import com.nordavik.flashlight.service.model.FullScreenMode

/** A full screen mode read from the preferences, and whether one was stored at all. */
class StoredFullScreenMode(val mode: FullScreenMode?, val hasKey: Boolean)
