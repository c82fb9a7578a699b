/*
 * Handles clicks for a BaseActivatedFragment, with the action chosen by the kind byte. Kind 0
 * slides to the previous page and kind 2 to the next, both passing whether fine tune is available.
 * Kind 1 flips and saves the fine-tune controls flag. Any other value may toggle activation of the
 * fragment's mode.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;

public final class FragmentClickListener implements View.OnClickListener {
    public final byte kind;
    public final BaseActivatedFragment fragment;

    public FragmentClickListener(final BaseActivatedFragment fragment, final byte b) {
        this.kind = b;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        final BaseActivatedFragment fragment = this.fragment;
        switch (this.kind) {
            case 0: {
                fragment.slideToPrevious(fragment.isFineTuneAvailable());
                return;
            }
            case 1: {
                // dismiss runs first in both kind 1 and the default branch, even when no service
                // is bound and nothing else follows.
                fragment.dismiss();
                if (fragment.flashService != null) {
                    // The flag is flipped in place, so true becomes false and false is then
                    // written. The key combines the FlashType, the mode, the layout variant and
                    // "showFineTuneControls", so each combination keeps its own setting.
                    final boolean show = fragment.showFineTuneControls ^= true;
                    final SharedPreferences prefs = fragment.prefs;
                    if (prefs == null) {
                        Preconditions2.throwUninitialized("prefs");
                        throw null;
                    }
                    final SharedPreferences.Editor editor = prefs.edit();
                    editor.getClass();
                    editor.putBoolean(fragment.getFlashType().getPrefsKey(fragment.getActivatedType(), fragment.usesSimpleLayout(), "showFineTuneControls"), show);
                    // apply writes in the background; the controls update from the in-memory flag,
                    // not by reading the preference back.
                    editor.apply();
                    fragment.updateFineTuneControls(fragment.showFineTuneControls);
                }
                return;
            }
            case 2: {
                fragment.slideToNext(fragment.isFineTuneAvailable());
                return;
            }
            default: {
                fragment.dismiss();
                final FlashService pendingState = fragment.flashService;
                // Toggling needs a bound service, and then either this mode must already be
                // activated in the service or the bottom content must be shown; otherwise the
                // click only dismisses.
                if (pendingState != null && (pendingState.isActivated(fragment.getActivatedType()) || fragment.shouldShowBottomContent())) {
                    final FlashService pendingState2 = fragment.flashService;
                    if (pendingState2 != null) {
                        pendingState2.toggleActivated(fragment.getActivatedType(), fragment);
                    }
                }
                return;
            }
        }
    }
}
