/*
 * Holds a shared ScopeFactory, built once with byte 0 when the class initializes.
 */
package unnamed;

import com.google.android.gms.common.api.Scope;

public abstract class SignInScopes {
   public static final ScopeFactory DEFAULT_OPTIONS;

   static {
      DEFAULT_OPTIONS = new ScopeFactory((byte) 0);
      new Scope(1, "profile");
      new Scope(1, "email");
   }
}
