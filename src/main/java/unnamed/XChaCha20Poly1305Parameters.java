/*
 * AEAD parameters for XChaCha20-Poly1305 whose only setting is the output-prefix variant;
 * equality, hashing and the text form all derive from that variant alone.
 */
package unnamed;

import com.google.crypto.tink.aead.AeadParameters;

import java.util.Objects;

public final class XChaCha20Poly1305Parameters extends AeadParameters {
	public final com.google.crypto.tink.aead.XChaCha20Poly1305Parameters.Variant variant;

	public XChaCha20Poly1305Parameters(com.google.crypto.tink.aead.XChaCha20Poly1305Parameters.Variant variant) {
		super();
		this.variant = variant;
	}

	/**
	 * True for every variant except Variant.NO_PREFIX.
	 */
	public boolean hasIdRequirement() {
		boolean b = this.variant != com.google.crypto.tink.aead.XChaCha20Poly1305Parameters.Variant.NO_PREFIX ? true : false;
		return b;
	}

	public boolean equals(Object obj) {
		if (!(obj instanceof XChaCha20Poly1305Parameters)) {
			return false;
		}

		// Variants are enum constants, so identity comparison suffices; a null variant equals only
		// another null variant.
		boolean b = ((XChaCha20Poly1305Parameters) obj).variant == this.variant ? true : false;
		return b;
	}

	public int hashCode() {
		// Mixing the class into the hash keeps these apart from other parameter classes holding
		// the same variant.
		return Objects.hash(XChaCha20Poly1305Parameters.class, this.variant);
	}

	public String toString() {
		// Embeds the variant's own string form in the fixed label.
		return "XChaCha20Poly1305 Parameters (variant: " + this.variant + ")";
	}
}
