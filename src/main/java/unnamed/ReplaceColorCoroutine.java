/*
 * Replaces oldColor with newColor across one FlashService mode, chosen by kind: 0 is the
 * flashlight, 1 the interval light, 2 the screen light, and any other value sound-activated. Kinds
 * 0 and 2 hand the work to controller.replaceColor. Kinds 1 and 3 rewrite the item's flash screens
 * inline, and only if some screen changed do they patch cached playback data under a lock, clear
 * the item's id and name, update the mode's color effect list, detach a preset and persist. create
 * copies the colors and kind onto a new continuation, and invoke runs such a copy straight
 * through.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import com.nordavik.flashlight.service.model.ActivatedType;
import com.nordavik.flashlight.service.model.BaseKey;
import com.nordavik.flashlight.service.model.FlashScreen;
import com.nordavik.flashlight.service.model.FlashState;
import com.nordavik.flashlight.service.model.Flashlight;
import com.nordavik.flashlight.service.model.Light;
import com.nordavik.flashlight.service.model.ScreenLight;
import com.nordavik.flashlight.service.model.SoundActivated;
import com.nordavik.flashlight.service.model.SoundFlash;
import com.nordavik.flashlight.service.model.SoundItem;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Replaces a given color in all {@link com.nordavik.flashlight.service.model.FlashScreen} instances.
 */
public final class ReplaceColorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FlashService controller;
    public final int newColor;
    public final int oldColor;
    /**
     * Selects the branch in create, invoke and invokeSuspend, and create passes it on unchanged.
     */
    public final byte kind;

    public ReplaceColorCoroutine(FlashService d, int i, int i2, Continuation e, byte kind) {
        // Arity 2 matches the scope and continuation pair that invoke receives.
        super(2, e);
        this.kind = kind;
        controller = d;
        oldColor = i;
        newColor = i2;
    }

    /**
     * Each branch rebuilds the lambda with the same controller and colors, so only the
     * continuation changes. A kind outside 0 to 2 comes back as 3, which invokeSuspend handles in
     * its default branch just as before.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (kind) {
            case 0: {
                return new ReplaceColorCoroutine(controller, oldColor, newColor, continuation, (byte) 0);
            }
            case 1: {
                return new ReplaceColorCoroutine(controller, oldColor, newColor, continuation, (byte) 1);
            }
            case 2: {
                return new ReplaceColorCoroutine(controller, oldColor, newColor, continuation, (byte) 2);
            }
            default: { // (3)
                return new ReplaceColorCoroutine(controller, oldColor, newColor, continuation, (byte) 3);
            }

        }
    }

    /**
     * Every branch builds a fresh instance through create, runs invokeSuspend with Unit as the
     * resume value and returns Unit, ignoring what invokeSuspend returned. obj must be a
     * CoroutineScope and obj2 a Continuation, or the casts fail.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit;
        switch (kind) {
            case 0: {
                unit = Unit.INSTANCE;
                CoroutineScope scope = (CoroutineScope) obj;
                Continuation e = (Continuation) obj2;
                ((ReplaceColorCoroutine) create(scope, e)).invokeSuspend(unit);
                return unit;
            }
            case 1: {
                unit = Unit.INSTANCE;
                CoroutineScope scope2 = (CoroutineScope) obj;
                Continuation e2 = (Continuation) obj2;
                ((ReplaceColorCoroutine) create(scope2, e2)).invokeSuspend(unit);
                return unit;
            }
            case 2: {
                unit = Unit.INSTANCE;
                CoroutineScope scope3 = (CoroutineScope) obj;
                Continuation e3 = (Continuation) obj2;
                ((ReplaceColorCoroutine) create(scope3, e3)).invokeSuspend(unit);
                return unit;
            }
            default: { // 3
                unit = Unit.INSTANCE;
                CoroutineScope scope4 = (CoroutineScope) obj;
                Continuation e4 = (Continuation) obj2;
                ((ReplaceColorCoroutine) create(scope4, e4)).invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit;
        switch (kind) {
            case 0: {
                // Every branch passes the resume value to throwOnFailure before touching
                // controller state.
                CoroutineUtils.throwOnFailure(obj);
                Flashlight flashlight = controller.flashlight;
                // A null flashlight is reported as an uninitialized mFlashlight property;
                // otherwise the replacement is delegated with the flashlight as its target.
                if (flashlight == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mFlashlight");
                    throw null;
                } else {
                    this.controller.replaceColor(oldColor, newColor, flashlight);
                    unit = Unit.INSTANCE;
                }
                return unit;
            }
            case 1: {
                unit = Unit.INSTANCE;
                CoroutineUtils.throwOnFailure(obj);
                FlashUtils companion = FlashService.Companion;
                int i = oldColor;
                int i2 = newColor;
                // Equal colors make the whole branch a no-op that returns Unit without reading
                // light.
                if (i != i2) {
                    Light light = controller.light;
                    if (light == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mLight");
                        throw null;
                    }
                    // The key is built before any screen changes and before clearIdAndName, so it
                    // is made from the item as it stood. It later decides whether a preset is
                    // detached.
                    BaseKey key = new BaseKey(light);
                    Light light2 = this.controller.light;
                    if (light2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mLight");
                        throw null;
                    } else {
                        boolean z = false;
                        // Every screen is visited with no early exit, and z records whether any
                        // reported a change. With three screens where only the second holds
                        // oldColor, all three are called and z ends true.
                        for (FlashScreen screen : light2.getFlashScreenList()) {
                            if (screen.replaceColor(oldColor, newColor)) {
                                z = true;
                            }
                        }
                        // If no screen changed, nothing below runs: no cache edits, no persist and
                        // no update.
                        if (z) {
                            // strobeLock guards strobePhases, and the finally block releases it
                            // even if a replacement throws.
                            ReentrantLock lock = this.controller.strobeLock;
                            lock.lock();
                            try {
                                StrobePhase[][] steps = this.controller.strobePhases;
                                if (steps != null) {
                                    // Each row is indexed by FlashState ordinal, but only the
                                    // interval states are touched, and a missing cell or a cell
                                    // without a screen is skipped.
                                    for (StrobePhase[] row : steps) {
                                        for (FlashState state : FlashState.Companion.getIntervalFlashStates()) {
                                            StrobePhase step = row[state.ordinal()];
                                            if (step != null && ((FlashScreen) step.flashScreen) != null) {
                                                ((FlashScreen) step.flashScreen).replaceColor(oldColor, newColor);
                                            }
                                        }
                                    }
                                }
                            } finally {
                                lock.unlock();
                            }
                            FlashService service = this.controller;
                            Light light3 = service.light;
                            if (light3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mLight");
                                throw null;
                            }
                            // These steps run after the lock is released. The item loses its id
                            // and name, the cached flashItems list is dropped, and the same color
                            // swap is applied to the interval mode's ColorEffectList.
                            light3.clearIdAndName();
                            service.flashItems = null;
                            ActivatedType activatedType = ActivatedType.Interval;
                            ActivatedTypeState model = service.getActivatedState(activatedType);
                            ColorEffectList j = (ColorEffectList) model.monitors;
                            j.replaceColor(this.oldColor, this.newColor);
                            // Uses the key from before the edit, so an item that was a preset is
                            // detached from it under the interval type.
                            if (key.isPreset()) {
                                service.detachPreset(key, activatedType);
                            }
                            // The interval type is persisted first, then refreshed.
                            service.persist(activatedType);
                            service.update(activatedType, true);
                        }
                    }
                }
                return unit;
            }
            case 2: {
                CoroutineUtils.throwOnFailure(obj);
                // Same pattern as the flashlight case, with mScreenLight as the property named
                // when unset.
                ScreenLight screenLight = controller.screenLight;
                if (screenLight == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mScreenLight");
                    throw null;
                } else {
                    this.controller.replaceColor(oldColor, newColor, screenLight);
                    unit = Unit.INSTANCE;
                }
                return unit;
            }
            default: { // (3)
                unit = Unit.INSTANCE;
                CoroutineUtils.throwOnFailure(obj);
                FlashUtils companion = FlashService.Companion;
                int i = oldColor;
                int i2 = newColor;
                // Same flow as the interval case, but for the sound-activated item and its own
                // buffer, under the Sound type.
                if (i != i2) {
                    SoundActivated sound = controller.soundActivatedItem;
                    if (sound == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mSoundActivated");
                        throw null;
                    }
                    BaseKey key = new BaseKey(sound);
                    SoundActivated sound2 = this.controller.soundActivatedItem;
                    if (sound2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mSoundActivated");
                        throw null;
                    } else {
                        boolean z = false;
                        for (FlashScreen screen : sound2.getFlashScreenList()) {
                            if (screen.replaceColor(oldColor, newColor)) {
                                z = true;
                            }
                        }
                        if (z) {
                            // soundItemsWork carries its own lock, separate from strobeLock, which
                            // guards both its items and flattened lists.
                            SoundFlashBuffer buffer = this.controller.soundItemsWork;
                            ReentrantLock lock = buffer.lock;
                            lock.lock();
                            try {
                                ArrayList items = buffer.items;
                                if (items != null) {
                                    // Each SoundItem's SoundFlash gets the swap for every sound
                                    // flash state. Unlike the strobe grid, getFlashScreen's result
                                    // is dereferenced directly, so each state needs a screen.
                                    for (SoundItem item : (ArrayList<SoundItem>) items) {
                                        SoundFlash soundFlash = item.getSoundFlash();
                                        for (FlashState state2 : FlashState.Companion.getSoundFlashStates()) {
                                            soundFlash.getFlashScreen(state2).replaceColor(oldColor, newColor);
                                        }
                                    }
                                }
                                // flattened is patched separately from items, using the same state
                                // list, and either list is skipped when null.
                                ArrayList flattened = buffer.flattened;
                                if (flattened != null) {
                                    for (SoundFlash flash : (ArrayList<SoundFlash>) flattened) {
                                        for (FlashState state3 : FlashState.Companion.getSoundFlashStates()) {
                                            flash.getFlashScreen(state3).replaceColor(oldColor, newColor);
                                        }
                                    }
                                }
                            } finally {
                                lock.unlock();
                            }
                            FlashService service2 = this.controller;
                            SoundActivated sound3 = service2.soundActivatedItem;
                            if (sound3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mSoundActivated");
                                throw null;
                            }
                            // After unlocking, as in the interval case, the id and name are
                            // cleared and flashItems is dropped. The Sound mode's ColorEffectList
                            // is swapped and a preset detached if the earlier key was one. The
                            // Sound type is then persisted and updated.
                            sound3.clearIdAndName();
                            service2.flashItems = null;
                            ActivatedType activatedType2 = ActivatedType.Sound;
                            ActivatedTypeState model2 = service2.getActivatedState(activatedType2);
                            ColorEffectList k = (ColorEffectList) model2.monitors;
                            k.replaceColor(this.oldColor, this.newColor);
                            if (key.isPreset()) {
                                service2.detachPreset(key, activatedType2);
                            }
                            service2.persist(activatedType2);
                            service2.update(activatedType2, true);
                        }
                    }
                }
                return unit;
            }
        }
    }
}
