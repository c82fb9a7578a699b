package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * Hands a fill-paint lookup on unchanged: invoke(color, cornerRadius) asks the wrapped function
 * for the paint. Tag 0 wraps the layer's paint function for a nested screen, tag 1 wraps it again
 * for each of that screen's layers.
 */
public final class WrappedPaintFunction implements Function2 {
    public final Function2 paintFunction;
    public final byte tag;

    public WrappedPaintFunction(Function2 paintFunction, byte tag) {
        this.paintFunction = paintFunction;
        this.tag = tag;
    }

    @Override
    public final Object invoke(Object color, Object cornerRadius) {
        return paintFunction.invoke(color, cornerRadius);
    }
}
