package unnamed;

import com.nordavik.flashlight.main.App;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The start-up block App.onCreate launches on appScope (tag 2): it has the activated-items
 * repository load its stored state, so the screens find it ready.
 */
public final class AppStartupBlock implements Function2<Object, Object, Object> {
    public final App app;
    public final byte tag;

    public AppStartupBlock(App app, Object completion, byte tag) {
        this.app = app;
        this.tag = tag;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        ((ActivatedRepository) IconResourceHelper.components().activatedRepositoryProvider.get()).refreshState();
        return Unit.INSTANCE;
    }
}
