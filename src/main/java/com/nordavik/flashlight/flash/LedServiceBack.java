/*
 * Ties LedServiceBase to FlashType.Back by passing that type to the base constructor, and adds
 * nothing else.
 */
package com.nordavik.flashlight.flash;

import com.nordavik.flashlight.service.model.FlashType;

import unnamed.LedServiceBase;

public final class LedServiceBack extends LedServiceBase {
   public LedServiceBack() {
      super(FlashType.Back);
   }
}
