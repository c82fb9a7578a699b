package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * The initializer of {@link SharedInstanceHolder}: tag 4 gives the allow-landscape setting, the
 * same instance the main activity reads through {@link AppLocator#allowLandscape()}.
 */
public final class InstanceInitializer implements Function0<Object> {
    public final byte tag;

    public InstanceInitializer(byte tag) {
        this.tag = tag;
    }

    @Override
    public Object invoke() {
        switch (this.tag) {
            case 4:
                return AppLocator.allowLandscape();
            default:
                throw new IllegalStateException("tag " + this.tag);
        }
    }
}
