/*
 * FlashService for FlashType.Screen: it reports false from isFlashOnly, gives "ScreenService" as
 * its service name, and creates a new ScreenFlashController on each createLedFlash call, so no
 * camera LED is involved.
 */
package com.nordavik.flashlight.flash;

import com.nordavik.flashlight.service.model.FlashType;

import unnamed.FlashService;
import unnamed.LedFlash;
import unnamed.ScreenFlashController;

public final class ScreenService extends FlashService {
   public final String name = "ScreenService";

   public ScreenService() {
      super(FlashType.Screen);
   }

   @Override
   public final boolean isFlashOnly() {
      return false;
   }

   @Override
   public final String getServiceName() {
      return this.name;
   }

   @Override
   public final LedFlash createLedFlash() {
      return new ScreenFlashController();
   }
}
