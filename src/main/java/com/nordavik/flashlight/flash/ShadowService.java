package com.nordavik.flashlight.flash;

import com.nordavik.flashlight.service.model.FlashType;

import unnamed.FlashService;
import unnamed.FlashUtils;
import unnamed.LedFlash;
import unnamed.ScreenFlashController;
import unnamed.ShadowFlashController;

/**
 * Service for FlashType.Shadow; its controller depends on FlashUtils.hasFlash() at the moment
 * it is created.
 */
public final class ShadowService extends FlashService {
   public final boolean available = true;
   public final String name = "ShadowService";

   public ShadowService() {
      super(FlashType.Shadow);
   }

   @Override
   public final boolean isFlashOnly() {
      return this.available;
   }

   @Override
   public final String getServiceName() {
      return this.name;
   }

   @Override
   public final LedFlash createLedFlash() {
      // falls back to the screen controller when the shadow controller is not supported
      return FlashUtils.hasFlash() ? new ShadowFlashController(this, this.getCameraId()) : new ScreenFlashController();
   }
}
