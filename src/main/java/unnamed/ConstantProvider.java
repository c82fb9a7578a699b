/*
 * ValueProvider whose get returns the value given at construction for every call, whatever binding
 * is passed.
 */
package unnamed;

public final class ConstantProvider implements ValueProvider {
   public final Object value;
   public final byte kind;

   public ConstantProvider(Object value, byte kind) {
      this.kind = kind;
      this.value = value;
   }

   @Override
   public final Object get(FragmentBinding binding) {
      byte kind = this.kind;
      return this.value;
   }
}
