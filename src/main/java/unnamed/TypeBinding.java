/*
 * Pairs a Tink PrimitiveConstructionFunction with a source and a target class, all fixed at
 * construction.
 */
package unnamed;

import com.google.crypto.tink.internal.PrimitiveConstructor.PrimitiveConstructionFunction;

public final class TypeBinding {
	public final PrimitiveConstructionFunction converter;
	public final Class fromType;
	public final Class toType;

	public TypeBinding(Class fromType, Class toType, PrimitiveConstructionFunction converter) {
		this.converter = converter;
		this.fromType = fromType;
		this.toType = toType;
	}
}
