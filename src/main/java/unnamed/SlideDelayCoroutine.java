/*
 * Kotlin suspend lambda bound to a SlideShowSettingsFragment whose selector byte picks one of two
 * refreshes: selector 0 shows the caption seconds in text slot 1, and any other selector shows the
 * slide seconds in slot 0 and updates the seek bar. invoke builds a fresh coroutine through create
 * and calls its invokeSuspend directly, so the work completes before invoke returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import java.util.List;

public final class SlideDelayCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * create maps 0 to 0 and every other value to 1, so each new coroutine keeps the branch of the
    * one that made it.
    */
   public final byte kind;
   public final SlideShowSettingsFragment presenter;
   
   public SlideDelayCoroutine(final SlideShowSettingsFragment settingsEntry, Continuation continuation, byte type) {
      super(2, continuation);
      this.kind = type;
      this.presenter = settingsEntry;
   }
   
   @Override
   public final Continuation create(final Object value, final Continuation completion) {
      switch (kind) {
         default:
            return new SlideDelayCoroutine(presenter, completion, (byte) 1);
         case 0:
            return new SlideDelayCoroutine(presenter, completion, (byte) 0);
      }
   }
   
   @Override
   public final Object invoke(final Object value, final Object continuation) {
      Unit unit = Unit.INSTANCE;
      Double argument;
      SlideDelayCoroutine entry;
      switch (kind) {
         default:
            // The argument is cast to Double, so a non-Double value throws ClassCastException, but
            // it is not stored in the new coroutine.
            argument = (Double) value;
            entry = (SlideDelayCoroutine) this.create(argument, (Continuation) continuation);
            entry.invokeSuspend(unit);
            return unit;
         case 0:
            argument = (Double) value;
            entry = (SlideDelayCoroutine) this.create(argument, (Continuation) continuation);
            entry.invokeSuspend(unit);
            return unit;
      }
   }
   
   @Override
   public final Object invokeSuspend(final Object result) {
      Double sec2 = null;
      Unit unit = Unit.INSTANCE;
      switch (kind) {
         default: {
            ResultKt.throwOnFailure(result);
            List element = SlideShowSettingsFragment.speedSteps;
            FlashService service = presenter.flashService;
            // Without a flash service the seconds stay null, and null is passed to setSecondsText.
            if (service != null) {
               sec2 = service.getFlashScreensItem(presenter.getItemType()).getSlideSeconds();
            }
            presenter.setSecondsText(0, sec2);
            // Only the slide branch refreshes the seek bar.
            presenter.updateSeekBar();
            return unit;
         }
         case 0: {
            ResultKt.throwOnFailure(result);
            List element = SlideShowSettingsFragment.speedSteps;
            FlashService service = presenter.flashService;
            // Starts from the null held in sec2, giving the same null fallback as the other
            // branch.
            Double sec = sec2;
            if (service != null) {
               sec = service.getFlashScreensItem(presenter.getItemType()).getCaptionSeconds();
            }
            presenter.setSecondsText(1, sec);
            return unit;
         }
      }
   }
}
