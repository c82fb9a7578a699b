package unnamed;

import com.nordavik.flashlight.mode.sound.SoundVolumeMeter;

/**
 * A sound page as its SoundMeterController sees it: its meter, and what to do once the
 * microphone may be used (or the user agreed to be asked again).
 */
public interface SoundMeterCallbacks
{
  void updateMeter();

  SoundVolumeMeter getSoundVolumeMeter();

  SoundMeterController getMeterController();

  void onVolumeChanged(int action);

  void onSoundActionReady(SoundAction action);
}
