/*
 * Encoder context that accepts exactly one value for the current field. The first string or
 * boolean call forwards the value to the delegate along with the stored output field and nested
 * flag, and sets valueSet. Any later call throws.
 */
package unnamed;

import java.io.IOException;

public final class ObjectEncoderContextImpl implements cb3 {
    
    /**
     * The caller must set output and nested before a value is written; nothing in this class
     * resets valueSet.
     */
    public FieldDescriptor2 output;
    public final ac2 delegate;
    public boolean valueSet = false;
    public boolean nested = false;
    
    public ObjectEncoderContextImpl(ac2 delegate) {
        this.delegate = delegate;
    }
    
    @Override
    public final cb3 b(String value) throws IOException {
        if (!valueSet) {
            valueSet = true;
            FieldDescriptor2 field = output;
            boolean isNested = nested;
            delegate.i(field, value, isNested);
            return this;
        } else {
            throw new ValueEncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
    }
    
    @Override
    public final cb3 c(boolean value) throws IOException {
        if (!valueSet) {
            valueSet = true;
            FieldDescriptor2 field = output;
            boolean isNested =
                    nested;
            // A boolean is forwarded as the int 1 or 0.
            delegate.c(field, value ? 1 : 0, isNested);
            return this;
        } else {
            throw new ValueEncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
    }
}
