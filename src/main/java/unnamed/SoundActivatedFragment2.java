/*
 * Shows the sound items of a SoundActivated mode in the characteristic view. Item changes from the
 * service reach the base class only while the item is missing.
 */
package unnamed;

import com.nordavik.flashlight.service.model.ActivatedItem;
import com.nordavik.flashlight.service.model.SoundActivated;

public final class SoundActivatedFragment2 extends BaseCharacteristicFragment<SoundActivated> {
   @Override
   public final void onItemChanged(FlashService flashService) {
      if (!this.isItemMissing()) {
         return;
      }

      super.onItemChanged(flashService);
   }

   @Override
   public final void showItem(ActivatedItem item) {
      SoundActivated activated = (SoundActivated) item;
      this.getCharacteristicView().setSoundItems(activated.getSoundItems());
   }

   @Override
   public final void onIndexChanged(int position) {
   }
}
