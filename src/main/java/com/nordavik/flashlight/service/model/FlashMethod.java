/*
 * Lists the three ways of producing flash, each with string resource ids for its title and summary
 * and its own isApplicable test against ActivatedService. getCurrentValue maps two stored
 * preferences to one constant. The settings fragment uses each constant's ordinal as a view id,
 * array index and tag, so the declared order matters.
 */
package com.nordavik.flashlight.service.model;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.settings.Prefs;

import flash.ActivatedService;

/**
 * The flash method the user wants to use
 */

public enum FlashMethod
{
	LegacyFlash(R.string.flash_method_legacy_flash_title,R.string.flash_method_legacy_flash_summary)
	{
		@Override
		public boolean isApplicable()
		{
			// LegacyFlash needs ActivatedService to report it as both supported and not blocked.
			return ActivatedService.supportsLegacyFlash() && !ActivatedService.isLegacyFlashBlocked();
		}
	},
	FlashlightFlash(R.string.flash_method_flashlight_flash_title,R.string.flash_method_flashlight_flash_summary)
	{
		@Override
		public boolean isApplicable()
		{
			return ActivatedService.supportsFlashlightFlash();
		}
	},
	CameraAppFlash(R.string.flash_method_camera_app_flash_title,R.string.flash_method_camera_app_flash_summary)
	{
		@Override
		public boolean isApplicable()
		{
			return ActivatedService.supportsCameraAppFlash();
		}
	};

	public final int title;
	public final int description;

	FlashMethod(int title, int description)
	{
		this.title = title;
		this.description = description;
	}

	/**
	 * UseLegacyFlash wins even if UseCameraAppFlash is also set; with neither set the result is
	 * FlashlightFlash.
	 */
	public static FlashMethod getCurrentValue()
	{
		if(Prefs.UseLegacyFlash.instance().getValue())
			return LegacyFlash;
		else if(Prefs.UseCameraAppFlash.instance().getValue())
			return CameraAppFlash;
		else
			return FlashlightFlash;
	}

	public boolean is(FlashMethod other)
	{
		return this == other;
	}

	public abstract boolean isApplicable();
}
