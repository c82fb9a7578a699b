/*
 * Handler that reacts only to messages with what equal to 1. It asks the availability object for a
 * status code, and for codes 1, 2, 3 or 9 it fetches a resolution intent. It then posts the error
 * notification with an activity PendingIntent, or with null when there is no intent.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

/** Shows the error notification for resolvable availability errors. */
public final class ApiAvailabilityHandler extends b04 {
    public final s91 apiAvailability;
    public final Context context;

    public ApiAvailabilityHandler(s91 apiAvailability, Context context) {
        // Falls back to the main looper when the constructing thread has none, so handling never
        // needs a looper on the caller's thread.
        super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper(), (byte) 0);
        this.apiAvailability = apiAvailability;
        this.context = context.getApplicationContext();
    }

    @Override
    public final void handleMessage(Message message) {
        // Any other message is only logged as a warning.
        if (message.what != 1) {
            Log.w("GoogleApiAvailability", "Don't know how to handle this message: " + message.what);
            return;
        }

        int e = apiAvailability.b(context, t91.a);
        int i = z91.e;
        if (e == 1 || e == 2 || e == 3 || e == 9) {
            s91 firstApiAvailability = apiAvailability;
            Context c2 = context;
            Intent errorResolutionIntent = firstApiAvailability.a(e, c2, "n");
            firstApiAvailability.f(c2, e, errorResolutionIntent == null ? null : PendingIntent.getActivity(c2, 0, errorResolutionIntent, 201326592));
        }
    }
}
