/*
 * Marks a ProtoListBase subclass as RandomAccess and constructs the base with false.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class RandomAccessBase extends ProtoListBase implements RandomAccess {
  protected RandomAccessBase() {
    super(false);
  }
}
