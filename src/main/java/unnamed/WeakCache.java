package unnamed;

import java.util.Iterator;

public abstract class WeakCache {
   public static final IndexedMap CACHE = new IndexedMap(0);

   public static synchronized void clearCache() {
      IndexedMap cache = CACHE;
      Iterator iterator = ((MapValues) cache.values()).iterator();
      if (!iterator.hasNext()) {
         cache.clear();
         return;
      }

      // the map is expected to stay empty; any stored entry fails here
      if (iterator.next() == null) {
         throw null;
      }

      throw new ClassCastException();
   }
}
