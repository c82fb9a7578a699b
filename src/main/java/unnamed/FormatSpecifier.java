/*
 * Formatter specifier that writes a value by handing it, together with its conversion and flags,
 * to FormatOutput.writeValue. A static table caches default-flag specifiers for reuse.
 */
package unnamed;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

public final class FormatSpecifier extends FormatBase {
	public static final Map<Conversion, FormatSpecifier[]> SPECS_BY_CONVERSION;

	static {
		// Each Conversion gets ten specifiers with indexes 0 to 9, all built with Flags.DEFAULT.
		// For example, SPECS_BY_CONVERSION.get(conv)[3] is the index-3 specifier for conv. The map
		// is unmodifiable after this block runs.
		Map<Conversion, FormatSpecifier[]> size = new EnumMap<Conversion, FormatSpecifier[]>(Conversion.class);

		for (Conversion conv : Conversion.values()) {
			FormatSpecifier[] spec = new FormatSpecifier[10];

			for (int i = 0; i < 10; i++) {
				spec[i] = new FormatSpecifier(i, conv, Flags.DEFAULT);
			}
			size.put(conv, spec);
		}
		SPECS_BY_CONVERSION = Collections.unmodifiableMap(size);
	}

	public final Conversion conversion;

	public FormatSpecifier(int index, Conversion conversion, Flags flags) {
		super(flags, index);
		EmptyResults.checkNotNull(conversion, "format char");
		this.conversion = conversion;

		if (!flags.isDefault()) {
			int c = conversion.character;

			if (flags.isUpperCase()) {
				c &= -33;
			}
			StringBuilder sb = new StringBuilder();
			sb.append('%');
			flags.appendFlags(sb);
			sb.append((char)c);
		}
	}

	@Override
	public final void appendTo(FormatOutput output, Object value) {
		// The inherited flags field is cast to Flags before it is handed to the output.
		Flags flags = (Flags)this.flags;
		output.writeValue(value, this.conversion, flags);
	}

}
