/*
 * Suspend lambda over a shared native counter. Variant 0 reads the counter value, and any other
 * variant increments the counter and returns the new value; either result is boxed as an Integer.
 * invoke builds a fresh copy through create, keeping the owner and the variant, and runs
 * invokeSuspend on that copy with Unit, so each call works on its own instance.
 */
package unnamed;

import kotlin.Unit;
import androidx.datastore.core.NativeSharedCounter;

public final class CounterCoroutine extends SuspendLambdaBase implements SuspendFunction2 {
      public final byte variant;
      public final SharedCounterOwner owner;


      public CounterCoroutine(SharedCounterOwner instance, CoroutineContinuation cont, byte b) {
            super(2, cont);
            this.variant = b;
            this.owner = instance;
      }

      @Override
      public final CoroutineContinuation create(Object value, CoroutineContinuation completion) {
            // create ignores value and only swaps in the new completion; the owner and the variant
            // byte are carried over unchanged.
            SharedCounterOwner buf = this.owner;
                  if (this.variant == 0) {
                        return new CounterCoroutine(buf, completion, (byte) 0);
                  } else {
                        return new CounterCoroutine(buf, completion, (byte) 1);
                  }
      }

      @Override
      public final Object invoke(Object scope, Object continuation) {
            Unit unit = Unit.INSTANCE;
                  if (this.variant == 0) {
                        return ((CounterCoroutine)this.create((CoroutineScopeHandle)scope, (CoroutineContinuation)continuation)).invokeSuspend(unit);
                  } else {
                        return ((CounterCoroutine)this.create((CoroutineScopeHandle)scope, (CoroutineContinuation)continuation)).invokeSuspend(unit);
                  }
      }

      @Override
      public final Object invokeSuspend(Object result) {
            NativeSharedCounter counter = CounterHandle.nativeCounter;
            SharedCounterOwner buf = this.owner;
            // The incoming result goes through throwOnFailure before the counter is touched; the
            // counter handle is read from the owner's sharedCounter value on each run.
            ResultChecks.throwOnFailure(result);
                  if (this.variant == 0) {
                        result = new Integer(counter.nativeGetCounterValue(((CounterHandle)buf.sharedCounter.getValue()).handle));
                        return result;
                  } else {
                        result = new Integer(counter.nativeIncrementAndGetCounterValue(((CounterHandle)buf.sharedCounter.getValue()).handle));
                        return result;
                  }
      }
}
