/*
 * Signature parameters for Ed25519 whose only setting is the output-prefix variant; equality,
 * hashing and the text form all derive from that variant alone.
 */
package unnamed;

import com.google.crypto.tink.signature.SignatureParameters;

import java.util.Objects;

public final class Ed25519Parameters extends SignatureParameters {
	public final com.google.crypto.tink.signature.Ed25519Parameters.Variant variant;

	public Ed25519Parameters(com.google.crypto.tink.signature.Ed25519Parameters.Variant variant) {
		super();
		this.variant = variant;
	}

	/**
	 * True for every variant except Variant.NO_PREFIX.
	 */
	public boolean hasIdRequirement() {
		boolean b = this.variant != com.google.crypto.tink.signature.Ed25519Parameters.Variant.NO_PREFIX ? true : false;
		return b;
	}

	public boolean equals(Object obj) {
		if (!(obj instanceof Ed25519Parameters)) {
			return false;
		}

		// Variants are enum constants, so identity comparison suffices; a null variant equals only
		// another null variant.
		boolean b = ((Ed25519Parameters) obj).variant == this.variant ? true : false;
		return b;
	}

	public int hashCode() {
		// Mixing the class into the hash makes parameter objects of other classes with the same
		// variant hash differently.
		return Objects.hash(Ed25519Parameters.class, this.variant);
	}

	public String toString() {
		return "Ed25519 Parameters (variant: " + this.variant + ")";
	}
}
