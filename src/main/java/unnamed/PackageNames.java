/*
 * Appends '#' and the context's package name to a name, so "feed" with package "a.b" becomes
 * "feed#a.b".
 */
package unnamed;

import android.content.Context;

/** Utility related to package names. */
public abstract class PackageNames {

  public static final ArrayCache sharedLock = new ArrayCache(0);

  public static Boolean cachedResult;

  public static String qualifyWithPackage(Context pkg, String uri) {
    String value;
    // A name already holding '#' is reported to ArgumentChecks.fail, and null is returned if that
    // call returns.
    if (uri.contains("#")) {
      value = "The passed in package cannot already have a subpackage: ".concat(uri);
      ArgumentChecks.fail(value);
      return null;
    } else {
      value = pkg.getPackageName();
      int length = uri.length();
      int packageLength = String.valueOf(value).length();
      // Capacity is exact: the name length, one for '#', and the package name length.
      StringBuilder stringBuilder = new StringBuilder(length + 1 + packageLength);
      stringBuilder.append(uri);
      stringBuilder.append('#');
      stringBuilder.append(value);
      return stringBuilder.toString();
    }
  }
}
