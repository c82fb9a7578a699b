/*
 * Pairs an OnBackPressedCallback with its LifecycleOwner as a value: equal when both parts are
 * equal, hashed and printed from both.
 */
package unnamed;

import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.LifecycleOwner;

public final class OnBackPressedCallbackInfo {
   public final OnBackPressedCallback callback;
   public final LifecycleOwner owner;

   public OnBackPressedCallbackInfo(LifecycleOwner owner, OnBackPressedCallback callback) {
      // Only the callback is null-checked; owner must still be non-null, since equals and hashCode
      // call methods on it.
      callback.getClass();
      this.callback = callback;
      this.owner = owner;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof OnBackPressedCallbackInfo) {
            OnBackPressedCallbackInfo info = (OnBackPressedCallbackInfo)other;
            if (Preconditions2.equal(this.callback, info.callback) && this.owner.equals(info.owner)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      // Weights the callback hash by 31 and adds the owner's: callback 2 and owner 5 give 5 + 2 *
      // 31 = 67.
      return this.owner.hashCode() + this.callback.hashCode() * 31;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("OnBackPressedCallbackInfo(callback=");
      builder.append(this.callback);
      builder.append(", owner=");
      builder.append(this.owner);
      builder.append(')');
      return builder.toString();
   }
}
