/*
 * Routes each received broadcast to one target object, choosing the target's class and handler by
 * the type byte fixed at construction. Types 0 and 3 forward every intent with its action, types 4
 * and 5 act only on specific actions, and any other type value ignores the broadcast. A null
 * intent is ignored in every branch, and for types 0, 3 and 5 a missing action is passed on as an
 * empty string.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nordavik.flashlight.service.model.ActivatedType;

import java.util.ArrayList;

public final class AppBroadcastReceiver extends BroadcastReceiver {
    /**
     * Selects the branch in onReceive and so fixes which class target must be: each branch casts
     * target without a check, and a mismatch throws ClassCastException when a broadcast arrives.
     */
    public final byte type;
    public final Object target;

    public AppBroadcastReceiver(Object target, byte type, boolean flag) {
        this.type = type;
        this.target = target;
    }

    public AppBroadcastReceiver(Object target, byte type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        final Object target = this.target;
        // Fallback for intents without an action, so the handlers and the equals call below never
        // see null.
        String action = "";
        switch (type) {
            case 0: {
                if (intent != null) {
                    String s = intent.getAction();
                    if (s == null) {
                        s = action;
                    }
                    ((BaseActivatedFragment)target).handleIntentExtra(intent, s);
                }
                break;
            }
            case 3: {
                if (intent != null) {
                    String s = intent.getAction();
                    if (s == null) {
                        s = action;
                    }
                    ((BaseMainActivity)target).handleAction(intent, s);
                }
                break;
            }
            case 4: {
                FlashService service = (FlashService) target;

                if (intent != null) {
                    final String s = intent.getAction();
                    if (s != null) {
                        // The hash code only narrows the choice and equals confirms it, so a
                        // different action string with the same hash matches neither check and is
                        // ignored.
                        switch (s.hashCode()) {
                            case 569509638: {
                                if (s.equals("powerOffOther")) {
                                    ArrayList<Integer> flashTypes = intent.getIntegerArrayListExtra("flashTypes");
                                    // A missing flashTypes extra ignores the broadcast; otherwise
                                    // only a service whose own flash type ordinal is listed
                                    // handles it, e.g. the list [0, 2] reaches services whose type
                                    // ordinal is 0 or 2.
                                    if (flashTypes != null && flashTypes.contains(service.flashType.ordinal())) {
                                        service.handleIntent(intent, 0);
                                    }
                                }
                                break;
                            }
                            case -921810772: {
                                if (s.equals("presetDel")) {
                                    service.handleIntent(intent, 0);
                                }
                                break;
                            }
                        }
                    }
                }
                break;
            }
            case 5: {
                final FlashTypeFragment fragment = (FlashTypeFragment)target;

                if (intent != null) {
                    String s = intent.getAction();
                    if (s == null) {
                        s = action;
                    }

                    if (s.equals("SPenRemoteAction")) {
                        // An absent keyCode defaults to -1, which matches no case, so nothing is
                        // selected.
                        final int keyCode = intent.getIntExtra("keyCode", -1);
                        switch (keyCode) {
                            case 188: {
                                // Key code 188 clears the selection by passing null; 189 to 192
                                // each select one activated type.
                                FlashTypeFragment.selectActivatedType(fragment, null);
                                break;
                            }
                            case 189: {
                                FlashTypeFragment.selectActivatedType(fragment, ActivatedType.Flashlight);
                                break;
                            }
                            case 190: {
                                FlashTypeFragment.selectActivatedType(fragment, ActivatedType.ScreenLight);
                                break;
                            }
                            case 191: {
                                FlashTypeFragment.selectActivatedType(fragment, ActivatedType.Interval);
                                break;
                            }
                            case 192: {
                                FlashTypeFragment.selectActivatedType(fragment, ActivatedType.Sound);
                                break;
                            }
                        }
                    }
                }
                break;
            }
        }
    }
}
