/*
 * Finds views by id inside a Fragment's rootView; the finder is ready exactly when that rootView
 * exists.
 */
package unnamed;

import android.view.View;

public final class FragmentViewFinder extends AdsInternalUtils {
   public final Fragment fragment;

   public FragmentViewFinder(Fragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final View findChildView(int id) {
      Fragment fragment = this.fragment;
      View root = fragment.rootView;
      if (root != null) {
         return root.findViewById(id);
      } else {
         // Without a root view, a message naming the fragment goes to Assertions.fail, and null is
         // returned.
         Assertions.fail(EditTextUtils.concat("Fragment ", fragment, " does not have a view"));
         return null;
      }
   }

   @Override
   public final boolean isReady() {
      return this.fragment.rootView != null;
   }
}
