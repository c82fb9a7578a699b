package unnamed;

import javax.inject.Provider;

import com.google.gson.Gson;

/**
 * Provider of the app module: tag 20 gives the app's Gson, tag 21 the ActivatedRepository.
 */
public final class Messages implements Provider {
    public final AppModule module;
    public final byte tag;

    public Messages(AppModule module, byte tag) {
        this.module = module;
        this.tag = tag;
    }

    @Override
    public Object get() {
        switch (tag) {
            case 20:
                return new Gson();
            default:
                return new ActivatedRepository();
        }
    }
}
