package unnamed

/** Debug outline options that the slide view hands to FlashDrawer with each layer it draws. */
class DebugStrokeSettings
