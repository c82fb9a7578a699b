package unnamed;

public interface Waiter2 extends Continuation {
   EmptyState tryAcquire(Object value, Function3 onCancellation);

   void release(Object value, Function3 onCancellation);

   void cancel(Object token);
}
