/*
 * Coroutine body that invalidates a LightCharacteristic so it redraws. It is either run directly
 * through run or started as a two-argument suspend function. invoke builds a fresh copy through
 * create, bound to the caller's continuation, and runs that copy's invokeSuspend. invokeSuspend
 * rethrows a failed resume value and then calls invalidate. The variant byte picks a switch branch
 * in each method, and both branches do the same work.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import com.nordavik.flashlight.common.LightCharacteristic;

public final class CharacteristicRedrawJob extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * 0 selects the first switch branch; create turns any other value into 1.
     */
    public final byte variant;
    public final LightCharacteristic characteristic;

    public CharacteristicRedrawJob(LightCharacteristic characteristic, Continuation continuation, byte b) {
        // Arity 2 matches the scope and continuation arguments of Function2.
        super(2, continuation);
        this.variant = b;
        this.characteristic = characteristic;
    }

    public CharacteristicRedrawJob(LightCharacteristic characteristic) {
        // Variant 0 with no continuation, which is the form that run uses.
        this(characteristic, null, (byte) 0);
    }

    /** Redraws at once: the job never suspends. */
    public final void run() {
        invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The copy keeps the same characteristic, so the redraw targets the same object.
        byte b = this.variant;
        LightCharacteristic characteristic = this.characteristic;
        switch (b) {
            case 0:
                return new CharacteristicRedrawJob(characteristic, continuation, (byte) 0);
            default:
                return new CharacteristicRedrawJob(characteristic, continuation, (byte) 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.variant;
        Unit unitValue = Unit.INSTANCE;
        CoroutineScope configProvider = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        // Each call runs a fresh copy bound to the given continuation, so one instance serves many
        // calls; the CoroutineScope argument is not kept.
        switch (b) {
            case 0:
                ((CharacteristicRedrawJob) create(configProvider, continuation)).invokeSuspend(unitValue);
                return unitValue;
            default:
                ((CharacteristicRedrawJob) create(configProvider, continuation)).invokeSuspend(unitValue);
                return unitValue;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        byte b = this.variant;
        Unit unitValue = Unit.INSTANCE;
        LightCharacteristic characteristic = this.characteristic;
        switch (b) {
            case 0:
                // Unit passed in from run or invoke is never a failure, so invalidate always
                // follows.
                ResultKt.throwOnFailure(obj);
                characteristic.invalidate();
                return unitValue;
            default:
                ResultKt.throwOnFailure(obj);
                characteristic.invalidate();
                return unitValue;
        }
    }
}
