/*
 * Abstract random-access list of floats stored in a values array; subclasses define adding and
 * removing.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class FloatList extends BaseList implements RandomAccess {
   public float[] values;

   public abstract void addValue(float value);

   public abstract void removeAt(int index);
}
