/*
 * Marker result whose instances all compare equal and share one hash code, because both depend
 * only on the class.
 */
package unnamed;

public final class RetryState extends Result {

   @Override
   public String toString() {
      return "Retry";
   }

   @Override
   public int hashCode() {
      return RetryState.class.getName().hashCode();
   }

   @Override
   public boolean equals(Object obj) {
      // Compares by exact class, so any two RetryState objects are equal, while subclasses or
      // other Result types never are.
      return this == obj ? true : obj != null && RetryState.class == obj.getClass();
   }
}
