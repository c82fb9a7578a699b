/*
 * Handles fragment results and the overflow menu for the alternate-orientation screen editor,
 * applying changes through the owning fragment's setAlternateFlashScreen. A result bundle carries
 * a chosen flash screen and possibly a longer template list; the extra tail of that list is
 * appended to the model's entries before the screen is applied. The menu covers copy, paste,
 * duplicate, clear, a share-as trigger and direct share targets. It reads the current screen from
 * the fragment's model and the clipboard from its repository.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

import androidx.core.os.BundleCompat;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.service.model.ClipboardFlashScreen;
import com.nordavik.flashlight.service.model.FlashScreen;
import com.nordavik.flashlight.service.model.FlashScreenAlternateOrientation;
import com.nordavik.flashlight.service.model.FlashScreenAttr;
import com.nordavik.flashlight.service.model.FlashScreenOrientation;
import com.nordavik.flashlight.service.model.FlashState;

import java.util.ArrayList;
import java.util.List;

public final class FlashScreenMenuListener implements ResultCallback, MenuItemCallback {
    public final AlternateOrientationFragment owner;

    public FlashScreenMenuListener(AlternateOrientationFragment alternateOrientationFragment) {
        this.owner = alternateOrientationFragment;
    }

    @Override
    public final void onResult(Bundle bundle, String key) {
        int flags = AlternateOrientationFragment.DEFAULT_FLAGS;
        FlashScreen flashScreen = (FlashScreen) BundleCompat.getParcelable(bundle, "flashScreen", FlashScreen.class);
        // A result without a flashScreen parcel is ignored entirely, including any templates it
        // carries.
        if (flashScreen != null) {
            List list = this.owner.getModel().entries;
            if (list != null) {
                ArrayList received = BundleCompat.getParcelableArrayList(bundle, "templates", FlashScreen.class);
                // Only a received list longer than the current entries is used. The leading
                // entries are not compared; only the tail beyond the current size is copied. For
                // example, with 3 entries and 5 received templates, received items 3 and 4 are
                // appended.
                if (!(received == null || received.size() <= list.size())) {
                    int size = list.size();
                    int extra = received.size() - size;
                    int index = 0;
                    while (index < extra) {
                        Object obj = received.get(index + size);
                        // Null check: a null template in the tail throws before anything further
                        // is added, leaving items appended earlier in place.
                        obj.getClass();
                        list.add(obj);
                        index++;
                    }
                }
            }
            this.owner.setAlternateFlashScreen(flashScreen);
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int flags = AlternateOrientationFragment.DEFAULT_FLAGS;
        int selectedItemId = menuItem.getItemId();
        AlternateOrientationFragment alternateOrientationFragment = this.owner;
        // Copy puts the current alternate screen on the clipboard. With no alternate screen, it
        // falls through and still returns true at the end.
        if (selectedItemId == R.id.action_copy_flash_screen) {
            FlashScreenAlternateOrientation alternateOrientation = alternateOrientationFragment.getModel().flashScreen.getAttr().getAlternateOrientation();
            if (alternateOrientation != null) {
                FlashScreen flashScreen = alternateOrientation.getFlashScreen();
                if (flashScreen != null) {
                    alternateOrientationFragment.getRepository().copyToClipboard(flashScreen);
                    return true;
                }
            }
        } else if (selectedItemId == R.id.action_paste_flash_screen) {
            // An empty clipboard also falls through and returns true.
            ClipboardFlashScreen clipboardFlashScreen = alternateOrientationFragment.getRepository().getClipboard();
            if (clipboardFlashScreen != null) {
                FlashScreen flashScreen2 = clipboardFlashScreen.getFlashScreen();
                List list = alternateOrientationFragment.getModel().entries;
                // The clipboard screen is adapted against the existing entries. Caption and
                // alternate orientation are then cleared, so the pasted screen carries no
                // alternate of its own.
                FlashScreen pasted = FlashScreen.Companion_3.makePasteFlashScreen(flashScreen2, list);
                pasted.setCaption((String) null);
                pasted.getAttr().setAlternateOrientation((FlashScreenAlternateOrientation) null);
                alternateOrientationFragment.setAlternateFlashScreen(pasted);
                return true;
            }
        } else if (selectedItemId == R.id.action_duplicate) {
            // Duplicate copies the main screen, not the alternate one, and strips the caption and
            // alternate orientation just as paste does.
            FlashScreen copy = alternateOrientationFragment.getModel().flashScreen.copy();
            copy.setCaption((String) null);
            copy.getAttr().setAlternateOrientation((FlashScreenAlternateOrientation) null);
            alternateOrientationFragment.setAlternateFlashScreen(copy);
            return true;
        } else if (selectedItemId == R.id.action_clear_flash_screen) {
            // Clear replaces the alternate with a fresh On-state screen. Its orientation is the
            // opposite of the main screen's, or null when the main screen has none.
            FlashScreen.Material material = FlashState.On.makeFlashScreen();
            FlashScreenAttr attr = material.getAttr();
            FlashScreenOrientation orientation = alternateOrientationFragment.getModel().flashScreen.getAttr().getOrientation();
            attr.setOrientation(orientation != null ? orientation.getOther() : null);
            alternateOrientationFragment.setAlternateFlashScreen(material);
            return true;
        } else if (selectedItemId == R.id.action_share_as) {
            // Share-as triggers the helper only when the helper exists; either way, the item
            // counts as handled.
            MutableHolder mutableHolder = alternateOrientationFragment.helper;
            if (mutableHolder != null) {
                mutableHolder.trigger();
            }
        } else {
            // Any other id is tried as a direct share target. An id that maps to no target, or a
            // missing alternate screen, returns false, leaving the item unconsumed.
            FlashScreen.ShareAs shareAs = FlashScreen.ShareAs.Companion.fromActionId(menuItem.getItemId());
            if (shareAs != null) {
                FlashScreenAlternateOrientation alternateOrientation2 = alternateOrientationFragment.getModel().flashScreen.getAttr().getAlternateOrientation();
                if (alternateOrientation2 != null) {
                    FlashScreen flashScreen3 = alternateOrientation2.getFlashScreen();
                    if (flashScreen3 != null) {
                        Context context = alternateOrientationFragment.requireContext();
                        FragmentManager adapterContext = alternateOrientationFragment.getAdapterContext();
                        // Null check on the fragment manager before sharing.
                        adapterContext.getClass();
                        FlashScreenSharer.share(flashScreen3, context, adapterContext, shareAs, alternateOrientationFragment.getScreenFragment().getShareOptions());
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }
}
