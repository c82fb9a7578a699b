package com.nordavik.flashlight.service.model

/** The stock presets the drawer lists as slideshows, each with an optional line of text. */
enum class Slideshow(val stockPreset: StockPreset, val textRes: Int? = null) {
    ICSMeaningAsSingleFlag(StockPreset.ICSMeaningAsSingleFlag),
}
