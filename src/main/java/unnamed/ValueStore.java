package unnamed;

import android.content.Context;

public interface ValueStore {
   Integer size();

   Object read(Integer index);

   void setAt(int position, Integer value);

   CustomValueSpinnerAdapter open(Context context, SpinnerOptions options);

   void put3(Integer oldIndex, Object initializer);
}
