package unnamed;

import java.util.Objects;

public final class Ed25519Parameters extends rt1 {
	public final ch0 variant;

	public Ed25519Parameters(ch0 variant) {
		super();
		this.variant = variant;
	}

	/**
	 * True for every variant except ch0.e.
	 */
	public boolean a() {
		boolean b = this.variant != ch0.e ? true : false;
		return b;
	}

	public boolean equals(Object obj) {
		if (!(obj instanceof Ed25519Parameters)) {
			return false;
		}

		boolean b = ((Ed25519Parameters) obj).variant == this.variant ? true : false;
		return b;
	}

	public int hashCode() {
		// Mixing in the class keeps the hash apart from other parameter types with the same
		// variant.
		return Objects.hash(Ed25519Parameters.class, this.variant);
	}

	public String toString() {
		return "Ed25519 Parameters (variant: " + this.variant + ")";
	}
}
