/*
 * Builds the adapter for a requested type only when that type matches the stored value, and
 * otherwise returns null. The kind byte picks the matching rule.
 */
package unnamed;

public final class FactoryAdapter implements p73 {
   public final byte kind;
   public final Object value;
   public final JsonTypeAdapter2 adapter;

   public FactoryAdapter(byte kind, JsonTypeAdapter2 adapter, Object value) {
      this.kind = kind;
      this.value = value;
      this.adapter = adapter;
   }

   @Override
   public final JsonTypeAdapter2 a(GsonContext gson, v83 type) {
      byte kind = this.kind;
      JsonTypeAdapter2 adapter = this.adapter;
      TypeHierarchyAdapter none = null;
      Object value = this.value;
      // Kind 0 needs the raw class to equal the stored Class exactly. Kind 1 accepts any subtype
      // and wraps it in a TypeHierarchyAdapter. Any other kind compares the whole v83 with equals.
      switch(kind) {
         case 0:
            return type.a != (Class)value ? null : adapter;
         case 1:
            Class rawType = type.a;
            // A stored Number class with a requested Integer raw type passes isAssignableFrom, so
            // a new TypeHierarchyAdapter is built for that raw type.
            return !((Class)value).isAssignableFrom(rawType) ? none : new TypeHierarchyAdapter(this, rawType);
         default:
            return !type.equals((v83)value) ? null : adapter;
      }
   }

   @Override
   public final String toString() {
      byte kind = this.kind;
      JsonTypeAdapter2 adapter = this.adapter;
      Object value = this.value;
      switch(kind) {
         case 0:
            return "Factory[type=" + ((Class)value).getName() + ",adapter=" + adapter + "]";
         case 1:
            return "Factory[typeHierarchy=" + ((Class)value).getName() + ",adapter=" + adapter + "]";
         default:
            // Kinds other than 0 and 1 have no custom text and use Object's default.
            return super.toString();
      }
   }
}
