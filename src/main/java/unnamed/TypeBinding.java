package unnamed;

/**
 * Pairs a converter with its from and to classes; all three are fixed at construction.
 */
public final class TypeBinding {
	public final TypeConverter converter;
	public final Class fromType;
	public final Class toType;

	public TypeBinding(Class fromType, Class toType, TypeConverter converter) {
		this.converter = converter;
		this.fromType = fromType;
		this.toType = toType;
	}
}
