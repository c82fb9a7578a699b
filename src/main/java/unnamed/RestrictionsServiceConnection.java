package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportCallback;
import androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportService;

/**
 * Connection to the unused-app-restrictions backport service (before API 30): it asks whether
 * permission revocation is enabled for the app and sets the status future (3 enabled, 2 disabled,
 * 0 on error). It can be bound once.
 */
public final class RestrictionsServiceConnection implements ServiceConnection {
    public final Context context;
    public boolean bound;
    public ResultFuture resultFuture;

    public RestrictionsServiceConnection(Context context) {
        this.context = context;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        IUnusedAppRestrictionsBackportService backport = IUnusedAppRestrictionsBackportService.Stub.asInterface(service);
        try {
            backport.isPermissionRevocationEnabledForApp(new IUnusedAppRestrictionsBackportCallback.Stub() {
                @Override
                public void onIsPermissionRevocationEnabledForAppResult(boolean success, boolean isEnabled) {
                    resultFuture.set(success ? (isEnabled ? 3 : 2) : 0);
                }
            });
        } catch (RemoteException e) {
            resultFuture.set(0);
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
    }
}
