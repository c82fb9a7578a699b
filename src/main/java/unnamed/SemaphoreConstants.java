/*
 * Shared constants for a coroutine semaphore: spin-cycle and segment-size limits looked up by
 * their kotlinx.coroutines system property names and given 100 and 16, plus four separate marker
 * objects for cell states.
 */
package unnamed;

public abstract class SemaphoreConstants {
   public static final int MAX_SPIN_CYCLES = SystemPropsKt__SystemPropsKt.systemProp(100, "kotlinx.coroutines.semaphore.maxSpinCycles", 12);
   public static final EmptyState PERMIT;
   public static final EmptyState TAKEN;
   public static final EmptyState BROKEN;
   public static final EmptyState CANCELLED;
   public static final int SEGMENT_SIZE = SystemPropsKt__SystemPropsKt.systemProp(16, "kotlinx.coroutines.semaphore.segmentSize", 12);

   static {
      PERMIT = new EmptyState("PERMIT", (byte)9);
      TAKEN = new EmptyState("TAKEN", (byte)9);
      BROKEN = new EmptyState("BROKEN", (byte)9);
      CANCELLED = new EmptyState("CANCELLED", (byte)9);
   }
}
