package unnamed;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

/** Initializers of the shape repeat rows' lazy values; the tag picks the value. */
public final class InitializerLambda implements Function0<Object> {
    public final byte kind;

    public InitializerLambda(byte kind) {
        this.kind = kind;
    }

    /** 14: the clone counts a row's clones spinner offers, the last chosen first. */
    @Override
    public final Object invoke() {
        return new ArrayList(((IntegerArrayChoice) FlipController.recentCounts.getValue()).getValues());
    }
}
