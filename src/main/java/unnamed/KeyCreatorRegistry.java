/*
 * Shared registry mapping Tink parameters classes to their key creators. Registration is
 * synchronized on the instance. Registering a creator that is equal to the stored one, or
 * registering into an empty slot, stores it. A different creator for a class that already has one
 * is refused with a GeneralSecurityException.
 */
package unnamed;

import com.google.crypto.tink.internal.MutableKeyCreationRegistry.KeyCreator;

import java.security.GeneralSecurityException;
import java.util.HashMap;

public final class KeyCreatorRegistry {
   public static final KeyCreatorRegistry INSTANCE;
   public final HashMap keyCreators;
   static {
      final KeyCreatorRegistry registry = new KeyCreatorRegistry();
      INSTANCE = registry;
   }
   
   public KeyCreatorRegistry() {
      super();
      this.keyCreators = new HashMap();
   }
   
   public final synchronized void registerKeyCreator(KeyCreator creator, Class paramsClass) throws GeneralSecurityException {
      KeyCreator existing = (KeyCreator) keyCreators.get(paramsClass);
      // For example, registering creator A twice for one class succeeds, but then registering B
      // for that class throws.
      if (existing == null || existing.equals(creator)) {
         keyCreators.put(paramsClass, creator);
         return;
      }

      throw new GeneralSecurityException("Different key creator for parameters class already inserted");
   }
}
