package unnamed;

import java.util.Objects;

public final class XChaCha20Poly1305Parameters extends f7 {
	public final o7 variant;

	public XChaCha20Poly1305Parameters(o7 variant) {
		super();
		this.variant = variant;
	}

	/**
	 * True for every variant except o7.s.
	 */
	public boolean a() {
		boolean b = this.variant != o7.s ? true : false;
		return b;
	}

	public boolean equals(Object obj) {
		if (!(obj instanceof XChaCha20Poly1305Parameters)) {
			return false;
		}

		boolean b = ((XChaCha20Poly1305Parameters) obj).variant == this.variant ? true : false;
		return b;
	}

	public int hashCode() {
		// Mixing in the class keeps the hash apart from other parameter types with the same
		// variant.
		return Objects.hash(XChaCha20Poly1305Parameters.class, this.variant);
	}

	public String toString() {
		return "XChaCha20Poly1305 Parameters (variant: " + this.variant + ")";
	}
}
