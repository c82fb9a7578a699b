package unnamed;

import com.nordavik.flashlight.service.model.FlashScreensItemType;
import com.nordavik.flashlight.service.model.Repeat;
import com.nordavik.flashlight.service.model.RepeatState;

public final class RepeatTask implements Runnable {
   public final byte kind;
   public final FlashService owner;
   public final FlashScreensItemType type;
   public final Repeat repeat;

   public RepeatTask(FlashService owner, FlashScreensItemType type, Repeat repeat, byte kind) {
      this.kind = kind;
      this.owner = owner;
      this.type = type;
      this.repeat = repeat;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0: {
            FlashService service = this.owner;
            FlashScreensItemType itemType = this.type;
            Repeat itemRepeat = this.repeat;
            service.setRepeatState(itemType, itemRepeat, RepeatState.Off);
            MultiRoleHolder holder = service.itemHolders[itemType.ordinal()];
            synchronized ((StateLock) holder.second) {
               if (service.itemRepeats[itemType.ordinal()] == itemRepeat) {
                  holder.changeThread(false);
               }
            }
            return;
         }
         default: {
            FlashService service = this.owner;
            FlashScreensItemType itemType = this.type;
            Repeat itemRepeat = this.repeat;
            service.getClass();
            MultiRoleHolder holder = service.itemHolders[itemType.ordinal()];
            synchronized ((StateLock) holder.second) {
               if (service.itemRepeats[itemType.ordinal()] == itemRepeat) {
                  IntSpinnerCallback callback = new IntSpinnerCallback(RepeatAction.Pause, null);
                  RepeatThread thread = (RepeatThread) holder.third;
                  if (thread != null) {
                     holder.third = null;
                     thread.action = callback;
                     thread.interrupt();
                  }
               }
            }
            return;
         }
      }
   }
}
