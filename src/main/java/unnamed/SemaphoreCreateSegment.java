/*
 * A singleton two-argument function reference that takes a long id and a previous PermitSegment
 * and returns a new PermitSegment built from them with 0 as the third argument.
 */
package unnamed;

public final class SemaphoreCreateSegment extends FunctionRef implements BinaryFunction {
  public static final SemaphoreCreateSegment INSTANCE = new SemaphoreCreateSegment(2, SemaphoreConstants.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

  @Override
  public final Object invoke(Object obj, Object obj2) {
    // obj must be a Number and obj2 a PermitSegment or null, or the casts throw.
    long id = ((Number) obj).longValue();
    PermitSegment prev = (PermitSegment) obj2;
    int segmentSize = SemaphoreConstants.SEGMENT_SIZE;
    return new PermitSegment(id, prev, 0);
  }

  public SemaphoreCreateSegment(int arity, Class owner, String name, String signature, int flags) {
    super(arity, owner, name, signature, flags);
  }
}
