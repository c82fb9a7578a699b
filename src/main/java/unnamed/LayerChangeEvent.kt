package unnamed

import com.nordavik.flashlight.service.model.FlashLayer
import com.nordavik.flashlight.service.model.FlashScreenCellKey

/** A change of the edited layer's grid, posted by AttrHolder to the slide view. */
class LayerChangeEvent(@JvmField val cellKey: FlashScreenCellKey?, @JvmField val changeType: FlashLayer.ChangeType)
