/*
 * Forwards proxy calls to a wrapped target: it loads the class with the same name as the method's
 * declaring class through the target's own class loader, finds the method with the same name and
 * parameter types there, and invokes it reflectively on the target. Exceptions thrown by that
 * method are rethrown unwrapped; other reflection failures go to
 * CryptoRegistryHandler.throwRuntime. equals and hashCode follow the target, so two handlers with
 * equal targets compare equal.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class DelegatingInvocationHandler implements InvocationHandler {
  public final Object target;

  public DelegatingInvocationHandler(Object service) {
    this.target = service;
  }

  @Override
  public final boolean equals(Object argument) {
    if (argument == null) {
      return false;
    }
    if (argument instanceof DelegatingInvocationHandler) {
      return this.target.equals(((DelegatingInvocationHandler) argument).target);
    }
    // An argument that is not a handler is compared with the target directly.
    return this.target.equals(argument);
  }

  @Override
  public final int hashCode() {
    return this.target.hashCode();
  }

  @Override
  public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
    ClassLoader classLoader = this.target.getClass().getClassLoader();
    try {
      // Resolve the same method on the target's own class loader and call it there.
      Class<?> declaringClass = method.getDeclaringClass();
      String name = declaringClass.getName();
      String methodName = method.getName();
      Class[] parameterTypes = method.getParameterTypes();
      // getDeclaredMethod finds only methods declared on that exact class, not inherited ones;
      // forName with true initializes the class if it is not yet initialized.
      return Class.forName(name, true, classLoader).getDeclaredMethod(methodName, parameterTypes).invoke(this.target, args);
    } catch (InvocationTargetException e) {
      // Unwraps the reflection wrapper so callers see the target's own exception.
      throw e.getTargetException();
    } catch (ReflectiveOperationException e2) {
      CryptoRegistryHandler.throwRuntime("Reflection failed for method ", method, e2);
      // Reached only if throwRuntime returns instead of throwing.
      return null;
    }
  }
}
