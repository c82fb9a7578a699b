/*
 * A suspend lambda that writes a batch of settings onto a LightCharacteristic: it clears the
 * partial label's text and sets its visibility, copies the timeout and the two flags, clears the
 * current flash screen index and then applies the entry list. The variant byte chooses between two
 * matching bodies, which differ only in that one casts the entries to ArrayList. create copies the
 * captured values into a fresh instance with the new completion, and invoke runs that copy.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import com.nordavik.flashlight.common.LightCharacteristic;

import java.util.ArrayList;
import java.util.List;

public final class CharacteristicUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final LightCharacteristic $characteristic;
   public final boolean $enabled;
   public final List $entries;
   /**
    * 0 keeps the entries as a plain List; any other value casts them to ArrayList, and create
    * turns such a value into 1.
    */
   public final byte variant;
   public final long $timeoutMillis;
   public final boolean $primary;
   public final boolean $secondary;
   public final int $value;

   public CharacteristicUpdateCoroutine(LightCharacteristic characteristic, boolean enabled, int value, long timeoutMillis, boolean primary, boolean secondary, List entries, Continuation completion, byte variant) {
      // Arity 2 matches Function2; completion is the continuation resumed when the body ends.
      super(2, completion);
      this.variant = variant;
      this.$characteristic = characteristic;
      this.$enabled = enabled;
      this.$value = value;
      this.$timeoutMillis = timeoutMillis;
      this.$primary = primary;
      this.$secondary = secondary;
      this.$entries = entries;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      switch (this.variant) {
      default:
         // The cast throws ClassCastException if the entries are some other List type.
         CharacteristicUpdateCoroutine copy = new CharacteristicUpdateCoroutine(this.$characteristic, this.$enabled, this.$value, this.$timeoutMillis, this.$primary, this.$secondary, (ArrayList)this.$entries, completion, (byte)1);
         return copy;
      case 0:
         copy = new CharacteristicUpdateCoroutine(this.$characteristic, this.$enabled, this.$value, this.$timeoutMillis, this.$primary, this.$secondary, this.$entries, completion, (byte)0);
         return copy;
      }
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      switch (this.variant) {
      default:
         // invoke runs a new instance rather than this one, so the lambda can be started more than
         // once with the same captured values.
         return ((CharacteristicUpdateCoroutine)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
      case 0:
         return ((CharacteristicUpdateCoroutine)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
      }
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      switch (this.variant) {
      default: {
         // Rethrows if the coroutine was resumed with a failure; the body has no suspension point,
         // so it runs to the end in one call.
         ResultKt.throwOnFailure($result);
         PartialSegmentsLabel label = this.$characteristic.partialLabel;
         label.text = null;
         // The label is shown only when the enabled flag is false.
         label.visible = !this.$enabled;
         // the boxed value is not used any further
         new Integer(this.$value);
         // The timeout value is stored as given, with no unit conversion.
         this.$characteristic.durationNanos = this.$timeoutMillis;
         this.$characteristic.animated = this.$primary;
         this.$characteristic.repeating = this.$secondary;
         // The index is cleared before applySegments runs, so it sees the index as null.
         this.$characteristic.currentFlashScreenIndex = null;
         LightCharacteristic.applySegments(this.$characteristic, (ArrayList)this.$entries);
         return Unit.INSTANCE;
      }
      case 0: {
         ResultKt.throwOnFailure($result);
         PartialSegmentsLabel label = this.$characteristic.partialLabel;
         label.text = null;
         label.visible = !this.$enabled;
         // the boxed value is not used any further
         new Integer(this.$value);
         this.$characteristic.durationNanos = this.$timeoutMillis;
         this.$characteristic.animated = this.$primary;
         this.$characteristic.repeating = this.$secondary;
         this.$characteristic.currentFlashScreenIndex = null;
         LightCharacteristic.applySegments(this.$characteristic, this.$entries);
         return Unit.INSTANCE;
      }
      }
   }
}
