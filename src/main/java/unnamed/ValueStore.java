package unnamed;

import android.content.Context;

public interface ValueStore<T> {
   Integer size();

   Object read(Integer index);

   void setAt(int position, Integer value);

   CustomValueSpinnerAdapter open(Context context, SpinnerOptions<T> options);

   default void put3(Integer oldIndex, T initializer) {
      put(oldIndex, initializer);
   }

   /** put3 under the name the polygon sides spinner implements. */
   default void put(Integer oldIndex, Object initializer) {
   }
}
