package unnamed;

import java.util.function.Consumer;

/**
 * accept never returns normally; every input ends in an exception.
 */
public final class ThrowingConsumer implements Consumer {
    // Null input ends in a NullPointerException, any other input in a ClassCastException.
    @Override
    public final void accept(Object obj) {
        if (obj == null) {
            // The value read here is not used before the throw.
            PromotionEntry entry = PromotionType.DEFAULT;
            throw null;
        }
        throw new ClassCastException();
    }
}
