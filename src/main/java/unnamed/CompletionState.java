/*
 * Holds a completion's failure cause and a handled flag, kept as a volatile int. The static block
 * looks up that field's offset through Unsafe.
 */
package unnamed;

public class CompletionState {
   public static final long handledOffset;
   public final Throwable cause;
   private volatile int _handled$volatile;

   static {
      try {
         // The string must match the field's declared name, or class initialization fails.
         handledOffset = UnsafeHolder.unsafe.objectFieldOffset(CompletionState.class.getDeclaredField("_handled$volatile"));
      } catch (Throwable throwable) {
         // Rethrows the lookup failure unchanged, checked or not, without declaring it.
         throw sneakyThrow(throwable);
      }
   }

   public CompletionState(Throwable cause, boolean handled) {
      int handledFlag;
      // The flag is stored as 1 for true and 0 for false.
      if (handled) {
         handledFlag = 1;
      } else {
         handledFlag = 0;
      }
      this.cause = cause;
      this._handled$volatile = handledFlag;
   }

   public final String toString() {
      return this.getClass().getSimpleName() + '[' + this.cause + ']';
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
      throw (T) throwable;
   }
}
