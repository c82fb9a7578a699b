/*
 * Keeps one shared holder that wraps a new AdapterImpl in a ValueHolder, and get returns that
 * holder's value cast back to AdapterImpl.
 */
package unnamed;

public final class AdapterHolder implements d13 {
   public static final AdapterHolder INSTANCE = new AdapterHolder();
   public final ValueHolder provider;

   public AdapterHolder() {
      AdapterImpl inst = new AdapterImpl();
      this.provider = new ValueHolder(inst);
   }

   @Override
   public final Object get() {
      return (AdapterImpl)this.provider.value;
   }
}
