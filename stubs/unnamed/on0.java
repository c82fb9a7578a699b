package unnamed;

import android.content.Context;

import com.nordavik.flashlight.main.App;

/** Stand-in for the default Firebase app (FirebaseApp), which holds the application context. */
public final class on0 {
    public final Context a;

    private on0(Context context) {
        this.a = context;
    }

    public static on0 b() {
        return new on0(App.instance);
    }

    /** The real app checks here that it was not deleted; the stand-in never is. */
    public final void a() {
    }
}
