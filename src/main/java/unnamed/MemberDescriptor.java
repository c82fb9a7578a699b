/*
 * Describes a named, numbered member with a type and indexed child elements. Nullability,
 * annotations and packing default to false, empty and false.
 */
package unnamed;

import java.util.List;

public interface MemberDescriptor {
  String getName();

  int getNumber();

  CoroutineLauncher getType();

  default boolean isNullable() {
    return false;
  }

  default List getAnnotations() {
    return EmptyLists.a;
  }

  default boolean isPacked() {
    return false;
  }

  int indexOfName(String name);

  String getNameAt(int index);

  List getElements(int index);

  MemberDescriptor getField(int index);
}
