package unnamed

import com.nordavik.flashlight.service.model.Widget

/** The home-screen widgets the store knows, and the ids of those it has no entry for. */
class StoreResult(val widgets: List<Widget>, val invalidIds: List<Int>?)
