package unnamed;

import android.content.pm.ServiceInfo;
import android.os.Build;
import android.widget.Spinner;

import com.nordavik.flashlight.service.model.ActivatedType;
import com.nordavik.flashlight.service.model.LedOpenType;
import com.nordavik.flashlight.service.model.SoundActivated;
import com.nordavik.flashlight.service.model.SoundItemsMode;

import java.util.Arrays;
import java.util.List;

public final class FlashStateHolder implements LedFlash.OpenCallback {

  public Object source;
  public Object cache;
  public Object adapter;
  public boolean initialized;

  public FlashStateHolder() {
  }

  public FlashStateHolder(SoundSettingsView view) {
    this.source = view;
    int optionsCount = SoundItemsMode.getEntries().size();
    final ArcTypeItem[] options = new ArcTypeItem[optionsCount];
    for (int i = 0; i < optionsCount; i++) {
      SoundItemsMode v = (SoundItemsMode) SoundItemsMode.getEntries().get(i);
      options[i] = new ArcTypeItem(v.getDrawableRes(), v.getDescRes());
    }

    List optionsList = Arrays.asList(options);
    optionsList.getClass();
    this.adapter = new ArcTypeAdapter(optionsList, 0, null, false, null, 62);

  }

  @Override
  public void onFailure() {
    FlashService flashService = (FlashService) this.source;
    flashService.intervalActive = false;
    flashService.updateNotification();
  }

  public void reset() {
    source = null;
    cache = null;
    adapter = null;
    initialized = false;
  }

  /**
   * Синхронизация UI-спиннера с текущим выбором
   */
  public void updateSelection() {
    SoundSettingsView soundSettings = (SoundSettingsView) source;
    SoundActivated soundActivated = soundSettings.getSoundActivated();
    SoundItemsMode soundMode;
    int selectedEffect = (soundActivated != null && (soundMode = soundActivated.getSoundItemsMode()) != null) ? soundMode.ordinal() : 0;

    Spinner spinner = (Spinner) this.cache;
    if (spinner == null) {
      Preconditions2.G("soundItemsMode");
      throw null;
    }
    spinner.setSelection(selectedEffect);
  }

  public void setupSpinner() {
    Spinner spinner = (Spinner) this.cache;
    if (spinner == null) {
      Preconditions2.G("soundItemsMode");
      throw null;
    }

    spinner.setAdapter((ArcTypeAdapter) adapter);

    this.initialized = true;
    updateSelection();

    spinner = (Spinner) this.cache;
    if (spinner == null) {
      Preconditions2.G("soundItemsMode");
      throw null;
    }
    spinner.setOnItemSelectedListener(new SpinnerListener(this));
    this.initialized = false;
  }

  @Override
  public void onSuccess() {
    FlashService flashService = (FlashService) source;
    ThreadSlot slot = flashService.intervalThread;
    LedOpenType ledOpen = (LedOpenType) this.cache;
    boolean activated = this.initialized;
    ActivatedType activatedType = (ActivatedType) adapter;

    synchronized (slot.lock) {
      flashService.intervalActive = true;
      LedOpenSet ledOpenTypes = flashService.ledOpenTypes;
      ledOpenTypes.add(ledOpen);
      ledOpenTypes.removeOthers(ledOpen);

      if (activated) {
        if (slot.isRunning()) {
          flashService.updateNotification();
          Boolean sound = (Boolean) flashService
            .getActivatedState(activatedType).monitors
            .colorState.source;
          if (sound != null ? sound : false) {
            LedFlash ledFlash = flashService.getLedFlash();
            Integer level = flashService.getStrengthLevel(activatedType);
            ledFlash.setTorch(true, level);
          }
        } else {
          flashService.startIntervalThread();
        }
      } else {
        AppLog.debug("Led flash: startForeground %s opened", ledOpen.name());

        flashService.foreground = true;
        flashService.startForeground(
          flashService.getNotificationId(),
          flashService.buildNotification(flashService.getContext(), true),
          Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ? ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE : 0);
      }
    }
  }

}
