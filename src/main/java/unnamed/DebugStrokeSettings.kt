package unnamed

/** Debug outline options that ColorView hands to FlashDrawer with each layer it draws. */
class DebugStrokeSettings
