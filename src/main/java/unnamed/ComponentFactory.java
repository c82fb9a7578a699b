package unnamed;

import javax.inject.Provider;

import android.appwidget.AppWidgetManager;
import android.hardware.camera2.CameraManager;

import com.nordavik.flashlight.main.App;

/**
 * Provider of the app module that needs the App: tag 0 gives the AppWidgetManager, tag 1 the
 * CameraManager.
 */
public final class ComponentFactory implements Provider {
    public final AppModule module;
    public final Provider appProvider;
    public final byte tag;

    public ComponentFactory(AppModule module, Provider appProvider, byte tag) {
        this.module = module;
        this.appProvider = appProvider;
        this.tag = tag;
    }

    @Override
    public Object get() {
        App app = (App) appProvider.get();
        if (tag == 0) {
            return AppWidgetManager.getInstance(app);
        }
        return app.getSystemService(CameraManager.class);
    }
}
