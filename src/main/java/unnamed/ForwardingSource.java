/*
 * Wraps another DataSource. Each transform passed to parse is wrapped in a ForwardingTransform
 * before the delegate sees it, while getData passes straight through unchanged.
 */
package unnamed;

public final class ForwardingSource implements DataSource {
  public final DataSource delegate;

  public ForwardingSource(DataSource delegate) {
    this.delegate = delegate;
  }

  @Override
  public final Object parse(SuspendTransform suspendTransform, ContinuationHandle continuation) {
    SuspendTransform suspendTransform2 = new ForwardingTransform(suspendTransform, null, (byte) 0);
    return delegate.parse(suspendTransform2, continuation);
  }

  @Override
  public final FlowCollector2 getData() {
    return delegate.getData();
  }
}
