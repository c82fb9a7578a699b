package unnamed;

import kotlin.jvm.internal.ClassReference;
import kotlin.jvm.internal.ReflectionFactory;

public abstract class KotlinReflection {
   public static final ReflectionFactory factory;

   /**
    * Wraps the class in a new ClassReference on every call, so references are not cached.
    */
   public static ClassReference getKotlinClass(Class kClass) {
      return new ClassReference(kClass);
   }

   public static ClassReference classFor(Class kClass) {
      return getKotlinClass(kClass);
   }

   // Prefers the full reflection implementation when it is on the class path.
   static {
      ReflectionFactory loaded = null;

      try {
         loaded = (ReflectionFactory)Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
      } catch (ClassCastException | ClassNotFoundException | InstantiationException ignored) {
      } catch (IllegalAccessException ignored) {
      }


      ReflectionFactory result;
      // Falls back to the basic factory when the full implementation cannot be loaded, created or
      // cast.
      if (loaded == null) {
         result = new ReflectionFactory();
      } else {
         result = loaded;
      }

      factory = result;
   }
}
