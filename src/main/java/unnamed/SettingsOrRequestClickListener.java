/*
 * Click handler with two modes fixed at construction. When requestPermission is true, it passes
 * requestCode to the host's onVolumeChanged. Otherwise it opens the system app-details settings
 * screen for this package, starting it for a result with the same requestCode so the host can
 * match the return.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.nordavik.flashlight.main.App;

public final class SettingsOrRequestClickListener implements View.OnClickListener
{

    public final boolean requestPermission;

    public final PowerButtonFragment host;

    public final int requestCode;

    public SettingsOrRequestClickListener(boolean requestPermission, PowerButtonFragment fragment, int requestCode)
    {
        this.requestPermission = requestPermission;
        this.host = fragment;
        this.requestCode = requestCode;
    }

    @Override
    public final void onClick(View view)
    {
        if (this.requestPermission)
        {
            ((SoundMeterCallbacks) this.host).onVolumeChanged(this.requestCode);
            return;
        }

        App app = App.instance;
        Context ctx = MultiTypeHelper.getApp();

        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The "package:" URI built from the app's own package name makes the settings screen open
        // on this app's page.
        intent.setData(Uri.parse("package:" + ctx.getPackageName()));

        this.host.startActivityForResult(intent, this.requestCode);
    }

}
