/*
 * State for a sound-mode spinner. source is the owning SoundSettingsView, cache is the Spinner,
 * and adapter lists one ArcTypeItem per SoundItemsMode entry. setupSpinner needs cache already
 * set; it installs the adapter, selects the current mode through updateSelection, then attaches a
 * SpinnerListener. initialized is true only while that first selection is applied.
 */
package unnamed;

import android.widget.Spinner;

import com.nordavik.flashlight.service.model.SoundActivated;
import com.nordavik.flashlight.service.model.SoundItemsMode;

import java.util.Arrays;
import java.util.List;

public final class FlashStateHolder {

  public Object source;
  public Object cache;
  public Object adapter;
  public boolean initialized;

  public FlashStateHolder() {
  }

  public FlashStateHolder(SoundSettingsView view) {
    this.source = view;
    // Entries come in declaration order, so item position i matches the mode whose ordinal is i.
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

  /**
   * Drops every reference. A later setupSpinner needs source and cache assigned again.
   */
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
    // Uses position 0 when there is no SoundActivated or no mode. Otherwise it uses the mode's
    // ordinal, which matches the adapter's item order.
    int selectedEffect = (soundActivated != null && (soundMode = soundActivated.getSoundItemsMode()) != null) ? soundMode.ordinal() : 0;

    Spinner spinner = (Spinner) this.cache;
    // A missing spinner passes the name "soundItemsMode" to Preconditions2.G and then throws.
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

    // Set true just for the selection made by updateSelection, and reset to false after the
    // listener is attached.
    this.initialized = true;
    updateSelection();

    // Read again after updateSelection before the listener is attached.
    spinner = (Spinner) this.cache;
    if (spinner == null) {
      Preconditions2.G("soundItemsMode");
      throw null;
    }
    spinner.setOnItemSelectedListener(new SpinnerListener(this));
    this.initialized = false;
  }

}
