/*
 * A job that answers false to childCancelled, so a failing child does not cancel this job or its
 * other children.
 */
package unnamed;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobImpl;

public final class IgnoreErrorHandler extends JobImpl {
   @Override
   public final boolean childCancelled(Throwable error) {
      return false;
   }

   public IgnoreErrorHandler(Job parent) {
      super(parent);
   }
}
