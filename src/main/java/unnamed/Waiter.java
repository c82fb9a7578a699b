/*
 * Linked node holding a thread; the no-argument constructor records the calling thread, while
 * CANCELLED is built without one.
 */
package unnamed;

public final class Waiter {
   public static final Waiter CANCELLED;
   public volatile Thread thread;
   public volatile Waiter next;

   static {
      CANCELLED = new Waiter(0);
   }

   public Waiter() {
      Waiters.validator.setThread(this, Thread.currentThread());
   }

   public Waiter(int i) {
   }
}
