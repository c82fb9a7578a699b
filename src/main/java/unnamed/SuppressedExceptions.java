/*
 * Looks up Throwable's addSuppressed(Throwable) method by reflection once, when the class loads.
 * The result is kept in a static field, which is null when no public method matches.
 */
package unnamed;

import java.lang.reflect.Method;

public abstract class SuppressedExceptions {
  public static final Method addSuppressedMethod;

  static {
    Method[] methods = Throwable.class.getMethods();
    methods.getClass();
    int length = methods.length;
    Method method = null;

    int index = 0;
    // Scans the public methods for one named addSuppressed with exactly one parameter of type
    // Throwable. For any other parameter count the type compared is null, so those methods are
    // skipped.
    while (true) {
      Object firstParameter;
      if (index >= length) {
        method = null;
        break;
      }
      // The first match ends the scan; running off the end leaves method null.
      Method candidate = methods[index];
      String name = candidate.getName();
      if (Preconditions2.areEqual(name, "addSuppressed")) {
        Class[] parameterTypes = candidate.getParameterTypes();
        parameterTypes.getClass();
        if (parameterTypes.length == 1) {
          firstParameter = parameterTypes[0];
        } else {
          firstParameter = null;
        }
        if (Preconditions2.areEqual((Object)firstParameter, Throwable.class)) {
          method = candidate;
          break;
        }
      }

      ++index;
    }


    addSuppressedMethod = method;
    int methodCount = methods.length;

    // The result of this lookup is not kept.
    for(int i = 0; i < methodCount; ++i) {
      if (Preconditions2.areEqual(methods[i].getName(), "getSuppressed")) {
        break;
      }
    }
  }


}
