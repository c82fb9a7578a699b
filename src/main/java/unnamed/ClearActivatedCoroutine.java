/*
 * Reverts color replacements on a FlashService's active item as a coroutine body. Kind 0 works on
 * the interval light and kind 1 on the sound-activated item. Each pass first reverts the item's
 * own screens. Only if at least one of them changed does it go on: it reverts the screens held for
 * playback under their lock, clears the item's id and name, drops flashItems, reverts the
 * activated state's monitors, and then raises the preset, activated and notify callbacks in that
 * order.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import com.nordavik.flashlight.service.model.ActivatedType;
import com.nordavik.flashlight.service.model.BaseKey;
import com.nordavik.flashlight.service.model.FlashScreen;
import com.nordavik.flashlight.service.model.FlashState;
import com.nordavik.flashlight.service.model.Light;
import com.nordavik.flashlight.service.model.SoundActivated;
import com.nordavik.flashlight.service.model.SoundFlash;
import com.nordavik.flashlight.service.model.SoundItem;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

public final class ClearActivatedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * 0 selects the interval light path and any other value selects the sound path. create keeps
    * this choice, so a copy does the same work.
    */
   public final byte kind;
   public final FlashService owner;

   public ClearActivatedCoroutine(FlashService owner, Continuation completion, byte kind) {
      // Arity 2 matches Function2, which takes a scope and a continuation.
      super(2, completion);
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      switch (this.kind) {
         case 0:
            return new ClearActivatedCoroutine(this.owner, completion, (byte) 0);
         default:
            return new ClearActivatedCoroutine(this.owner, completion, (byte) 1);
      }
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      Unit unit = Unit.INSTANCE;
      CoroutineScope coroutineScope = (CoroutineScope) scope;
      Continuation continuation = (Continuation) completion;
      switch (this.kind) {
         case 0:
            ((ClearActivatedCoroutine) this.create(coroutineScope, continuation)).invokeSuspend(unit);
            return unit;
         default:
            ((ClearActivatedCoroutine) this.create(coroutineScope, continuation)).invokeSuspend(unit);
            return unit;
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Unit unit = Unit.INSTANCE;
      FlashService service = this.owner;
      switch (this.kind) {
         case 0: {
            // Rethrows if the coroutine was resumed with a failure, before any state is touched.
            ResultKt.throwOnFailure(result);
            FlashUtils companion = FlashService.companion;
            Light light = service.light;
            // An unset mLight is reported through throwUninitialized. The throw null keeps this
            // branch from falling through if that call returns.
            if (light == null) {
               Preconditions2.throwUninitialized("mLight");
               throw null;
            }

            // The key is built from the light before any color is reverted. It is used only for
            // the preset check at the end.
            BaseKey key = new BaseKey(light);
            light = service.light;
            if (light == null) {
               Preconditions2.throwUninitialized("mLight");
               throw null;
            }

            // every screen is reverted, not only the first changed one
            boolean changed = false;
            for (FlashScreen screen : light.getFlashScreenList()) {
               if (screen.undoReplaceColor()) {
                  changed = true;
               }
            }

            // If no screen had a replaced color, the pass ends here and no callback runs.
            if (changed) {
               // strobeLock guards strobePhases. Each row is indexed by FlashState ordinal, and
               // only the interval states are visited; empty slots and slots without a screen are
               // skipped.
               ReentrantLock lock = service.strobeLock;
               lock.lock();

               try {
                  StrobePhase[][] slots = service.strobePhases;
                  if (slots != null) {
                     for (StrobePhase[] row : slots) {
                        for (FlashState state : FlashState.Companion.getIntervalFlashStates()) {
                           StrobePhase slot = row[state.ordinal()];
                           if (slot != null) {
                              FlashScreen screen = (FlashScreen) slot.flashScreen;
                              if (screen != null) {
                                 screen.undoReplaceColor();
                              }
                           }
                        }
                     }
                  }
               } finally {
                  lock.unlock();
               }

               light = service.light;
               if (light == null) {
                  Preconditions2.throwUninitialized("mLight");
                  throw null;
               }

               // After the revert the light drops its id and name, and the cached flashItems are
               // cleared.
               light.clearIdAndName();
               service.flashItems = null;
               ActivatedType type = ActivatedType.Interval;
               ((ColorEffectList) service.getActivatedState(type).monitors).undoReplaceColor();
               // onPresetChanged runs only when the key built at the start was a preset. The
               // activated change and the notify with false follow on every pass that changed
               // something.
               if (key.isPreset()) {
                  service.onPresetChanged(key, type);
               }

               service.onActivatedChanged(type);
               service.notifyActivated(type, false);
            }

            return unit;
         }
         default: {
            ResultKt.throwOnFailure(result);
            FlashUtils companion = FlashService.companion;
            SoundActivated soundActivated = service.soundActivatedItem;
            if (soundActivated == null) {
               Preconditions2.throwUninitialized("mSoundActivated");
               throw null;
            }

            // Same flow as the interval path, applied to the sound-activated item.
            BaseKey key = new BaseKey(soundActivated);
            soundActivated = service.soundActivatedItem;
            if (soundActivated == null) {
               Preconditions2.throwUninitialized("mSoundActivated");
               throw null;
            }

            boolean changed = false;
            for (FlashScreen screen : soundActivated.getFlashScreenList()) {
               if (screen.undoReplaceColor()) {
                  changed = true;
               }
            }

            if (changed) {
               // The buffer's own lock covers both its item list and its flattened list; a null
               // list is skipped. The screen for each sound state is used without a check, so
               // every sound state must have one.
               SoundFlashBuffer buffer = service.soundItemsWork;
               ReentrantLock lock = buffer.lock;
               lock.lock();

               try {
                  ArrayList items = buffer.items;
                  if (items != null) {
                     for (SoundItem item : (ArrayList<SoundItem>) items) {
                        SoundFlash soundFlash = item.getSoundFlash();
                        for (FlashState state : FlashState.Companion.getSoundFlashStates()) {
                           soundFlash.getFlashScreen(state).undoReplaceColor();
                        }
                     }
                  }

                  ArrayList flashes = buffer.flattened;
                  if (flashes != null) {
                     for (SoundFlash flash : (ArrayList<SoundFlash>) flashes) {
                        for (FlashState state : FlashState.Companion.getSoundFlashStates()) {
                           flash.getFlashScreen(state).undoReplaceColor();
                        }
                     }
                  }
               } finally {
                  lock.unlock();
               }

               soundActivated = service.soundActivatedItem;
               if (soundActivated == null) {
                  Preconditions2.throwUninitialized("mSoundActivated");
                  throw null;
               }

               // Clears the id and name and drops flashItems, then raises the same callbacks as
               // the interval path with the Sound type.
               soundActivated.clearIdAndName();
               service.flashItems = null;
               ActivatedType type = ActivatedType.Sound;
               ((ColorEffectList) service.getActivatedState(type).monitors).undoReplaceColor();
               if (key.isPreset()) {
                  service.onPresetChanged(key, type);
               }

               service.onActivatedChanged(type);
               service.notifyActivated(type, false);
            }

            return unit;
         }
      }
   }
}
