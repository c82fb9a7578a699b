/*
 * Runnable that acts on the repeat thread of one item type in a FlashService. Kind 0 turns the
 * repeat off and stops its thread, and any other kind tells the thread to pause. Both act only
 * while the given repeat is still the active one for that type, checked under the slot's lock, so
 * a task queued for an older repeat leaves a newer one alone.
 */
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
            // The state is set to Off before the lock is taken, even if the repeat has since been
            // replaced.
            service.setRepeatState(itemType, itemRepeat, RepeatState.Off);
            ThreadSlot holder = service.repeatThreads[itemType.ordinal()];
            synchronized (holder.lock) {
               if (service.activeRepeats[itemType.ordinal()] == itemRepeat) {
                  holder.stop(false);
               }
            }
            return;
         }
         default: {
            FlashService service = this.owner;
            FlashScreensItemType itemType = this.type;
            Repeat itemRepeat = this.repeat;
            // Throws NullPointerException if the service is null.
            service.getClass();
            ThreadSlot holder = service.repeatThreads[itemType.ordinal()];
            synchronized (holder.lock) {
               if (service.activeRepeats[itemType.ordinal()] == itemRepeat) {
                  RepeatCommand callback = new RepeatCommand(RepeatAction.Pause, null);
                  WorkerThread thread = (WorkerThread) holder.thread;
                  if (thread != null) {
                     // The thread is detached from the slot, handed a Pause command and
                     // interrupted so it notices the command. If there is no thread, nothing
                     // happens.
                     holder.thread = null;
                     thread.command = callback;
                     thread.interrupt();
                  }
               }
            }
            return;
         }
      }
   }
}
