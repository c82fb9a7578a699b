/*
 * A value type carrying only a ChaCha20Poly1305 variant, so its equality, hash code, text and id
 * requirement all depend on that variant alone.
 */
package unnamed;

import com.google.crypto.tink.aead.AeadParameters;
import com.google.crypto.tink.aead.ChaCha20Poly1305Parameters;

import java.util.Objects;

/** Parameters for ChaCha20Poly1305 AEAD. */
public final class ChaCha20Poly1305Params extends AeadParameters {
  public final ChaCha20Poly1305Parameters.Variant variantId;

  public ChaCha20Poly1305Params(ChaCha20Poly1305Parameters.Variant variantId) {
  this.variantId = variantId;
}

  @Override
  public boolean hasIdRequirement() {
    // Every variant except NO_PREFIX needs a key id.
    return variantId != ChaCha20Poly1305Parameters.Variant.NO_PREFIX;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof ChaCha20Poly1305Params)) {
      return false;
    }
    ChaCha20Poly1305Params that = (ChaCha20Poly1305Params) o;
    return that.variantId == variantId;
  }

  @Override
  public int hashCode() {
    return Objects.hash(ChaCha20Poly1305Params.class, variantId);
  }

  @Override
  public String toString() {
    return "ChaCha20Poly1305 Parameters (variant: " + variantId + ")";
  }
}
