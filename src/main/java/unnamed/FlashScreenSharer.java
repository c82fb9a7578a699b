/*
 * Shares a flash screen in the format the caller chose. The Flashlight, ScreenLight,
 * IntervalActivated and SoundActivated formats each build an ActivatedItem subtype from the holder
 * and the list. That item has its unused templates removed, is prepared, and is handed to
 * ShareHelper. Png opens a dialog fragment whose arguments carry the materialized flash screen.
 * Any other format does nothing.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

import android.content.Context;
import android.os.Bundle;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.service.model.ActivatedItem;
import com.nordavik.flashlight.service.model.FlashScreen;
import com.nordavik.flashlight.service.model.Flashlight;
import com.nordavik.flashlight.service.model.Light;
import com.nordavik.flashlight.service.model.ScreenLight;
import com.nordavik.flashlight.service.model.SoundActivated;

import java.util.List;

public abstract class FlashScreenSharer {

  public static final void share(FlashScreen holder, Context context, FragmentManager host,
                    FlashScreen.ShareAs requestedShareAs, List touchingFactories) {
    ActivatedItem item;
    // A null requestedShareAs throws NullPointerException here, because switching on an enum
    // dereferences it.
    switch(requestedShareAs) {
      case Flashlight:
        item = new Flashlight(holder, touchingFactories);
        break;
      case ScreenLight:
        item = new ScreenLight(holder, touchingFactories);
        break;
      case IntervalActivated:
        item = new Light(holder, touchingFactories);
        break;
      case SoundActivated:
        item = new SoundActivated(holder, touchingFactories);
        break;
      default:
        item = null;
        break;
    }

    if (item != null) {
      item.removeUnusedTemplates();
      item.prepareToShare();
      ShareHelper.share(context, item, null);
    } else {
      switch (requestedShareAs) {
        case Png:
          Bundle args = new Bundle();
          args.putInt("dialogId", R.id.flashScreenShareAsFormatDialogId);
          Integer titleId = requestedShareAs.getTitleRes();
          // Falls back to the generic share-as title when the format has no title resource of its
          // own.
          args.putInt("title", titleId != null ? titleId : R.string.action_share_as);
          FlashScreen.Material flashScreenMaterial = holder.materialize();
          // The type is stored as its ordinal int, so the reader must map it back using the same
          // enum declaration order.
          args.putInt("flashScreenType", flashScreenMaterial.getFlashScreenType().ordinal());
          args.putParcelable("flashScreen", flashScreenMaterial);
          ShareAsImageDialogFragment dialog = new ShareAsImageDialogFragment();
          dialog.setArguments(args);
          // The tag lets the FragmentManager find this dialog again.
          dialog.show(host, "FlashScreenShareAsFormat");
          break;
        default:
          break;
      }
    }
  }
}
