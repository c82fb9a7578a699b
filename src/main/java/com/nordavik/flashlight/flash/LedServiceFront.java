/*
 * Ties LedServiceBase to FlashType.Front by passing that type to the base constructor, and adds
 * nothing else.
 */
package com.nordavik.flashlight.flash;

import com.nordavik.flashlight.service.model.FlashType;

import unnamed.LedServiceBase;

public final class LedServiceFront extends LedServiceBase {
   public LedServiceFront() {
      super(FlashType.Front);
   }
}
