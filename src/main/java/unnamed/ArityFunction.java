package unnamed;

import java.io.Serializable;

public abstract class ArityFunction implements ArityProvider, Serializable {
    private final byte arity;

    public ArityFunction(int arity) {
        // Narrowing cast keeps only the low byte, so values outside -128..127 wrap; 128 reads back
        // as -128.
        this.arity = (byte) arity;
    }

    @Override
    public final int getArity() {
        return this.arity;
    }

    @Override
    public final String toString() {
        return LambdaRenderer.render(this);
    }
}
