package unnamed;

import com.nordavik.flashlight.mode.sound.SoundVolumeMeter;

public interface SoundMeterCallbacks
{
  void onStart2();

  void onStop2();

  SoundVolumeMeter getSoundVolumeMeter();

  void onVolumeChanged(int volume);

  void onStateChanged(MeterState state);
}
