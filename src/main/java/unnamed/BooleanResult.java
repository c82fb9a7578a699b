/*
 * Holds a success flag and an optional RuntimeException. The shared TRUE and FALSE instances are
 * created only when ResultConfig.noSharedInstances is false; otherwise both stay null.
 */
package unnamed;

public final class BooleanResult {
   public static BooleanResult FALSE;
   public static BooleanResult TRUE;
   public final boolean success;
   public final RuntimeException exception;

   static {
      if (ResultConfig.noSharedInstances) {
         FALSE = null;
         TRUE = null;
      } else {
         FALSE = new BooleanResult(false, null);
         TRUE = new BooleanResult(true, null);
      }
   }

   public BooleanResult(boolean success, RuntimeException exception) {
      this.success = success;
      this.exception = exception;
   }
}
