/*
 * Base class for Kotlin function objects: reports the arity given to its constructor, narrowed to
 * a byte, and prints itself through Kotlin's lambda rendering.
 */
package unnamed;

import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Reflection;

import java.io.Serializable;

public abstract class ArityFunction implements FunctionBase, Serializable {
    private final byte arity;

    public ArityFunction(int arity) {
        this.arity = (byte) arity;
    }

    @Override
    public final int getArity() {
        return this.arity;
    }

    @Override
    public final String toString() {
        return Reflection.renderLambdaToString(this);
    }
}
