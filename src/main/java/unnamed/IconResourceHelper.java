package unnamed;

import javax.inject.Provider;

import android.app.NotificationManager;

import com.google.gson.Gson;
import com.nordavik.flashlight.main.App;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Provider of the app module: tag 21 gives the registry of running flash services, tag 22 the
 * NotificationManager. The static members read the graph that App.onCreate builds.
 */
public final class IconResourceHelper implements Provider {
    public final AppModule module;
    public final byte tag;

    public IconResourceHelper(AppModule module, byte tag) {
        this.module = module;
        this.tag = tag;
    }

    @Override
    public Object get() {
        if (tag == 22) {
            return App.instance.getSystemService(NotificationManager.class);
        }
        ActivatedItemRegistry registry = new ActivatedItemRegistry();
        registry.activeItems = new CopyOnWriteArraySet();
        registry.pendingItems = new CopyOnWriteArraySet();
        return registry;
    }

    public static RepeatDetailBinding components() {
        RepeatDetailBinding graph = App.components;
        if (graph == null) {
            Preconditions2.throwUninitialized("components");
            throw null;
        }
        return graph;
    }

    public static Gson json() {
        return (Gson) components().messagesProvider.get();
    }
}
