/*
 * Immutable description of a component: the interfaces it publishes, the interfaces it depends on,
 * a type code, an eager flag, the factory that supplies its instance, and a set of exports. The
 * constructor wraps each set it receives in an unmodifiable view. create builds a definition
 * around an instance that already exists: its factory is a ConstantProvider holding that instance,
 * it has no dependencies, its name is null, and its type and eager values are 0.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class ComponentDefinition {

  public final String name;
  public final Set dependencies;
  public final Set publishedInterfaces;
  public final ResultMapper factory;
  public final byte type;
  public final boolean eager;
  public final Set exports;

  public ComponentDefinition(
      String name,
      Set publishedInterfaces,
      Set dependencies,
      int type,
      int eager,
      ResultMapper factory,
      Set exports) {
    this.name = name;
    // This is only a view, so if the caller later changes the set passed in, the change shows
    // through here.
    this.publishedInterfaces = Collections.unmodifiableSet(publishedInterfaces);
    this.dependencies = Collections.unmodifiableSet(dependencies);
    this.type = (byte) type;
    // Any nonzero int counts as eager.
    this.eager = eager != 0;
    this.factory = factory;
    this.exports = Collections.unmodifiableSet(exports);
  }

  public static ComponentBuilder builder(QualifiedType anInterface) {
    return new ComponentBuilder(anInterface);
  }

  public static ComponentBuilder builder(Class anInterface) {
    return new ComponentBuilder(anInterface);
  }

  public static ComponentDefinition create(Object instance, Class anInterface,
      Class... additionalInterfaces) {
    Set interfaces = new HashSet();
    Set dependencies = new HashSet();
    Set exports = new HashSet();
    interfaces.add(QualifiedType.of(anInterface));
    int i = additionalInterfaces.length;
    int j = 0;
    while (j < i) {
      Class additionalInterface = additionalInterfaces[j];
      // Each additional interface must be non-null.
      CoroutineLauncher.checkNotNull(additionalInterface, "Null interface");
      interfaces.add(QualifiedType.of(additionalInterface));
      j++;
    }
    ConstantProvider factory = new ConstantProvider(instance, (byte) 1);
    // The interface and dependency sets are copied, while exports is passed on as built.
    return new ComponentDefinition(null, new HashSet(interfaces), new HashSet(dependencies), 0, 0, factory, exports);
  }

  @Override
  public final String toString() {
    // Prints type without a label, then eager as 1 or 0 under the label type=, for example
    // Component<[...]>{0, type=0, deps=[]}.
    return "Component<" + Arrays.toString(this.publishedInterfaces.toArray()) + ">{" + this.type + ", type=" + (this.eager ? 1 : 0)
        + ", deps=" + Arrays.toString(this.dependencies.toArray()) + "}";
  }
}
