/*
 * One holder whose four fields change role by constructor: a database open-helper configuration, a
 * preference string cached after its first read (key in source, value in cache, initialized
 * marking the read), or a size-limited key map in a markable reference whose mark is set once an
 * insert succeeds, with cache holding at most one pending task. onCleared and onSuccess read
 * source as a FlashService. Only methods matching the constructor used work; any other call fails
 * on a cast.
 */
package unnamed.library;

import unnamed.*;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Library roles that shared FlashStateHolder's renamed name, moved out of it into this package: a crash
 * reporter's keys map (tryPut), a cached preference value (saveValue, loadValue) and a database
 * open-helper configuration. Nothing in the app calls them.
 */
public final class FlashStateHolder {

  public Object source;
  public Object cache;
  public Object adapter;
  public boolean initialized;

  public boolean tryPut(String priority, String value) {
    synchronized (this) {
      AtomicMarkableReference atomic = (AtomicMarkableReference) source;
      PairCache data = (PairCache) atomic.getReference();
      // When the map refuses the pair, nothing is marked and no task is queued.
      if (!data.insert(priority, value)) {
        return false;
      }
      atomic.set((PairCache) atomic.getReference(), true);
    }

    RunnableTask handler = new RunnableTask(this, (byte) 20);
    AtomicReference cache = (AtomicReference) this.cache;
    boolean success;
    // Only the caller whose compareAndSet installs the task hands it on; if another task is
    // already pending the loop ends and true is still returned.
    do {
      success = cache.compareAndSet(null, handler);
      if (success) {
        CrashRequest detached = (CrashRequest) ((VariablePool) ((ResourceLoader) adapter).c).c;
        detached.a(handler);
        break;
      }
    } while (cache.get() == null);

    return true;
  }

  /**
   * Сохранение значения с кешированием последнего состояния
   *
   * @param value новое состояние
   */
  public void saveValue(String value) {
    SharedPreferences prefs = ((PrefsHolder) adapter).U();
    SharedPreferences.Editor editor = prefs.edit();
    editor.putString((String) source, value);
    editor.apply();
    // initialized is left as it is, so a first loadValue after this still reads the preferences.
    this.cache = value;
  }

  /**
   * Загрузка сохраненного состояния с кешированием
   * Предотвращает множественные обращения к SharedPreferences
   *
   * @return сохранённое состояние или null
   */
  public String loadValue() {
    // After the first read, a stored null is also served from cache without reading again.
    if (!initialized) {
      initialized = true;
      this.cache = ((PrefsHolder) this.adapter).U()
        .getString((String) this.source, null);
    }
    return (String) this.cache;
  }

  public FlashStateHolder(Context c, String text, DatabaseFiles h, boolean shouldProcess) {
    // getClass throws NullPointerException for a null context or files argument before any field
    // is set.
    c.getClass();
    h.getClass();
    source = c;
    cache = text;
    adapter = h;
    initialized = shouldProcess;
  }

  public FlashStateHolder(PrefsHolder h, String ret) {
    adapter = h;
    CornerFamily.h(ret);
    source = ret;
  }

  public FlashStateHolder(ResourceLoader l, boolean shouldBeUsed) {
    adapter = l;
    cache = new AtomicReference<>(null);
    initialized = shouldBeUsed;

    // For example, shouldBeUsed true gives the map a limit of 8192 and false gives 1024; the mark
    // starts false.
    int maxSize = shouldBeUsed ? 8192 : 1024;
    PairCache c = new PairCache(maxSize);
    source = new AtomicMarkableReference<>(c, false);
  }

  // The interval's LED-open callback as it was; FlashRequest now plays it.
  public void onCleared() {
    FlashUtils utils = FlashService.o0;
    FlashService flashService = (FlashService) this.source;
    flashService.G = false;
    flashService.updateNotification(flashService.getContext(), false);
  }

  @Override
  public void onSuccess() {
    FlashService flashService = (FlashService) source;
    MultiRoleHolder multiRole = flashService.f;
    ReentrantLock lock = (ReentrantLock) ((MultiStateHolder) multiRole.second).primary;
    LedOpenType ledOpen = (LedOpenType) this.cache;
    boolean activated = this.initialized;
    ActivatedType activatedType = (ActivatedType) adapter;

    // The lock is held through the whole step and released in finally, even if startForeground
    // throws.
    lock.lock();
    try {
      FlashUtils utils = FlashService.o0;
      flashService.G = true;
      LedController ledController = flashService.e0;
      ledController.addInternal(ledOpen);
      ledController.removeOthers(ledOpen);

      if (activated) {
        if (multiRole.isThreadAlive()) {
          flashService.l1();
          Boolean sound = (Boolean) ((ColorEffectList) flashService
            .getActivatedState(activatedType).j)
            .colorState.b;
          // A null sound setting counts as off.
          if (sound != null ? sound : false) {
            LedFlash ledFlash = flashService.getLedFlash();
            PlaybackSpeed rate = flashService.H(activatedType);
            ledFlash.H(true, rate);
          }
        } else {
          flashService.Z0();
        }
      } else {
        AppLog.a.o("Led flash: startForeground %s opened", ledOpen.name());

        flashService.j = true;
        // The special-use service type is passed only on API 34 and up; below that the type
        // argument is 0.
        flashService.startForeground(
          flashService.R(),
          flashService.buildNotification(flashService.getContext(), true),
          Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ? ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE : 0);
      }
    } finally {
      lock.unlock();
    }
  }
}
