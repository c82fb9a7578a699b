/*
 * Wraps a b91 message in DelegateBase, returns it from getMessage, and clones through copy.
 */
package unnamed;

public final class ProxyWrapper extends DelegateBase implements Delegate {
   @Override
   public final Object clone() {
      return this.copy();
   }

   @Override
   public final b91 getMessage() {
      return this.message;
   }

   public ProxyWrapper(b91 message) {
      super(message);
   }
}
