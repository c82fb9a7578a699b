/*
 * Holds a settings DAO together with the application-level Context, which is taken from the
 * Application through getApplicationContext when the holder is built.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

public final class AppContextHolder {

    public final Context appContext;
    public final SettingsDao settings;

    public AppContextHolder(Application application, SettingsDao dao) {
        super();
        this.settings = dao;
        this.appContext = application.getApplicationContext();
    }
}
