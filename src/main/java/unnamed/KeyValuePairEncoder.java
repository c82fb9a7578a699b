/*
 * Singleton encoder that writes a g50 entry into an o42 encoder context as two fields, key and
 * value, taken from the gj fields a and b.
 */
package unnamed;

import java.io.IOException;

public final class KeyValuePairEncoder implements n42 {
	public static final KeyValuePairEncoder INSTANCE = new KeyValuePairEncoder();

	public static final km0 KEY_DESCRIPTOR = km0.a("key");

	public static final km0 VALUE_DESCRIPTOR = km0.a("value");

	public final void a(Object object, Object context) throws IOException {
		g50 attribute = (g50) object;
		o42 encoderContext = (o42) context;
		// Key is written before value; an object that is not a gj fails the cast with
		// ClassCastException.
		encoderContext.a(KeyValuePairEncoder.KEY_DESCRIPTOR, ((gj) attribute).a);
		encoderContext.a(KeyValuePairEncoder.VALUE_DESCRIPTOR, ((gj) attribute).b);
	}
}
